package ircode.dao;

import e5.g_2;
import e5.n_2;

import ircode.IrCode;

public final class IrCodeInsertAdapter extends g_2 {
    @Override
    public final String c() {
        // OR REPLACE removes any row clashing on a unique key before inserting, so a clash
        // overwrites instead of failing.
        return "INSERT OR REPLACE INTO `IrCode` (`id`,`hexcode`,`commandLabel`,`deviceLabel`,`ignore`,`orderPosition`,`protocolName`,`colorName`,`columnsCount`) VALUES (?,?,?,?,?,?,?,?,?)";
    }

    /**
     * Indexes 1 to 9 follow the column list in c(), so change both together. ignore is stored as 1
     * or 0.
     */
    public final void bind(i5.f_2 statement, IrCode irCode) {
        if (irCode.getId() == null) {
            statement.I(1);
        } else {
            statement.m0(1, irCode.getId());
        }
        statement.v(2, irCode.getHexcode());
        statement.v(3, irCode.getCommandLabel());
        statement.v(4, irCode.getDeviceLabel());
        statement.m0(5, irCode.getIgnore() ? 1L : 0L);
        statement.m0(6, irCode.getOrderPosition());
        statement.v(7, irCode.getProtocolName());
        statement.v(8, irCode.getColorName());
        statement.m0(9, irCode.getColumnsCount());
    }

    public IrCodeInsertAdapter(n_2 roomDatabase, int i) {
        super(roomDatabase, i);
    }
}
