/*
 * Supplies the SQL for a reusable statement with no placeholders that removes every IrCode row
 * whose ignore column is exactly 1.
 */
package ircode.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteIgnoredStatement extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "DELETE FROM IrCode WHERE  `ignore`= 1";
    }

    public DeleteIgnoredStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
