/*
 * Builds one IrCode per cursor row from nine columns looked up by name and returns them in cursor
 * order, which observeIgnored's SQL sorts by orderPosition. Each call opens and closes its own
 * cursor. The bound query outlives the call and is handed back only in finalize(), so the LiveData
 * can invoke this instance repeatedly.
 */
package ircode.dao;

import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import ircode.IrCode;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class IgnoredIrCodesQuery implements Callable {
    public final IrCodeDaoImpl dao;
    public final RoomSQLiteQuery query;

    public IgnoredIrCodesQuery(IrCodeDaoImpl irCodeDaoImpl, RoomSQLiteQuery query) {
        this.dao = irCodeDaoImpl;
        this.query = query;
    }

    @Override
    public final Object call() {
        Long id;
        Cursor cursor = DBUtil.query(this.dao.db, this.query, false, null);
        try {
            // Any column name missing from the result makes getColumnIndexOrThrow throw, so the
            // query must select all nine columns, as SELECT * does here.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int hexcodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hexcode");
            int commandLabelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "commandLabel");
            int deviceLabelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deviceLabel");
            int ignoreIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ignore");
            int orderPositionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "orderPosition");
            int protocolNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "protocolName");
            int colorNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "colorName");
            int columnsCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "columnsCount");
            ArrayList list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // A NULL id yields a null Long rather than a number, and is tested with isNull
                // before getLong is called.
                if (cursor.isNull(idIndex)) {
                    id = null;
                } else {
                    id = Long.valueOf(cursor.getLong(idIndex));
                }
                // Any nonzero ignore becomes true; rows reaching here were selected with ignore =
                // 1, so each IrCode built has ignore true.
                list.add(new IrCode(id, cursor.getString(hexcodeIndex), cursor.getString(commandLabelIndex), cursor.getString(deviceLabelIndex), cursor.getInt(ignoreIndex) != 0, cursor.getInt(orderPositionIndex), cursor.getString(protocolNameIndex), cursor.getString(colorNameIndex), cursor.getInt(columnsCountIndex)));
            }
            return list;
        } finally {
            cursor.close();
        }
    }

    /**
     * The release waits for garbage collection, so the query stays usable for every re-run the
     * LiveData triggers.
     */
    @Override
    public final void finalize() {
        this.query.release();
    }
}
