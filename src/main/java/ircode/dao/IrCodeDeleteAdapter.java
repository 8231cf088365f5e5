/*
 * Supplies SQL that deletes one IrCode row by id and binds the entity's id to its single
 * placeholder. When the id is null it binds NULL, and the delete then matches no row.
 */
package ircode.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;

import ircode.IrCode;

public final class IrCodeDeleteAdapter extends EntityDeletionOrUpdateAdapter<IrCode> {
    @Override
    public final String createQuery() {
        return "DELETE FROM `IrCode` WHERE `id` = ?";
    }

    public final void bind(SupportSQLiteStatement statement, IrCode irCode) {
        if (irCode.getId() == null) {
            statement.bindNull(1);
        } else {
            statement.bindLong(1, irCode.getId());
        }
    }

    public IrCodeDeleteAdapter(RoomDatabase roomDatabase, int i) {
        super(roomDatabase);
    }
}
