/*
 * Runs a bound COUNT query on the DAO's database and returns column 0 of the first row as an
 * Integer, or 0 when the cursor has no row. The cursor is closed and the query released in finally
 * on every call, so each instance is single-use.
 */
package ircode.dao;

import androidx.room.util.DBUtil;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import java.util.concurrent.Callable;

public final class CountByHexcodeQuery implements Callable {
    public final IrCodeDaoImpl dao;
    public final RoomSQLiteQuery query;

    public CountByHexcodeQuery(IrCodeDaoImpl irCodeDaoImpl, RoomSQLiteQuery query) {
        this.dao = irCodeDaoImpl;
        this.query = query;
    }

    @Override
    public final Object call() {
        Cursor cursor = DBUtil.query(this.dao.db, this.query, false, null);
        try {
            if (cursor.moveToFirst()) {
                return Integer.valueOf(cursor.getInt(0));
            }
            return 0;
        } finally {
            cursor.close();
            this.query.release();
        }
    }
}
