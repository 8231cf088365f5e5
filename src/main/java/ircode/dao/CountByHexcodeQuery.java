package ircode.dao;

import android.database.Cursor;

import e5.p_2;

import java.util.concurrent.Callable;

public final class CountByHexcodeQuery implements Callable {
    public final IrCodeDaoImpl dao;
    public final p_2 query;

    public CountByHexcodeQuery(IrCodeDaoImpl irCodeDaoImpl, p_2 query) {
        this.dao = irCodeDaoImpl;
        this.query = query;
    }

    @Override
    public final Object call() {
        Cursor cursor = g5.b_2.a(this.dao.db, this.query);
        try {
            if (cursor.moveToFirst()) {
                return Integer.valueOf(cursor.getInt(0));
            }
            return 0;
        } finally {
            cursor.close();
            this.query.m();
        }
    }
}
