package ru.mineza.ircodefindernec.data

import ircode.dao.IrCodeDao
import ircode.dao.IrCodeDaoImpl
import e5.e_2
import e5.i_2
import e5.o_2
import java.util.TreeMap
import migration.Migration_3_4

class MainDatabase_Impl : MainDatabase() {
  /**
   * Volatile so that the unlocked read in irCodeDao() sees a fully built instance written by
   * another thread.
   */
  @Volatile
  @JvmField
  var _irCodeDao: IrCodeDaoImpl? = null

  override fun b(): i_2 =
      i_2(this, HashMap(0), HashMap(0), "IrCode")

  override fun c(config: e_2): i5.c_2 {
    val _openCallback: o_2 = o_2(config, object : o_2.a_2() {
      override fun a(db: j5.c_2): o_2.b_2 {
        // Sized for the nine expected columns.
        val _columnsIrCode: HashMap<String, g5.c_2.a_2> = HashMap(9)
        // id is the only column with primary key position 1 and the only one not marked as
        // not-null.
        _columnsIrCode.put("id", g5.c_2.a_2("id", "INTEGER", false, 1, null, 1))
        _columnsIrCode.put("hexcode", g5.c_2.a_2("hexcode", "TEXT", true, 0, null, 1))
        _columnsIrCode.put("commandLabel", g5.c_2.a_2("commandLabel", "TEXT", true, 0, null, 1))
        _columnsIrCode.put("deviceLabel", g5.c_2.a_2("deviceLabel", "TEXT", true, 0, null, 1))
        _columnsIrCode.put("ignore", g5.c_2.a_2("ignore", "INTEGER", true, 0, null, 1))
        _columnsIrCode.put("orderPosition", g5.c_2.a_2("orderPosition", "INTEGER", true, 0, null, 1))
        _columnsIrCode.put("protocolName", g5.c_2.a_2("protocolName", "TEXT", true, 0, null, 1))
        _columnsIrCode.put("colorName", g5.c_2.a_2("colorName", "TEXT", true, 0, null, 1))
        _columnsIrCode.put("columnsCount", g5.c_2.a_2("columnsCount", "INTEGER", true, 0, null, 1))
        val _foreignKeysIrCode: HashSet<g5.c_2.b_2> = HashSet(0)
        val _indicesIrCode: HashSet<g5.c_2.d_2> = HashSet(0)
        val _infoIrCode: g5.c_2 = g5.c_2(_columnsIrCode, _foreignKeysIrCode, _indicesIrCode)

        // Columns of the table as it exists in the database
        val _existingColumns: Map<String, g5.c_2.a_2> = db.b("PRAGMA table_info(`IrCode`)").use { cursor ->
          if (cursor.columnCount <= 0) {
            emptyMap()
          } else {
            val nameIndex = cursor.getColumnIndex("name")
            val typeIndex = cursor.getColumnIndex("type")
            val notNullIndex = cursor.getColumnIndex("notnull")
            val pkIndex = cursor.getColumnIndex("pk")
            val defaultValueIndex = cursor.getColumnIndex("dflt_value")
            buildMap<String, g5.c_2.a_2> {
              while (cursor.moveToNext()) {
                val name = cursor.getString(nameIndex)
                val type = cursor.getString(typeIndex)
                val notNull = cursor.getInt(notNullIndex) != 0
                val primaryKeyPosition = cursor.getInt(pkIndex)
                val defaultValue = cursor.getString(defaultValueIndex)
                put(name, g5.c_2.a_2(name, type, notNull, primaryKeyPosition, defaultValue, 2))
              }
            }
          }
        }

        // Foreign keys of the table as they exist in the database
        val _existingForeignKeys: Set<g5.c_2.b_2> = db.b("PRAGMA foreign_key_list(`IrCode`)").use { cursor ->
          val idColumnIndex = cursor.getColumnIndex("id")
          val seqColumnIndex = cursor.getColumnIndex("seq")
          val tableColumnIndex = cursor.getColumnIndex("table")
          val onDeleteColumnIndex = cursor.getColumnIndex("on_delete")
          val onUpdateColumnIndex = cursor.getColumnIndex("on_update")
          val mappingIdColumnIndex = cursor.getColumnIndex("id")
          val mappingSeqColumnIndex = cursor.getColumnIndex("seq")
          val fromColumnIndex = cursor.getColumnIndex("from")
          val toColumnIndex = cursor.getColumnIndex("to")
          val mappings = buildList<g5.c_2.c_3> {
            while (cursor.moveToNext()) {
              val id = cursor.getInt(mappingIdColumnIndex)
              val sequence = cursor.getInt(mappingSeqColumnIndex)
              val from = cursor.getString(fromColumnIndex)
              val to = cursor.getString(toColumnIndex)
              add(g5.c_2.c_3(from, id, sequence, to))
            }
          }.sorted()
          // The same cursor is read a second time, so it is rewound to before the first row;
          // without this the second loop would see no rows and report no foreign keys.
          cursor.moveToPosition(-1)
          buildSet<g5.c_2.b_2> {
            while (cursor.moveToNext()) {
              // Only the first row of each foreign key describes it as a whole
              if (cursor.getInt(seqColumnIndex) != 0) {
                continue
              }
              val id = cursor.getInt(idColumnIndex)
              val myColumns = ArrayList<String>()
              val refColumns = ArrayList<String>()
              // myColumns and refColumns are kept in step: the column at position i in one maps to
              // the column at position i in the other.
              for (mapping in mappings.filter { it.a == id }) {
                myColumns.add(mapping.c)
                refColumns.add(mapping.d)
              }
              val table = cursor.getString(tableColumnIndex)
              val onDelete = cursor.getString(onDeleteColumnIndex)
              val onUpdate = cursor.getString(onUpdateColumnIndex)
              add(g5.c_2.b_2(table, onDelete, onUpdate, myColumns, refColumns))
            }
          }
        }

        // Indices of the table as they exist in the database, or null if they cannot be read
        val _existingIndices: Set<g5.c_2.d_2>? = db.b("PRAGMA index_list(`IrCode`)").use indexList@{ cursor ->
          val nameColumnIndex = cursor.getColumnIndex("name")
          val originColumnIndex = cursor.getColumnIndex("origin")
          val uniqueColumnIndex = cursor.getColumnIndex("unique")
          // If index_list lacks any expected column, the indices are given as null instead of
          // guessed.
          if (nameColumnIndex == -1 || originColumnIndex == -1 || uniqueColumnIndex == -1) {
            return@indexList null
          }
          buildSet<g5.c_2.d_2> {
            while (cursor.moveToNext()) {
              // Only indices created with CREATE INDEX are compared
              if ("c" != cursor.getString(originColumnIndex)) {
                continue
              }
              val name = cursor.getString(nameColumnIndex)
              val unique = cursor.getInt(uniqueColumnIndex) == 1
              val index: g5.c_2.d_2? = db.b("PRAGMA index_xinfo(`$name`)").use indexInfo@{ indexCursor ->
                val seqnoColumnIndex = indexCursor.getColumnIndex("seqno")
                val cidColumnIndex = indexCursor.getColumnIndex("cid")
                val columnNameIndex = indexCursor.getColumnIndex("name")
                val descColumnIndex = indexCursor.getColumnIndex("desc")
                if (seqnoColumnIndex == -1 || cidColumnIndex == -1 || columnNameIndex == -1 ||
                    descColumnIndex == -1) {
                  return@indexInfo null
                }
                // Keyed by seqno, so the columns and orders come out in index order even if the
                // rows arrive in another order.
                val columnsMap = TreeMap<Int, String>()
                val ordersMap = TreeMap<Int, String>()
                while (indexCursor.moveToNext()) {
                  // Negative cid marks the rowid or an expression, not a real column
                  if (indexCursor.getInt(cidColumnIndex) < 0) {
                    continue
                  }
                  val seq = indexCursor.getInt(seqnoColumnIndex)
                  val columnName = indexCursor.getString(columnNameIndex)
                  // Any positive desc value counts as descending; zero means ascending.
                  val order = if (indexCursor.getInt(descColumnIndex) > 0) "DESC" else "ASC"
                  columnsMap.put(seq, columnName)
                  ordersMap.put(seq, order)
                }
                val columns = columnsMap.values.toList()
                val orders = ordersMap.values.toList()
                g5.c_2.d_2(name, unique, columns, orders)
              }
              // If any one index cannot be read, the whole index set becomes null rather than a
              // partial set.
              if (index == null) {
                return@indexList null
              }
              add(index)
            }
          }
        }

        val _existingIrCode: g5.c_2 = g5.c_2(_existingColumns, _existingForeignKeys, _existingIndices)
        // On any difference in columns, foreign keys or indices, the open check fails and the
        // message lists the expected schema followed by the one found.
        if (!_infoIrCode.equals(_existingIrCode)) {
          return o_2.b_2(false, """
              |IrCode(ru.mineza.ircodefindernec.data.IrKey).
              | Expected:
              |""".trimMargin() + _infoIrCode + """
              |
              | Found:
              |""".trimMargin() + _existingIrCode)
        }
        return o_2.b_2(true, null)
      }
    })
    val _sqliteConfig: i5.c_2.b_2 = i5.c_2.b_2(config.a, config.b, _openCallback)
    val _helper: i5.c_2 = config.c.a(_sqliteConfig)
    return _helper
  }

  override fun d(autoMigrationSpecs: LinkedHashMap<*, *>): List<Any> {
    val _autoMigrations: MutableList<Any> = mutableListOf()
    // The only automatic migration registered here runs from version 3 to version 4.
    _autoMigrations.add(Migration_3_4(3, 4))
    return _autoMigrations
  }

  override fun f(): Set<Class<Any>> {
    val _autoMigrationSpecsSet: HashSet<Class<Any>> = HashSet()
    return _autoMigrationSpecsSet
  }

  override fun g(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap()
    // IrCodeDao is listed with no type converters.
    _typeConvertersMap.put(IrCodeDao::class.java, emptyList())
    return _typeConvertersMap
  }

  override fun irCodeDao(): IrCodeDao {
    // Fast path without locking; the check is repeated inside the lock so that two racing threads
    // still create only one DAO.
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
}
