package ircode.dao;

import e5.n_2;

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
        n_2 db = irCodeDaoImpl.db;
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
        // If bind or N0() throws, o0() is skipped yet both finally blocks run: the statement goes
        // back to the adapter, then db.h() runs.
        try {
            IrCodeInsertAdapter insertAdapter = irCodeDaoImpl.insertAdapter;
            i5.f_2 statement = insertAdapter.a();
            long insertedId;
            try {
                insertAdapter.bind(statement, this.irCode);
                insertedId = statement.N0();
            } finally {
                insertAdapter.d(statement);
            }
            // This boxed N0() value is what the caller of insertIrCode receives.
            l = Long.valueOf(insertedId);
            db.e().L0().o0();
        } finally {
            db.h();
        }
        return l;
    }
}
