package ircode.dao;

import android.database.Cursor;

import e5.p_2;

import ircode.IrCode;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class DeviceIrCodesQuery implements Callable {
    public final IrCodeDaoImpl dao;
    public final p_2 query;

    public DeviceIrCodesQuery(IrCodeDaoImpl irCodeDaoImpl, p_2 query) {
        this.dao = irCodeDaoImpl;
        this.query = query;
    }

    @Override
    public final Object call() {
        Long id;
        Cursor cursor = g5.b_2.a(this.dao.db, this.query);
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
                // A NULL id stays null instead of reading as 0.
                if (cursor.isNull(idIndex)) {
                    id = null;
                } else {
                    id = Long.valueOf(cursor.getLong(idIndex));
                }
                // ignore is true for any nonzero value. Arguments follow the same IrCode
                // constructor order used in getAll.
                list.add(new IrCode(id, cursor.getString(hexcodeIndex), cursor.getString(commandLabelIndex), cursor.getString(deviceLabelIndex), cursor.getInt(ignoreIndex) != 0, cursor.getInt(orderPositionIndex), cursor.getString(protocolNameIndex), cursor.getString(colorNameIndex), cursor.getInt(columnsCountIndex)));
            }
            return list;
        } finally {
            cursor.close();
        }
    }

    @Override
    public final void finalize() {
        this.query.m();
    }
}
