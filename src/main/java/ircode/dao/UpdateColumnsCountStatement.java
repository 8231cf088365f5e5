/*
 * Supplies SQL for a reusable statement that sets columnsCount from placeholder 1 on every IrCode
 * row whose deviceLabel matches placeholder 2.
 */
package ircode.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateColumnsCountStatement extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "UPDATE IrCode SET columnsCount =? WHERE deviceLabel=?";
    }

    public UpdateColumnsCountStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
