/*
 * Implements the Room database for one IrCode table and hands out its DAO. The open helper built
 * in createOpenHelper drives a delegate that creates or drops the table, stores the identity hash
 * in room_master_table, checks the table on disk against the expected schema, and starts
 * invalidation tracking on each open. The DAO field is filled lazily under a lock, so all callers
 * share one IrCodeDaoImpl. The move from schema version 3 to 4 is registered as an auto-migration
 * through Migration_3_4.
 */
package ru.mineza.ircodefindernec.data

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import ircode.dao.IrCodeDao
import ircode.dao.IrCodeDaoImpl
import java.util.TreeMap
import migration.Migration_3_4

class MainDatabase_Impl : MainDatabase() {
  /**
   * Volatile so the unlocked null check in irCodeDao sees an instance that was fully written
   * inside the synchronized block.
   */
  @Volatile
  @JvmField
  var _irCodeDao: IrCodeDaoImpl? = null

  /**
   * Only the IrCode table is tracked; the two empty maps mean there are no shadow tables and no
   * views to map.
   */
  override fun createInvalidationTracker(): InvalidationTracker =
      InvalidationTracker(this, HashMap(0), HashMap(0), "IrCode")

  override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // The delegate is built for schema version 7, and IDENTITY_HASH is passed twice, as both the
    // current hash and the legacy hash that an existing file may carry.
    val _openCallback: RoomOpenHelper = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(7) {
      override fun createAllTables(db: SupportSQLiteDatabase) {
        // These column definitions must match the expected TableInfo built in onValidateSchema, or
        // the next open will fail validation.
        db.execSQL("CREATE TABLE IF NOT EXISTS `IrCode` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `hexcode` TEXT NOT NULL, `commandLabel` TEXT NOT NULL, `deviceLabel` TEXT NOT NULL, `ignore` INTEGER NOT NULL, `orderPosition` INTEGER NOT NULL, `protocolName` TEXT NOT NULL, `colorName` TEXT NOT NULL, `columnsCount` INTEGER NOT NULL)")
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE keeps room_master_table at a single row even when the tables are
        // created again.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '$IDENTITY_HASH')")
      }

      // Drops only IrCode; room_master_table and its stored hash stay in place.
      override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `IrCode`")
      }

      override fun onCreate(db: SupportSQLiteDatabase) {
      }

      override fun onOpen(db: SupportSQLiteDatabase) {
        // Runs on every open, so observers of IrCode are notified of changes made through this
        // connection.
        internalInitInvalidationTracker(db)
      }

      override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        val _columnsIrCode: HashMap<String, TableInfo.Column> = HashMap(9)
        // id is not flagged NOT NULL because the CREATE statement gives it no NOT NULL; its
        // primary-key position is 1, and every other column has 0.
        _columnsIrCode.put("id", TableInfo.Column("id", "INTEGER", false, 1, null, 1))
        _columnsIrCode.put("hexcode", TableInfo.Column("hexcode", "TEXT", true, 0, null, 1))
        _columnsIrCode.put("commandLabel", TableInfo.Column("commandLabel", "TEXT", true, 0, null, 1))
        _columnsIrCode.put("deviceLabel", TableInfo.Column("deviceLabel", "TEXT", true, 0, null, 1))
        _columnsIrCode.put("ignore", TableInfo.Column("ignore", "INTEGER", true, 0, null, 1))
        _columnsIrCode.put("orderPosition", TableInfo.Column("orderPosition", "INTEGER", true, 0, null, 1))
        _columnsIrCode.put("protocolName", TableInfo.Column("protocolName", "TEXT", true, 0, null, 1))
        _columnsIrCode.put("colorName", TableInfo.Column("colorName", "TEXT", true, 0, null, 1))
        _columnsIrCode.put("columnsCount", TableInfo.Column("columnsCount", "INTEGER", true, 0, null, 1))
        val _foreignKeysIrCode: HashSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesIrCode: HashSet<TableInfo.Index> = HashSet(0)
        val _infoIrCode: TableInfo = TableInfo("IrCode", _columnsIrCode, _foreignKeysIrCode, _indicesIrCode)

        // Columns of the table as it exists in the database
        val _existingColumns: Map<String, TableInfo.Column> = db.query("PRAGMA table_info(`IrCode`)").use { cursor ->
          if (cursor.columnCount <= 0) {
            emptyMap()
          } else {
            val nameIndex = cursor.getColumnIndex("name")
            val typeIndex = cursor.getColumnIndex("type")
            val notNullIndex = cursor.getColumnIndex("notnull")
            val pkIndex = cursor.getColumnIndex("pk")
            val defaultValueIndex = cursor.getColumnIndex("dflt_value")
            buildMap<String, TableInfo.Column> {
              while (cursor.moveToNext()) {
                val name = cursor.getString(nameIndex)
                val type = cursor.getString(typeIndex)
                val notNull = cursor.getInt(notNullIndex) != 0
                val primaryKeyPosition = cursor.getInt(pkIndex)
                // dflt_value is SQL NULL for a column without a default, and that null is stored
                // as is.
                val defaultValue = cursor.getString(defaultValueIndex)
                put(name, TableInfo.Column(name, type, notNull, primaryKeyPosition, defaultValue, 2))
              }
            }
          }
        }

        // Foreign keys of the table as they exist in the database
        val _existingForeignKeys: Set<TableInfo.ForeignKey> = db.query("PRAGMA foreign_key_list(`IrCode`)").use { cursor ->
          val idColumnIndex = cursor.getColumnIndex("id")
          val seqColumnIndex = cursor.getColumnIndex("seq")
          val tableColumnIndex = cursor.getColumnIndex("table")
          val onDeleteColumnIndex = cursor.getColumnIndex("on_delete")
          val onUpdateColumnIndex = cursor.getColumnIndex("on_update")
          val mappingIdColumnIndex = cursor.getColumnIndex("id")
          val mappingSeqColumnIndex = cursor.getColumnIndex("seq")
          val fromColumnIndex = cursor.getColumnIndex("from")
          val toColumnIndex = cursor.getColumnIndex("to")
          // Collects every from/to pair of every foreign key, sorted by key id and then by
          // position, so multi-column keys keep their column order.
          val mappings = buildList<ForeignKeyWithSequence> {
            while (cursor.moveToNext()) {
              val id = cursor.getInt(mappingIdColumnIndex)
              val sequence = cursor.getInt(mappingSeqColumnIndex)
              val from = cursor.getString(fromColumnIndex)
              val to = cursor.getString(toColumnIndex)
              add(ForeignKeyWithSequence(from, id, sequence, to))
            }
          }.sorted()
          // Rewinds the cursor so the same rows can be read a second time to build one ForeignKey
          // per key id.
          cursor.moveToPosition(-1)
          buildSet<TableInfo.ForeignKey> {
            while (cursor.moveToNext()) {
              // Only the first row of each foreign key describes it as a whole
              if (cursor.getInt(seqColumnIndex) != 0) {
                continue
              }
              val id = cursor.getInt(idColumnIndex)
              val myColumns = ArrayList<String>()
              val refColumns = ArrayList<String>()
              // Example: rows for key 0 with seq 0 (a to x) and seq 1 (b to y) give myColumns [a,
              // b] and refColumns [x, y]. The expected table has no foreign keys, so any key found
              // here fails validation.
              for (mapping in mappings.filter { it.id == id }) {
                myColumns.add(mapping.from)
                refColumns.add(mapping.to)
              }
              val table = cursor.getString(tableColumnIndex)
              val onDelete = cursor.getString(onDeleteColumnIndex)
              val onUpdate = cursor.getString(onUpdateColumnIndex)
              add(TableInfo.ForeignKey(table, onDelete, onUpdate, myColumns, refColumns))
            }
          }
        }

        // Indices of the table as they exist in the database, or null if they cannot be read
        val _existingIndices: Set<TableInfo.Index>? = db.query("PRAGMA index_list(`IrCode`)").use indexList@{ cursor ->
          val nameColumnIndex = cursor.getColumnIndex("name")
          val originColumnIndex = cursor.getColumnIndex("origin")
          val uniqueColumnIndex = cursor.getColumnIndex("unique")
          // If the index list lacks any of these columns, the whole index set is reported as null
          // instead of a set.
          if (nameColumnIndex == -1 || originColumnIndex == -1 || uniqueColumnIndex == -1) {
            return@indexList null
          }
          buildSet<TableInfo.Index> {
            while (cursor.moveToNext()) {
              // Only indices created with CREATE INDEX are compared
              if ("c" != cursor.getString(originColumnIndex)) {
                continue
              }
              val name = cursor.getString(nameColumnIndex)
              val unique = cursor.getInt(uniqueColumnIndex) == 1
              val index: TableInfo.Index? = db.query("PRAGMA index_xinfo(`$name`)").use indexInfo@{ indexCursor ->
                val seqnoColumnIndex = indexCursor.getColumnIndex("seqno")
                val cidColumnIndex = indexCursor.getColumnIndex("cid")
                val columnNameIndex = indexCursor.getColumnIndex("name")
                val descColumnIndex = indexCursor.getColumnIndex("desc")
                if (seqnoColumnIndex == -1 || cidColumnIndex == -1 || columnNameIndex == -1 ||
                    descColumnIndex == -1) {
                  return@indexInfo null
                }
                // Keyed by seqno, so the values come out in index column order whatever order the
                // rows arrive in.
                val columnsMap = TreeMap<Int, String>()
                val ordersMap = TreeMap<Int, String>()
                while (indexCursor.moveToNext()) {
                  // Negative cid marks the rowid or an expression, not a real column
                  if (indexCursor.getInt(cidColumnIndex) < 0) {
                    continue
                  }
                  val seq = indexCursor.getInt(seqnoColumnIndex)
                  val columnName = indexCursor.getString(columnNameIndex)
                  // A desc value of 1 means the column is sorted descending in the index.
                  val order = if (indexCursor.getInt(descColumnIndex) > 0) "DESC" else "ASC"
                  columnsMap.put(seq, columnName)
                  ordersMap.put(seq, order)
                }
                val columns = columnsMap.values.toList()
                val orders = ordersMap.values.toList()
                TableInfo.Index(name, unique, columns, orders)
              }
              // One unreadable index makes the whole index set null.
              if (index == null) {
                return@indexList null
              }
              add(index)
            }
          }
        }

        val _existingIrCode: TableInfo = TableInfo("IrCode", _existingColumns, _existingForeignKeys, _existingIndices)
        // Table name, columns, foreign keys and indices are all compared; a false result carries
        // both descriptions and stops the database from opening.
        if (!_infoIrCode.equals(_existingIrCode)) {
          return RoomOpenHelper.ValidationResult(false, """
              |IrCode(ru.mineza.ircodefindernec.data.IrKey).
              | Expected:
              |""".trimMargin() + _infoIrCode + """
              |
              | Found:
              |""".trimMargin() + _existingIrCode)
        }
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, IDENTITY_HASH, IDENTITY_HASH)
    // The file name from the configuration and the open callback are handed to the SQLite helper,
    // which calls the delegate on create, upgrade and open.
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name).callback(_openCallback).build()
    // The configuration must supply an open helper factory; a null factory throws here.
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory!!.create(_sqliteConfig)
    return _helper
  }

  override fun clearAllTables() {
    // false matches the schema, which declares no foreign keys; only IrCode is cleared.
    performClear(false, "IrCode")
  }

  override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    // Only one auto-migration exists, from version 3 to 4; it needs no spec, so the required spec
    // set below is empty.
    _autoMigrations.add(Migration_3_4(3, 4))
    return _autoMigrations
  }

  override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet()
    return _autoMigrationSpecsSet
  }

  override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap()
    // IrCodeDao is listed with an empty list, so it needs no type converters.
    _typeConvertersMap.put(IrCodeDao::class.java, emptyList())
    return _typeConvertersMap
  }

  /**
   * Double-checked locking: if two threads first call this together and both see null, only the
   * first to enter the lock creates the DAO, and the second rechecks inside the lock and reuses
   * it.
   */
  override fun irCodeDao(): IrCodeDao {
    if (_irCodeDao != null) {
      return _irCodeDao!!
    }
    val dao: IrCodeDaoImpl
    synchronized(this) {
      if (_irCodeDao == null) {
        _irCodeDao = IrCodeDaoImpl(this)
      }
      dao = _irCodeDao!!
    }
    return dao
  }

  /** One row of PRAGMA foreign_key_list, ordered by key id and then by its position in the key. */
  private data class ForeignKeyWithSequence(val from: String, val id: Int, val sequence: Int, val to: String) :
      Comparable<ForeignKeyWithSequence> {
    /**
     * Example: (id 1, seq 0) sorts after (id 0, seq 2) and before (id 1, seq 1).
     */
    override fun compareTo(other: ForeignKeyWithSequence): Int =
        if (id != other.id) id - other.id else sequence - other.sequence
  }

  private companion object {
    /** Recorded in room_master_table; an existing database with another identity does not open. */
    const val IDENTITY_HASH = "7c1f3e9b2a4d6e8f0a1b3c5d7e9f1a2b"
  }
}
