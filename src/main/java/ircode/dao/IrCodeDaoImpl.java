package ircode.dao;

import app.ircode.DeleteIrCodeCoroutine;

import android.database.Cursor;
import android.os.CancellationSignal;

import de.k_2;

import e5.n_2;
import e5.p_2;
import e5.r_2;

import ie.i_2;

import ircode.IrCode;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/**
 * Each read builds its own p_2 per call. One-shot reads call query.m() in finally; observed reads
 * leave that to their Callable's finalize().
 */
public final class IrCodeDaoImpl implements IrCodeDao {
    public final n_2 db;
    public final IrCodeDeleteAdapter deleteAdapter;
    public final DeleteDeviceStatement deleteDeviceStatement;
    public final DeleteIgnoredStatement deleteIgnoredStatement;
    public final IrCodeInsertAdapter insertAdapter;
    public final UpdateDeviceLabelStatement updateDeviceLabelStatement;

    public IrCodeDaoImpl(n_2 roomDatabase) {
        this.db = roomDatabase;
        this.insertAdapter = new IrCodeInsertAdapter(roomDatabase, 1);
        this.deleteAdapter = new IrCodeDeleteAdapter(roomDatabase, 0);
        this.updateDeviceLabelStatement = new UpdateDeviceLabelStatement(roomDatabase);
        this.deleteDeviceStatement = new DeleteDeviceStatement(roomDatabase);
        this.deleteIgnoredStatement = new DeleteIgnoredStatement(roomDatabase);
        new UpdateColumnsCountStatement(roomDatabase);
    }

    @Override
    public r_2 observeIgnored() {
        // The first argument to p_2.i is 0 here and 1 where the SQL has one placeholder, as in
        // observeByDevice.
        final p_2 query = p_2.i(0, "SELECT * FROM IrCode WHERE `ignore`= 1 ORDER BY orderPosition ASC");
        return this.db.e.b(new String[]{"IrCode"}, new IgnoredIrCodesQuery(this, query));
    }

    @Override
    public r_2 observeByDevice(String deviceLabel) {
        // Ignored rows are excluded, so a device whose codes are all ignored yields an empty list.
        final p_2 query = p_2.i(1, "SELECT * FROM IrCode WHERE `ignore`= 0 AND deviceLabel=? ORDER BY orderPosition ASC");
        query.v(1, deviceLabel);
        return this.db.e.b(new String[]{"IrCode"}, new DeviceIrCodesQuery(this, query));
    }

    @Override
    public r_2 observeDeviceLabels() {
        // A label whose rows are all ignored is left out here, though observeDeviceInfo still
        // finds it.
        final p_2 query = p_2.i(0, "SELECT DISTINCT deviceLabel FROM IrCode WHERE `ignore`= 0 ORDER BY deviceLabel ASC");
        return this.db.e.b(new String[]{"IrCode"}, new DeviceLabelsQuery(this, query));
    }

    @Override
    public r_2 observeDeviceInfo(String deviceLabel) {
        // There is no ORDER BY, so which of the device's rows supplies columnsCount is
        // unspecified, and ignored rows can be picked.
        final p_2 query = p_2.i(1, "SELECT deviceLabel,columnsCount FROM IrCode WHERE deviceLabel=? LIMIT 1");
        query.v(1, deviceLabel);
        return this.db.e.b(new String[]{"IrCode"}, new DeviceInfoQuery(this, query));
    }

    @Override
    public Object insertIrCode(final IrCode irCode, i_2 continuation) {
        // The result is the Long produced by InsertIrCodeCallable.
        return fa.b_2.Q(this.db, new InsertIrCodeCallable(this, irCode), continuation);
    }

    @Override
    public Object deleteIrCode(IrCode irCode, DeleteIrCodeCoroutine deleteIrCodeCoroutine) {
        return fa.b_2.Q(this.db, new DeleteIrCodeCallable(this, irCode), deleteIrCodeCoroutine);
    }

    @Override
    public Object deleteDevice(final String deviceLabel, Continuation<? super k_2> continuation) {
        return fa.b_2.Q(this.db, new Callable() {
            @Override
            public final Object call() {
                k_2 unit;
                i5.f_2 statement = deleteDeviceStatement.a();
                statement.v(1, deviceLabel);
                try {
                    // start a transaction
                    db.a();
                    db.a();
                    i5.b_2 database = db.e().L0();
                    db.e.g(database);
                    if (database.j0()) {
                        database.u0();
                    } else {
                        database.k();
                    }
                    // If C() throws, o0() is skipped but db.h() still runs; the outer finally then
                    // hands the statement back to deleteDeviceStatement.
                    try {
                        statement.C();
                        db.e().L0().o0();
                        unit = k_2.a;
                    } finally {
                        db.h();
                    }
                } finally {
                    deleteDeviceStatement.d(statement);
                }
                return unit;
            }
        }, continuation);
    }

    @Override
    public Object deleteIgnored(Continuation<? super k_2> continuation) {
        return fa.b_2.Q(this.db, new Callable() {
            @Override
            public final Object call() {
                k_2 unit;
                // Same shape as deleteDevice, with nothing to bind because the SQL has no
                // placeholder.
                i5.f_2 statement = deleteIgnoredStatement.a();
                try {
                    // start a transaction
                    db.a();
                    db.a();
                    i5.b_2 database = db.e().L0();
                    db.e.g(database);
                    if (database.j0()) {
                        database.u0();
                    } else {
                        database.k();
                    }
                    try {
                        statement.C();
                        db.e().L0().o0();
                        unit = k_2.a;
                    } finally {
                        db.h();
                    }
                } finally {
                    deleteIgnoredStatement.d(statement);
                }
                return unit;
            }
        }, continuation);
    }

    @Override
    public Object renameDevice(final String oldLabel, final String newLabel, Continuation<? super k_2> continuation) {
        return fa.b_2.Q(this.db, new Callable() {
            @Override
            public final Object call() {
                k_2 unit;
                i5.f_2 statement = updateDeviceLabelStatement.a();
                // Index 1 is the SET value and index 2 the WHERE value, so swapping them renames
                // the wrong way. If newLabel already exists, both devices' rows merge under it.
                statement.v(1, newLabel);
                statement.v(2, oldLabel);
                try {
                    // start a transaction
                    db.a();
                    db.a();
                    i5.b_2 database = db.e().L0();
                    db.e.g(database);
                    if (database.j0()) {
                        database.u0();
                    } else {
                        database.k();
                    }
                    try {
                        statement.C();
                        db.e().L0().o0();
                        unit = k_2.a;
                    } finally {
                        db.h();
                    }
                } finally {
                    updateDeviceLabelStatement.d(statement);
                }
                return unit;
            }
        }, continuation);
    }

    @Override
    public Object getAll(Continuation<? super List<IrCode>> continuation) {
        // ORDER BY ignore puts active rows (0) before ignored ones (1), then groups by device and
        // orders by position within each device.
        final p_2 query = p_2.i(0, "SELECT * FROM IrCode  ORDER BY `ignore`, deviceLabel , orderPosition ");
        return fa.b_2.P(this.db, new CancellationSignal(), new Callable() {
            @Override
            public final Object call() {
                Long id;
                Cursor cursor = g5.b_2.a(db, query);
                try {
                    int idIndex = g5.a_2.a(cursor, "id");
                    int hexcodeIndex = g5.a_2.a(cursor, "hexcode");
                    int commandLabelIndex = g5.a_2.a(cursor, "commandLabel");
                    int deviceLabelIndex = g5.a_2.a(cursor, "deviceLabel");
                    int ignoreIndex = g5.a_2.a(cursor, "ignore");
                    int orderPositionIndex = g5.a_2.a(cursor, "orderPosition");
                    int protocolNameIndex = g5.a_2.a(cursor, "protocolName");
                    int colorNameIndex = g5.a_2.a(cursor, "colorName");
                    int columnsCountIndex = g5.a_2.a(cursor, "columnsCount");
                    ArrayList list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // A NULL id stays null rather than turning into 0 through getLong.
                        if (cursor.isNull(idIndex)) {
                            id = null;
                        } else {
                            id = Long.valueOf(cursor.getLong(idIndex));
                        }
                        String hexcode = cursor.getString(hexcodeIndex);
                        String commandLabel = cursor.getString(commandLabelIndex);
                        String deviceLabel = cursor.getString(deviceLabelIndex);
                        // Any nonzero stored value counts as ignored, not only 1.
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
                    // query.m() follows close() in the same finally, so it runs on success and on
                    // error.
                    query.m();
                }
            }
        }, continuation);
    }

    @Override
    public Object countActive(Continuation<? super Integer> continuation) {
        // COUNT(id) skips rows whose id is NULL.
        final p_2 query = p_2.i(0, "SELECT COUNT(id) FROM IrCode WHERE  `ignore`= 0");
        return fa.b_2.P(this.db, new CancellationSignal(), new Callable() {
            @Override
            public final Object call() {
                Cursor cursor = g5.b_2.a(db, query);
                try {
                    // COUNT always yields one row, so the 0 branch only covers an empty cursor.
                    if (cursor.moveToFirst()) {
                        return Integer.valueOf(cursor.getInt(0));
                    }
                    return 0;
                } finally {
                    cursor.close();
                    query.m();
                }
            }
        }, continuation);
    }

    @Override
    public Object countIgnoredByHexcode(String hexcode, CountIgnoredContinuation continuation) {
        // Counts only ignored rows with exactly this hexcode; active rows with the same hexcode
        // are not counted.
        final p_2 query = p_2.i(1, "SELECT COUNT(id) FROM IrCode WHERE `hexcode`=? AND `ignore`= 1");
        query.v(1, hexcode);
        return fa.b_2.P(this.db, new CancellationSignal(), new CountByHexcodeQuery(this, query), continuation);
    }
}
