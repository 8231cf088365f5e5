package ircode.dao;

import e5.n_2;
import e5.t_2;

public final class DeleteIgnoredStatement extends t_2 {
    @Override
    public final String c() {
        // Has no placeholders and clears ignored rows for every device at once.
        return "DELETE FROM IrCode WHERE  `ignore`= 1";
    }

    public DeleteIgnoredStatement(n_2 roomDatabase) {
        super(roomDatabase);
    }
}
