/*
 * Walks a two-level scan over device codes and command codes, keeping the position in a Compose
 * MutableState of ScanUiState. step moves one command forward or back and rolls over to the next
 * or previous device at the ends of the command range. isAtEnd checks for the last pair, and
 * currentCodeText asks IrCodeFactory for the hex code at the current pair.
 */
package app.jaldevia.ui2;

import android.os.Vibrator;

import androidx.lifecycle.ViewModel;

import app.ircode.IrCodeFactory;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ScanViewModel extends ViewModel {
    public Vibrator vibrator;

    public final List<String> devCodes;
    public final List<String> commandCodes;
    public final int chunkSize;
    public void step(boolean forward) {
        ScanUiState value = this.uiState.getValue();
        int devPosition = value.devPosition;
        int commandPosition = value.commandPosition;
        if (forward) {
            int nextCommand = commandPosition + 1;
            // Forward steps stay within the first chunkSize commands; with at least 256 commands,
            // position (0, 255) moves to device 1, command 0 under mask 57, and at the last device
            // nothing changes.
            if (nextCommand >= 0 && nextCommand < CollectionsKt.take(commandCodes, chunkSize).size()) {
                this.uiState.setValue(ScanUiState.copy(value, false, 0, nextCommand, 0L, 59));
            } else {
                int nextDev = devPosition + 1;
                if (0 <= nextDev && nextDev < devCodes.size()) {
                    this.uiState.setValue(ScanUiState.copy(value, false, nextDev, 0, 0L, 57));
                }
            }
        } else {
            int prevCommand = commandPosition - 1;
            if (0 <= prevCommand && prevCommand < commandCodes.size()) {
                this.uiState.setValue(ScanUiState.copy(value, false, 0, prevCommand, 0L, 59));
            } else {
                int prevDev = devPosition - 1;
                if (0 <= prevDev && prevDev < devCodes.size()) {
                    // Mask 57 again: the device steps back and the command is set to
                    // CollectionsKt.getLastIndex(commandCodes).
                    this.uiState.setValue(ScanUiState.copy(value, false, prevDev, CollectionsKt.getLastIndex(commandCodes), 0L, 57));
                }
            }
        }
    }
    public final String currentCodeText() {
        ScanUiState value = this.uiState.getValue();
        int devPosition = value.devPosition;
        int commandPosition = value.commandPosition;
        IrCodeFactory factory = IrCodeFactory.INSTANCE;
        return factory.buildIrCode(devPosition, commandPosition).getHexcode();
    }

    public final boolean isAtEnd() {
        ScanUiState state = this.uiState.getValue();
        // The totals hold last indices, not counts, so this is true exactly at the final device
        // and final command.
        if (state.devPosition == state.totalDevCodesCount) {
            if (state.commandPosition == state.totalCommandCodesCount) {
                return true;
            }
            return false;
        }

        return false;
    }
    public final MutableState<ScanUiState> uiState;

    public ScanViewModel() {
        super();
        IrCodeFactory factory = IrCodeFactory.INSTANCE;
        this.devCodes = factory.getShortCodes();
        this.commandCodes = factory.getHexTable();
        this.chunkSize = 256;
        // Totals are stored as last indices (size - 1), with mask 39 so the constructor keeps
        // them; structuralEqualityPolicy treats a write of an equal ScanUiState as no change.
        this.uiState = SnapshotStateKt.mutableStateOf(new ScanUiState(this.devCodes.size() - 1, CollectionsKt.take(this.commandCodes, this.chunkSize).size() - 1, 39), SnapshotStateKt.structuralEqualityPolicy());
    }
}
