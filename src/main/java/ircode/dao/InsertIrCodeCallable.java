package ircode.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomDatabase;

import ircode.IrCode;

import java.util.concurrent.Callable;

public final class InsertIrCodeCallable implements Callable {
    public final IrCodeDaoImpl dao;
    public final IrCode irCode;

    public InsertIrCodeCallable(IrCodeDaoImpl irCodeDaoImpl, IrCode irCode) {
        this.dao = irCodeDaoImpl;
        this.irCode = irCode;
    }

    @Override
    public final Object call() {
        Long l;
        IrCodeDaoImpl irCodeDaoImpl = this.dao;
        RoomDatabase db = irCodeDaoImpl.db;
        // start a transaction
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        // If bind or executeInsert() throws, setTransactionSuccessful() is skipped yet both finally
        // blocks run: the statement goes back to the adapter, then db.endTransaction() runs.
        try {
            IrCodeInsertAdapter insertAdapter = irCodeDaoImpl.insertAdapter;
            SupportSQLiteStatement statement = insertAdapter.acquire();
            long insertedId;
            try {
                insertAdapter.bind(statement, this.irCode);
                insertedId = statement.executeInsert();
            } finally {
                insertAdapter.release(statement);
            }
            // This boxed executeInsert() value is what the caller of insertIrCode receives.
            l = Long.valueOf(insertedId);
            db.getOpenHelper().getWritableDatabase().setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return l;
    }
}
