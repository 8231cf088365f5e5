/*
 * Supplies the SQL for a reusable statement that deletes every IrCode row, ignored or not, whose
 * deviceLabel equals the value bound at index 1.
 */
package ircode.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteDeviceStatement extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "DELETE FROM IrCode WHERE `deviceLabel`=?";
    }

    public DeleteDeviceStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
