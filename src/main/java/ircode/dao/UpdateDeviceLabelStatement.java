/*
 * Supplies SQL for renaming a device, with placeholder 1 as the new deviceLabel and placeholder 2
 * as the old one. SQLite matches table names case-insensitively, so ircode names the IrCode table.
 */
package ircode.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateDeviceLabelStatement extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "UPDATE ircode SET  deviceLabel=?  WHERE deviceLabel=?";
    }

    public UpdateDeviceLabelStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
