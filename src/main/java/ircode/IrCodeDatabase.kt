/*
 * Defines the Room migrations that move the IrCode table from schema version 1 up to version 7,
 * and holds the shared MainDatabase slot. Each Migration subclass states its start and end
 * versions, and Room runs whichever ones cover the gap when an older database is opened. Over
 * these steps the device and command integers become a hex string, orderPosition, protocolName and
 * colorName are added, and columnsCount is merged in from RcSettings.
 */
package ircode

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import ru.mineza.ircodefindernec.data.MainDatabase

object IrCodeDatabase {
    @Suppress("PropertyName")
    val MIGRATION_1_2 = HexCodeMigration()

    @Suppress("PropertyName")
    val MIGRATION_2_3 = OrderPositionMigration()

    @Suppress("PropertyName")
    val MIGRATION_4_5 = ProtocolNameMigration()

    @Suppress("PropertyName")
    val MIGRATION_5_6 = ColorNameMigration()

    @Suppress("PropertyName")
    val MIGRATION_6_7 = ColumnsCountMigration()

    /**
     * The one database of the app; App builds it on first use.
     */
    var instance: MainDatabase? = null

    class ProtocolNameMigration: Migration(4, 5){
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("ALTER TABLE IrCode ADD COLUMN protocolName TEXT NOT NULL DEFAULT \"NEC\"")
            // Sets every existing row to "NEC", the same value that the column default already
            // gives.
            db.execSQL("UPDATE IrCode Set protocolName = \"NEC\" ")
        }
    }

    class ColorNameMigration: Migration(5, 6){
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("ALTER TABLE IrCode ADD COLUMN colorName TEXT NOT NULL DEFAULT \"Default\" ")
        }
    }

    class ColumnsCountMigration: Migration(6, 7){
        override fun migrate(db: SupportSQLiteDatabase) {
            // The left join copies each IrCode row together with the columnsCount stored for its
            // deviceLabel. Devices with no RcSettings row get NULL here, which the next statement
            // replaces with 2.
            db.execSQL("CREATE TABLE IrCode_tmp as SELECT * FROM IrCode LEFT JOIN RcSettings USING (deviceLabel);")
            db.execSQL("UPDATE IrCode_tmp SET columnsCount = 2 WHERE columnsCount IS NULL")
            // IrCode is emptied before the new column is added, and then refilled from the
            // temporary table. The SELECT * insert depends on the temporary table's columns lining
            // up with IrCode's columns, with columnsCount last.
            db.execSQL("DELETE FROM IrCode;")
            db.execSQL("ALTER TABLE IrCode ADD COLUMN columnsCount INTEGER NOT NULL DEFAULT 2;")
            db.execSQL("INSERT INTO IrCode SELECT * FROM IrCode_tmp;")
            db.execSQL("DROP TABLE IrCode_tmp;")
            db.execSQL("DROP TABLE RcSettings;")
        }
    }

    class HexCodeMigration : Migration(1, 2) {

        /**
         * Each row's integer device and command are rebuilt as one hex string. For example, device
         * 4 and command 8 give "04FB" + "08F7" = "04FB08F7". Ids are not copied, so the new table
         * assigns fresh ids.
         */
        override fun migrate(db: SupportSQLiteDatabase) {
            // Create the new table
            db.execSQL(
                """CREATE TABLE new_IrCode (
                    |id INTEGER PRIMARY KEY ,
                    |hexcode TEXT NOT NULL ,
                    |deviceLabel TEXT NOT NULL ,
                    |commandLabel TEXT NOT NULL,
                    |`ignore` INTEGER NOT NULL
                    |)""".trimMargin()
            )
            val cursor = db.query("SELECT * FROM IrCode")
            // On an empty table the cursor is already past the last row, so the loop body never
            // runs.
            cursor.moveToFirst()
            while (!cursor.isAfterLast) {
                val device = cursor.getInt(cursor.getColumnIndex("device"))
                val command = cursor.getInt(cursor.getColumnIndex("command"))
                val deviceLabel = cursor.getString(cursor.getColumnIndex("deviceLabel"))
                val commandLabel = cursor.getString(cursor.getColumnIndex("commandLabel"))
                val ignore = cursor.getInt(cursor.getColumnIndex("ignore"))

                db.execSQL(
                    """
                    INSERT INTO new_IrCode ( hexcode, deviceLabel,commandLabel,ignore)
                    VALUES (?,?,?,?)
                    """.trimIndent(),
                    arrayOf<Any?>("${device.toHexPair()}${command.toHexPair()}", "$deviceLabel", "$commandLabel", "$ignore")
                )
                cursor.moveToNext()
            }
            cursor.close()
            // Drop the old table
            db.execSQL("DROP TABLE IrCode")
            // Rename the new table to the old table name
            db.execSQL("ALTER TABLE new_IrCode RENAME TO IrCode")
        }
    }

    /**
     * Every existing row receives orderPosition 0 through the column default.
     */
    class OrderPositionMigration : Migration(2, 3) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("ALTER TABLE IrCode\nADD COLUMN orderPosition INTEGER NOT NULL DEFAULT 0");
        }
    }


    /**
     * Writes a byte and its complement (255 minus the value) as two-digit uppercase hex. For
     * example, 4 gives "04FB". Values outside 0 to 255 give "0000".
     */
    private fun Int.toHexPair(): String {
        if (this in 0..255) {
            val firstByte = this.toString(16).let { if (it.length < 2) "0$it" else it }
            val secondByte = (255 - this).toString(16).let { if (it.length < 2) "0$it" else it }
            return (firstByte + secondByte).uppercase()
        }
        return "0000"
    }

}
