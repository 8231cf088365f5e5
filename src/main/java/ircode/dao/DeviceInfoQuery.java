/*
 * Maps the first row of a query to a new RcSettings from column 0 as a String and column 1 as an
 * int, returning null when there is no row. Only the cursor is closed per call, so the bound query
 * can run again.
 */
package ircode.dao;

import androidx.room.util.DBUtil;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import ircode.RcSettings;

import java.util.concurrent.Callable;

public final class DeviceInfoQuery implements Callable {
    public final IrCodeDaoImpl dao;
    public final RoomSQLiteQuery query;

    public DeviceInfoQuery(IrCodeDaoImpl irCodeDaoImpl, RoomSQLiteQuery query) {
        this.dao = irCodeDaoImpl;
        this.query = query;
    }

    @Override
    public final Object call() {
        RcSettings rcSettings;
        Cursor cursor = DBUtil.query(this.dao.db, this.query, false, null);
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

    /**
     * The query is released only when this object is collected, because observeDeviceInfo's
     * LiveData may call call() again each time the IrCode table changes.
     */
    @Override
    public final void finalize() {
        this.query.release();
    }
}
