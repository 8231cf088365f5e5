package ircode.dao;

import e5.n_2;
import e5.t_2;

public final class UpdateDeviceLabelStatement extends t_2 {
    @Override
    public final String c() {
        // SQLite table names ignore case, so ircode reaches the IrCode table.
        return "UPDATE ircode SET  deviceLabel=?  WHERE deviceLabel=?";
    }

    public UpdateDeviceLabelStatement(n_2 roomDatabase) {
        super(roomDatabase);
    }
}
