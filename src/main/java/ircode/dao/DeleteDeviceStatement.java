package ircode.dao;

import e5.n_2;
import e5.t_2;

public final class DeleteDeviceStatement extends t_2 {
    @Override
    public final String c() {
        // Removes the label's active and ignored rows alike.
        return "DELETE FROM IrCode WHERE `deviceLabel`=?";
    }

    public DeleteDeviceStatement(n_2 roomDatabase) {
        super(roomDatabase);
    }
}
