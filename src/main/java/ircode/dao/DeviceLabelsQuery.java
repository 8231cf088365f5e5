/*
 * Collects column 0 of each row as a String, in cursor order, into a list presized from
 * getCount(). An empty result gives an empty list, not null. The query is released in finalize()
 * rather than per call, since observeDeviceLabels re-runs this callable.
 */
package ircode.dao;

import androidx.room.util.DBUtil;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class DeviceLabelsQuery implements Callable {
    public final IrCodeDaoImpl dao;
    public final RoomSQLiteQuery query;

    public DeviceLabelsQuery(IrCodeDaoImpl irCodeDaoImpl, RoomSQLiteQuery query) {
        this.dao = irCodeDaoImpl;
        this.query = query;
    }

    @Override
    public final Object call() {
        Cursor cursor = DBUtil.query(this.dao.db, this.query, false, null);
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
        this.query.release();
    }
}
