package app.jaldevia.ui2;

import android.os.Vibrator;

import androidx.lifecycle.ViewModel;

import app.ircode.IrCodeFactory;

import ee.r_2;

import java.util.List;

import q0.h3_2;
import q0.l1_2;

public final class ScanViewModel extends ViewModel {
    public Vibrator vibrator;

    public final List<String> devCodes;
    public final List<String> commandCodes;
    public final int chunkSize;
    /**
     * Forward moves to the next command, or to the next device with command 0 past the last one.
     * Backward moves to the previous command, or to the previous device. At either end nothing
     * changes.
     */
    public void step(boolean forward) {
        ScanUiState value = (ScanUiState) this.uiState.getValue();
        int devPosition = value.devPosition;
        int commandPosition = value.commandPosition;
        if (forward) {
            int nextCommand = commandPosition + 1;
            if (nextCommand >= 0 && nextCommand < r_2.M0((Iterable) commandCodes, chunkSize).size()) {
                // Mask 59 keeps every field from state except commandPosition, so isRunning and
                // avgTimer carry over.
                this.uiState.setValue(ScanUiState.copy(value, false, 0, nextCommand, 0L, 59));
            } else {
                int nextDev = devPosition + 1;
                if (0 <= nextDev && nextDev < devCodes.size()) {
                    // Mask 57 takes both positions from the arguments, so the command restarts at
                    // 0 on the new device.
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
                    // r1.c_2.F(commandCodes).
                    this.uiState.setValue(ScanUiState.copy(value, false, prevDev, r1.c_2.F(commandCodes), 0L, 57));
                }
            }
        }
    }
    public final String currentCodeText() {
        ScanUiState value = (ScanUiState) this.uiState.getValue();
        int devPosition = value.devPosition;
        int commandPosition = value.commandPosition;
        IrCodeFactory factory = IrCodeFactory.INSTANCE;
        return IrCodeFactory.buildIrCode(devPosition, commandPosition).getText();
    }

    public final boolean isAtEnd() {
        ScanUiState state2 = (ScanUiState) this.uiState.getValue();
        // The totals hold last valid indices, not counts, so the end is reached when both
        // positions equal them.
        if (state2.devPosition == state2.totalDevCodesCount) {
            ScanUiState state = (ScanUiState) this.uiState.getValue();
            if (state.commandPosition == state.totalCommandCodesCount) {
                return true;
            }
            return false;
        }

        return false;
    }
    public final l1_2 uiState;

    public ScanViewModel() {
        super();
        IrCodeFactory factory = IrCodeFactory.INSTANCE;
        this.devCodes = IrCodeFactory.getShortCodes();
        this.commandCodes = IrCodeFactory.getHexTable();
        this.chunkSize = 256;
        // Totals are stored as size minus 1, the last indices. Mask 39 (1+2+4+0x20) leaves bits 8
        // and 0x10 clear, so the totals are kept.
        this.uiState = y7.b_2.v0(new ScanUiState(this.devCodes.size() - 1, r_2.M0((Iterable) this.commandCodes, this.chunkSize).size() - 1, 39), h3_2.a);
    }
}
