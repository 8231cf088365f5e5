/*
 * Creates the RcSettings table, keyed by deviceLabel so each label has one row. IF NOT EXISTS
 * makes a rerun harmless, and the two versions come from the caller, not from the class.
 */
package migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * The automatic migration from version 3 to 4: it adds the RcSettings table of per-device column
 * counts, which the 6→7 migration copies into IrCode and drops.
 */
class Migration_3_4(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `RcSettings` (`deviceLabel` TEXT NOT NULL, `columnsCount` INTEGER NOT NULL, PRIMARY KEY(`deviceLabel`))")
    }
}
