/*
 * Gives Room-backed access to IrCode rows. Observed reads return LiveData tied to the IrCode table
 * through the invalidation tracker. One-shot reads and all writes go through
 * CoroutinesRoom.execute with the caller's Continuation. Writes acquire a reusable statement or
 * entity adapter from a final field, bind it, execute it inside a transaction and release it. Row
 * mapping for the LiveData paths lives in the separate Callable classes.
 */
package ircode.dao;


import android.database.Cursor;
import android.os.CancellationSignal;

import kotlin.Unit;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.lifecycle.LiveData;


import ircode.IrCode;
import ircode.RcSettings;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/**
 * Each read builds its own RoomSQLiteQuery per call. One-shot reads call query.release() in finally; observed reads
 * leave that to their Callable's finalize().
 */
public final class IrCodeDaoImpl implements IrCodeDao {
    /**
     * Shared by every callable here; the helper Callable classes reach it through dao.db.
     */
    public final RoomDatabase db;
    /**
     * Entity adapters used by DeleteIrCodeCallable and InsertIrCodeCallable, which acquire a
     * statement, bind one IrCode and release it.
     */
    public final IrCodeDeleteAdapter deleteAdapter;
    /**
     * Each acquire() must be paired with a release() so the shared compiled statement can be
     * handed out again.
     */
    public final DeleteDeviceStatement deleteDeviceStatement;
    public final DeleteIgnoredStatement deleteIgnoredStatement;
    public final IrCodeInsertAdapter insertAdapter;
    public final UpdateDeviceLabelStatement updateDeviceLabelStatement;

    public IrCodeDaoImpl(RoomDatabase roomDatabase) {
        this.db = roomDatabase;
        this.insertAdapter = new IrCodeInsertAdapter(roomDatabase, 1);
        this.deleteAdapter = new IrCodeDeleteAdapter(roomDatabase, 0);
        this.updateDeviceLabelStatement = new UpdateDeviceLabelStatement(roomDatabase);
        this.deleteDeviceStatement = new DeleteDeviceStatement(roomDatabase);
        this.deleteIgnoredStatement = new DeleteIgnoredStatement(roomDatabase);
        new UpdateColumnsCountStatement(roomDatabase);
    }

    @Override
    public LiveData<List<IrCode>> observeIgnored() {
        // The second argument to RoomSQLiteQuery.acquire is 0 here and 1 where the SQL has one placeholder, as in
        // observeByDevice.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM IrCode WHERE `ignore`= 1 ORDER BY orderPosition ASC", 0);
        // The table array decides when the query re-runs: any write to IrCode, such as
        // insertIrCode or deleteIgnored, makes the LiveData call IgnoredIrCodesQuery again.
        return this.db.getInvalidationTracker().createLiveData(new String[]{"IrCode"}, new IgnoredIrCodesQuery(this, query));
    }

    @Override
    public LiveData<List<IrCode>> observeByDevice(String deviceLabel) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM IrCode WHERE `ignore`= 0 AND deviceLabel=? ORDER BY orderPosition ASC", 1);
        // Binding happens once here, so the LiveData keeps querying the label given at creation;
        // another device needs a new call.
        query.bindString(1, deviceLabel);
        return this.db.getInvalidationTracker().createLiveData(new String[]{"IrCode"}, new DeviceIrCodesQuery(this, query));
    }

    @Override
    public LiveData<List<String>> observeDeviceLabels() {
        // DISTINCT with ignore = 0 drops a device whose rows are all ignored; for example, rows
        // (TV,0), (TV,1) and (Fan,1) give [TV].
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT DISTINCT deviceLabel FROM IrCode WHERE `ignore`= 0 ORDER BY deviceLabel ASC", 0);
        return this.db.getInvalidationTracker().createLiveData(new String[]{"IrCode"}, new DeviceLabelsQuery(this, query));
    }

    @Override
    public LiveData<RcSettings> observeDeviceInfo(String deviceLabel) {
        // Rows are not filtered on ignore, and LIMIT 1 without ORDER BY takes whichever matching
        // row SQLite yields first, so columnsCount comes from that row.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT deviceLabel,columnsCount FROM IrCode WHERE deviceLabel=? LIMIT 1", 1);
        query.bindString(1, deviceLabel);
        return this.db.getInvalidationTracker().createLiveData(new String[]{"IrCode"}, new DeviceInfoQuery(this, query));
    }

    @Override
    public Object insertIrCode(final IrCode irCode, Continuation<? super Long> continuation) {
        // true tells Room to run the callable as a transaction; the suspend result is the boxed
        // value of executeInsert().
        return CoroutinesRoom.execute(this.db, true, new InsertIrCodeCallable(this, irCode), continuation);
    }

    @Override
    public Object deleteIrCode(IrCode irCode, Continuation<? super Integer> continuation) {
        // Resolves with the count of rows deleted by id; an IrCode with a null id binds NULL, and
        // id = NULL matches no row, so the result is 0.
        return CoroutinesRoom.execute(this.db, true, new DeleteIrCodeCallable(this, irCode), continuation);
    }

    @Override
    public Object deleteDevice(final String deviceLabel, Continuation<? super Unit> continuation) {
        // The statement is acquired and bound before the transaction starts, and the outer finally
        // releases it even if beginTransaction throws.
        return CoroutinesRoom.execute(this.db, true, new Callable() {
            @Override
            public final Object call() {
                Unit unit;
                SupportSQLiteStatement statement = deleteDeviceStatement.acquire();
                // Index 1 fills the only placeholder in DeleteDeviceStatement.
                statement.bindString(1, deviceLabel);
                try {
                    // start a transaction
                    db.assertNotSuspendingTransaction();
                    db.beginTransaction();
                    // If executeUpdateDelete() throws, setTransactionSuccessful() is skipped but
                    // db.endTransaction() still runs; the outer finally then
                    // hands the statement back to deleteDeviceStatement.
                    try {
                        statement.executeUpdateDelete();
                        db.getOpenHelper().getWritableDatabase().setTransactionSuccessful();
                        unit = Unit.INSTANCE;
                    } finally {
                        db.endTransaction();
                    }
                } finally {
                    deleteDeviceStatement.release(statement);
                }
                return unit;
            }
        }, continuation);
    }

    @Override
    public Object deleteIgnored(Continuation<? super Unit> continuation) {
        // DeleteIgnoredStatement has no placeholders, so nothing is bound. The nesting matches
        // deleteDevice, with endTransaction running before the release.
        return CoroutinesRoom.execute(this.db, true, new Callable() {
            @Override
            public final Object call() {
                Unit unit;
                SupportSQLiteStatement statement = deleteIgnoredStatement.acquire();
                try {
                    // start a transaction
                    db.assertNotSuspendingTransaction();
                    db.beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        db.getOpenHelper().getWritableDatabase().setTransactionSuccessful();
                        unit = Unit.INSTANCE;
                    } finally {
                        db.endTransaction();
                    }
                } finally {
                    deleteIgnoredStatement.release(statement);
                }
                return unit;
            }
        }, continuation);
    }

    @Override
    public Object renameDevice(final String oldLabel, final String newLabel, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.db, true, new Callable() {
            @Override
            public final Object call() {
                Unit unit;
                SupportSQLiteStatement statement = updateDeviceLabelStatement.acquire();
                // Placeholder 1 is the SET value and placeholder 2 the WHERE value. For example,
                // renameDevice("TV", "Den TV") runs SET deviceLabel='Den TV' WHERE
                // deviceLabel='TV'.
                statement.bindString(1, newLabel);
                statement.bindString(2, oldLabel);
                try {
                    // start a transaction
                    db.assertNotSuspendingTransaction();
                    db.beginTransaction();
                    try {
                        // The updated row count is discarded and callers get only Unit, so
                        // renaming a label with no rows still completes normally.
                        statement.executeUpdateDelete();
                        db.getOpenHelper().getWritableDatabase().setTransactionSuccessful();
                        unit = Unit.INSTANCE;
                    } finally {
                        db.endTransaction();
                    }
                } finally {
                    updateDeviceLabelStatement.release(statement);
                }
                return unit;
            }
        }, continuation);
    }

    @Override
    public Object getAll(Continuation<? super List<IrCode>> continuation) {
        // Puts non-ignored rows first, since ignore 0 sorts before 1, then orders by device label
        // and by position within each device.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM IrCode  ORDER BY `ignore`, deviceLabel , orderPosition ", 0);
        // false means no transaction; the CancellationSignal is passed so Room can cancel the read
        // along with the coroutine.
        return CoroutinesRoom.execute(this.db, false, new CancellationSignal(), new Callable() {
            @Override
            public final Object call() {
                Long id;
                // The captured query is released in the finally below, so this callable can run
                // only once.
                Cursor cursor = DBUtil.query(db, query, false, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int hexcodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hexcode");
                    int commandLabelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "commandLabel");
                    int deviceLabelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deviceLabel");
                    int ignoreIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ignore");
                    int orderPositionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "orderPosition");
                    int protocolNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "protocolName");
                    int colorNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "colorName");
                    int columnsCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "columnsCount");
                    // getCount() presizes the list; an empty table gives an empty list.
                    ArrayList list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        if (cursor.isNull(idIndex)) {
                            id = null;
                        } else {
                            id = Long.valueOf(cursor.getLong(idIndex));
                        }
                        String hexcode = cursor.getString(hexcodeIndex);
                        String commandLabel = cursor.getString(commandLabelIndex);
                        String deviceLabel = cursor.getString(deviceLabelIndex);
                        // Any nonzero ignore value maps to true.
                        boolean ignore = cursor.getInt(ignoreIndex) != 0;
                        int orderPosition = cursor.getInt(orderPositionIndex);
                        String protocolName = cursor.getString(protocolNameIndex);
                        String colorName = cursor.getString(colorNameIndex);
                        int columnsCount = cursor.getInt(columnsCountIndex);
                        list.add(new IrCode(id, hexcode, commandLabel, deviceLabel, ignore, orderPosition, protocolName, colorName, columnsCount));
                    }
                    return list;
                } finally {
                    cursor.close();
                    // query.release() follows close() in the same finally, so it runs on success and on
                    // error.
                    query.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object countActive(Continuation<? super Integer> continuation) {
        // COUNT(id) skips rows whose id is NULL, unlike COUNT(*).
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(id) FROM IrCode WHERE  `ignore`= 0", 0);
        return CoroutinesRoom.execute(this.db, false, new CancellationSignal(), new Callable() {
            @Override
            public final Object call() {
                Cursor cursor = DBUtil.query(db, query, false, null);
                try {
                    // An aggregate without GROUP BY returns exactly one row, so the 0 branch only
                    // covers an empty cursor.
                    if (cursor.moveToFirst()) {
                        return Integer.valueOf(cursor.getInt(0));
                    }
                    return 0;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object countIgnoredByHexcode(String hexcode, Continuation<? super Integer> continuation) {
        // Counts ignored rows that share the hexcode; for example, two ignored rows and one active
        // row with that hexcode give 2.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(id) FROM IrCode WHERE `hexcode`=? AND `ignore`= 1", 1);
        query.bindString(1, hexcode);
        // Closing the cursor and releasing this query fall to CountByHexcodeQuery's finally, as
        // with the other one-shot reads.
        return CoroutinesRoom.execute(this.db, false, new CancellationSignal(), new CountByHexcodeQuery(this, query), continuation);
    }
}
