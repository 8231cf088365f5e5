package ircode.dao;

import app.ircode.DeleteIrCodeCoroutine;

import de.k_2;

import e5.r_2;

import ie.i_2;

import ircode.IrCode;

import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * Methods taking a continuation return Object as Kotlin suspend functions do; the observe methods
 * take none and return r_2 directly.
 */
public interface IrCodeDao {
    Object countActive(Continuation<? super Integer> continuation);

    Object countIgnoredByHexcode(String hexcode, CountIgnoredContinuation continuation);

    Object deleteDevice(String deviceLabel, Continuation<? super k_2> continuation);

    Object deleteIgnored(Continuation<? super k_2> continuation);

    Object deleteIrCode(IrCode irCode, DeleteIrCodeCoroutine deleteIrCodeCoroutine);

    Object getAll(Continuation<? super List<IrCode>> continuation);

    Object insertIrCode(IrCode irCode, i_2 continuation);

    r_2 observeByDevice(String deviceLabel);

    r_2 observeDeviceInfo(String deviceLabel);

    r_2 observeDeviceLabels();

    r_2 observeIgnored();

    /**
     * Affects every row labelled oldLabel, ignored ones included.
     */
    Object renameDevice(String oldLabel, String newLabel, Continuation<? super k_2> continuation);
}
