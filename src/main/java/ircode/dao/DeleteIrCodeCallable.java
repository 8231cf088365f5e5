package ircode.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomDatabase;

import ircode.IrCode;

import java.util.concurrent.Callable;

public final class DeleteIrCodeCallable implements Callable {
    public final IrCodeDaoImpl dao;
    public final IrCode irCode;

    public DeleteIrCodeCallable(IrCodeDaoImpl irCodeDaoImpl, IrCode irCode) {
        this.dao = irCodeDaoImpl;
        this.irCode = irCode;
    }

    @Override
    public final Object call() {
        IrCodeDaoImpl irCodeDaoImpl = this.dao;
        RoomDatabase db = irCodeDaoImpl.db;
        // start a transaction
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        // A throw from bind or executeUpdateDelete() skips setTransactionSuccessful(). The statement is
        // handed back to the adapter before db.endTransaction() runs.
        try {
            IrCodeDeleteAdapter deleteAdapter = irCodeDaoImpl.deleteAdapter;
            SupportSQLiteStatement statement = deleteAdapter.acquire();
            int delete;
            try {
                deleteAdapter.bind(statement, this.irCode);
                delete = statement.executeUpdateDelete();
            } finally {
                deleteAdapter.release(statement);
            }
            db.getOpenHelper().getWritableDatabase().setTransactionSuccessful();
            // Returned from inside the try, so db.endTransaction() still runs after the value is taken.
            return Integer.valueOf(delete);
        } finally {
            db.endTransaction();
        }
    }
}
