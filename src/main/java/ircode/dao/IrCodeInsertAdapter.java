/*
 * Supplies the insert SQL for IrCode and binds all nine fields of one entity to it.
 * InsertIrCodeCallable drives the sequence of acquire, bind, executeInsert and release.
 */
package ircode.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import ircode.IrCode;

public final class IrCodeInsertAdapter extends EntityInsertionAdapter<IrCode> {
    @Override
    public final String createQuery() {
        // OR REPLACE means a conflicting row, such as one with the same id, is deleted and
        // rewritten instead of raising a constraint error, so inserting an IrCode with an existing
        // id overwrites that row.
        return "INSERT OR REPLACE INTO `IrCode` (`id`,`hexcode`,`commandLabel`,`deviceLabel`,`ignore`,`orderPosition`,`protocolName`,`colorName`,`columnsCount`) VALUES (?,?,?,?,?,?,?,?,?)";
    }

    /**
     * Indexes 1 to 9 follow the column list in createQuery(), so change both together. ignore is stored as 1
     * or 0.
     */
    public final void bind(SupportSQLiteStatement statement, IrCode irCode) {
        if (irCode.getId() == null) {
            statement.bindNull(1);
        } else {
            statement.bindLong(1, irCode.getId());
        }
        statement.bindString(2, irCode.getHexcode());
        statement.bindString(3, irCode.getCommandLabel());
        statement.bindString(4, irCode.getDeviceLabel());
        statement.bindLong(5, irCode.getIgnore() ? 1L : 0L);
        statement.bindLong(6, irCode.getOrderPosition());
        statement.bindString(7, irCode.getProtocolName());
        statement.bindString(8, irCode.getColorName());
        statement.bindLong(9, irCode.getColumnsCount());
    }

    public IrCodeInsertAdapter(RoomDatabase roomDatabase, int i) {
        super(roomDatabase);
    }
}
