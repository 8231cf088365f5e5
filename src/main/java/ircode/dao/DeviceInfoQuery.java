package ircode.dao;

import android.database.Cursor;

import e5.p_2;

import ircode.RcSettings;

import java.util.concurrent.Callable;

public final class DeviceInfoQuery implements Callable {
    public final IrCodeDaoImpl dao;
    public final p_2 query;

    public DeviceInfoQuery(IrCodeDaoImpl irCodeDaoImpl, p_2 query) {
        this.dao = irCodeDaoImpl;
        this.query = query;
    }

    @Override
    public final Object call() {
        RcSettings rcSettings;
        Cursor cursor = g5.b_2.a(this.dao.db, this.query);
        try {
            if (cursor.moveToFirst()) {
                rcSettings = new RcSettings(cursor.getString(0), cursor.getInt(1));
            } else {
                rcSettings = null;
            }
            return rcSettings;
        } finally {
            cursor.close();
        }
    }

    @Override
    public final void finalize() {
        this.query.m();
    }
}
