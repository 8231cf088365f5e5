package ircode.dao;

import e5.n_2;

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
        // A throw from bind or C() skips o0(). The statement is handed back to the adapter before
        // db.h() runs.
        try {
            IrCodeDeleteAdapter deleteAdapter = irCodeDaoImpl.deleteAdapter;
            i5.f_2 statement = deleteAdapter.a();
            int delete;
            try {
                deleteAdapter.bind(statement, this.irCode);
                delete = statement.C();
            } finally {
                deleteAdapter.d(statement);
            }
            db.e().L0().o0();
            // Returned from inside the try, so db.h() still runs after the value is taken.
            return Integer.valueOf(delete);
        } finally {
            db.h();
        }
    }
}
