package ircode.dao;

import e5.n_2;
import e5.t_2;

public final class UpdateColumnsCountStatement extends t_2 {
    @Override
    public final String c() {
        // Parameter 1 is the count and 2 the label; every row of that device changes.
        return "UPDATE IrCode SET columnsCount =? WHERE deviceLabel=?";
    }

    public UpdateColumnsCountStatement(n_2 roomDatabase) {
        super(roomDatabase);
    }
}
