package ircode.dao;

import e5.g_2;
import e5.n_2;

import ircode.IrCode;

public final class IrCodeDeleteAdapter extends g_2 {
    @Override
    public final String c() {
        // Matches on id alone; no other IrCode field is compared.
        return "DELETE FROM `IrCode` WHERE `id` = ?";
    }

    /**
     * getId() is unboxed only after the null check.
     */
    public final void bind(i5.f_2 statement, IrCode irCode) {
        if (irCode.getId() == null) {
            statement.I(1);
        } else {
            statement.m0(1, irCode.getId());
        }
    }

    public IrCodeDeleteAdapter(n_2 roomDatabase, int i) {
        super(roomDatabase, i);
    }
}
