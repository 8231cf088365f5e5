package ircode.dao;

import android.database.Cursor;

import e5.p_2;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class DeviceLabelsQuery implements Callable {
    public final IrCodeDaoImpl dao;
    public final p_2 query;

    public DeviceLabelsQuery(IrCodeDaoImpl irCodeDaoImpl, p_2 query) {
        this.dao = irCodeDaoImpl;
        this.query = query;
    }

    @Override
    public final Object call() {
        Cursor cursor = g5.b_2.a(this.dao.db, this.query);
        try {
            ArrayList list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                list.add(cursor.getString(0));
            }
            return list;
        } finally {
            cursor.close();
        }
    }

    @Override
    public final void finalize() {
        this.query.m();
    }
}
