/*
 * Exercises RcRepository and its DAO against the Room database that App builds, under Robolectric.
 * Tests write codes through the repository and read them back either through LiveData queries,
 * drained by the await helper, or through the DAO's suspend getAll. The last test writes a version
 * 1 file by hand before the first query, so Room has to migrate it when it opens.
 * resetAppSingletons runs after each test, so the next test gets a fresh App, database and
 * FileProvider cache.
 */
package app.ircode

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.test.core.app.ApplicationProvider
import ircode.IrCode
import ircode.IrCodeDatabase
import ircode.RcSettings
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.mineza.ircodefindernec.resetAppSingletons

@RunWith(RobolectricTestRunner::class)
class RcRepositoryTest {

    // App.onCreate has built the database and handed its DAO to RcRepository; the file is opened
    // on the first query.
    private val context: Context = ApplicationProvider.getApplicationContext()

    @After
    fun reset() = resetAppSingletons()

    /**
     * Observes forever and pumps the main looper, where LiveData delivers, for up to five seconds,
     * then returns the first value. first() throws if nothing arrived in that time. The observer
     * is removed so later calls start clean.
     */
    private fun <T> LiveData<T>.await(): T {
        val values = mutableListOf<T>()
        val observer = Observer<T> { values.add(it) }
        observeForever(observer)
        val end = System.currentTimeMillis() + 5000
        while (values.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            // The short sleep gives Room's background query thread time to finish before the next
            // pump.
            Thread.sleep(5)
        }
        removeObserver(observer)
        return values.first()
    }

    private val power = IrCode(hexcode = "00FF807F", commandLabel = "Power", deviceLabel = "TV", orderPosition = 0, columnsCount = 3)
    /**
     * Marked ignored, so device queries skip it while the ignore-list queries find it.
     */
    private val mute = IrCode(hexcode = "00FF40BF", commandLabel = "Mute", deviceLabel = "TV", ignore = true)
    private val volume = IrCode(hexcode = "01FE807F", commandLabel = "Vol", deviceLabel = "Radio")

    @Test
    fun savedCodesAreObservedByDeviceWithoutIgnoredOnes() = runBlocking {
        RcRepository.insertIrCode(listOf(power, mute, volume))

        // Only power comes back, because mute has the TV label but is ignored.
        val tv = RcRepository.irCodeDAO.observeByDevice("TV").await()
        assertEquals(listOf("Power"), tv.map { it.commandLabel })
        // The labels come back sorted rather than in insertion order, since TV was inserted first.
        assertEquals(listOf("Radio", "TV"), RcRepository.irCodeDAO.observeDeviceLabels().await())
        // The columns count 3 comes from power, the only visible TV row.
        assertEquals(RcSettings("TV", 3), RcRepository.irCodeDAO.observeDeviceInfo("TV").await())
        assertEquals(listOf("Mute"), RcRepository.irCodeDAO.observeIgnored().await().map { it.commandLabel })
        // Two of the three saved rows are not ignored.
        assertEquals(2, countIrCodeInSaveList())
        assertTrue(RcRepository.isInIgnoreList("00FF40BF"))
        assertFalse(RcRepository.isInIgnoreList("00FF807F"))

        // an update with the stored id replaces the row
        RcRepository.updateIrCode(listOf(tv.single().copy(commandLabel = "On")))
        assertEquals(listOf("On"), RcRepository.irCodeDAO.observeByDevice("TV").await().map { it.commandLabel })
    }

    @Test
    fun devicesAreRenamedAndDeleted() = runBlocking {
        RcRepository.insertIrCode(listOf(power, mute, volume))
        // The coroutine object is invoked with the runBlocking scope and completes before the next
        // line reads the labels.
        RenameDeviceCoroutine("TV", "Television")(this)
        assertEquals(listOf("Radio", "Television"), RcRepository.irCodeDAO.observeDeviceLabels().await())
        // the ignored row follows the rename too
        assertEquals("Television", RcRepository.irCodeDAO.getAll().single { it.ignore }.deviceLabel)

        DeleteDeviceCoroutine("Radio")(this)
        assertEquals(listOf("Television"), RcRepository.irCodeDAO.observeDeviceLabels().await())

        // Taking the row off the ignore list deletes it outright, which leaves only power's
        // renamed row.
        deleteFromIgnoreList(RcRepository.irCodeDAO.getAll().filter { it.ignore })
        assertFalse(RcRepository.isInIgnoreList("00FF40BF"))
        assertEquals(1, RcRepository.irCodeDAO.getAll().size)
    }

    @Test
    fun exportCsvWritesOneParsableLinePerCode() = runBlocking {
        RcRepository.insertIrCode(listOf(power, volume))
        // The file is written under filesDir and shared through the FileProvider authority checked
        // below.
        val uri = RcRepository.exportCSV(context, "export", "TV")
        assertEquals("ru.mineza.ircodefinder.fileprovider", uri.authority)
        val lines = context.filesDir.resolve("export.csv").readLines()
        assertEquals(1, lines.size)
        // Room gave id 1 to the first inserted row, so the exported line parses back to power
        // carrying that id.
        assertEquals(power.copy(id = 1), IrCode.Parser.parse(lines[0]))

        // A null device exports every code into the same file name, overwriting it, and Radio's
        // code comes before TV's.
        RcRepository.exportCSV(context, "export", null)
        val all = context.filesDir.resolve("export.csv").readLines().map { IrCode.Parser.parse(it)!!.commandLabel }
        assertEquals(listOf("Vol", "Power"), all)
    }

    @Test
    fun aVersionOneDatabaseOpensAtVersionSevenWithItsRows() = runBlocking {
        // Writing the file directly works because the database is opened only on its first query.
        val file = context.getDatabasePath("database")
        file.parentFile!!.mkdirs()
        SQLiteDatabase.openOrCreateDatabase(file, null).use { db ->
            db.execSQL("CREATE TABLE IrCode (id INTEGER PRIMARY KEY, device INTEGER NOT NULL, command INTEGER NOT NULL, " +
                "deviceLabel TEXT NOT NULL, commandLabel TEXT NOT NULL, `ignore` INTEGER NOT NULL)")
            // The migration turns the integer device and command columns into hex codes. Each
            // value becomes four hex digits: the value followed by its bitwise complement. So
            // device 5 and command 10 give 05FA0AF5.
            db.execSQL("INSERT INTO IrCode (device, command, deviceLabel, commandLabel, `ignore`) VALUES (0, 1, 'TV', 'Power', 0)")
            db.execSQL("INSERT INTO IrCode (device, command, deviceLabel, commandLabel, `ignore`) VALUES (5, 10, 'TV', 'Mute', 1)")
            // Marking the file as schema version 1 makes Room run every migration up to 7.
            db.version = 1
        }
        val rows = RcRepository.irCodeDAO.getAll()
        assertEquals(listOf("00FF01FE", "05FA0AF5"), rows.map { it.hexcode })
        assertEquals(listOf("Power", "Mute"), rows.map { it.commandLabel })
        assertEquals(listOf(false, true), rows.map { it.ignore })
        // Columns the old table lacks get these defaults during migration.
        rows.forEach {
            assertEquals("NEC", it.protocolName)
            assertEquals("Default", it.colorName)
            assertEquals(2, it.columnsCount)
        }
        assertEquals(7, IrCodeDatabase.instance!!.openHelper.readableDatabase.version)
    }
}
