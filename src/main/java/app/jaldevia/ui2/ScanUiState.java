/*
 * Holds an immutable snapshot of a scan: whether it runs, the device and command positions, their
 * totals and a timer value. Updates go through copy, which rebuilds the whole object and uses a
 * bitmask to choose, field by field, between the old state and the given arguments. equals and
 * hashCode cover all six fields, so two states match only when every field does.
 */
package app.jaldevia.ui2;

public final class ScanUiState {
    public final boolean isRunning;
    public final int devPosition;
    public final int commandPosition;
    public final long avgTimer;
    public final int totalDevCodesCount;
    public final int totalCommandCodesCount;

    public ScanUiState() {
        // Mask 63 has bits 8 and 0x10 set, so both totals are 0 and every field starts at zero or
        // false.
        this(0, 0, 63);
    }

    // Set bits of mask take the value from state; the totals fall back to 0 otherwise
    public static ScanUiState copy(ScanUiState state, boolean isRunning, int devPosition, int commandPosition, long avgTimer, int mask) {
        // Example: mask 59 (0b111011) keeps everything from state except commandPosition; mask 57
        // (0b111001) also takes devPosition from the argument.
        boolean running = (mask & 1) != 0 ? state.isRunning : isRunning;
        int dev = (mask & 2) != 0 ? state.devPosition : devPosition;
        int command = (mask & 4) != 0 ? state.commandPosition : commandPosition;
        int totalDev = (mask & 8) != 0 ? state.totalDevCodesCount : 0;
        int totalCommand = (mask & 0x10) != 0 ? state.totalCommandCodesCount : 0;
        long timer = (mask & 0x20) != 0 ? state.avgTimer : avgTimer;
        return new ScanUiState(running, dev, command, totalDev, totalCommand, timer);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ScanUiState)) {
            return false;
        }
        ScanUiState other = (ScanUiState) o;
        if (isRunning != other.isRunning) {
            return false;
        }
        if (devPosition != other.devPosition) {
            return false;
        }
        if (commandPosition != other.commandPosition) {
            return false;
        }
        if (totalDevCodesCount != other.totalDevCodesCount) {
            return false;
        }
        if (totalCommandCodesCount != other.totalCommandCodesCount) {
            return false;
        }
        return avgTimer == other.avgTimer;
    }

    @Override
    public final int hashCode() {
        // 1231 and 1237 are Boolean.hashCode's values, and the long's high and low halves are
        // folded as in Long.hashCode.
        int result = (((((isRunning ? 1231 : 1237) * 31 + devPosition) * 31 + commandPosition) * 31
                + totalDevCodesCount) * 31 + totalCommandCodesCount) * 31;
        return result + (int) (avgTimer ^ avgTimer >>> 32);
    }

    @Override
    public final String toString() {
        return "ScanUiState(isRunning=" + isRunning + ", devPosition=" + devPosition + ", commandPosition=" + commandPosition
                + ", totalDevCodesCount=" + totalDevCodesCount + ", totalCommandCodesCount=" + totalCommandCodesCount
                + ", avgTimer=" + avgTimer + ")";
    }

    public ScanUiState(boolean isRunning, int devPosition, int commandPosition, int totalDevCodesCount, int totalCommandCodesCount, long avgTimer) {
        this.isRunning = isRunning;
        this.devPosition = devPosition;
        this.commandPosition = commandPosition;
        this.totalDevCodesCount = totalDevCodesCount;
        this.totalCommandCodesCount = totalCommandCodesCount;
        this.avgTimer = avgTimer;
    }

    public ScanUiState(int totalDevCodes, int totalCommCodes, int mask) {
        // Here a set bit zeroes a total instead of keeping it: mask 39 (0b100111) leaves bits 8
        // and 0x10 clear, so both totals come from the arguments.
        this(false, 0, 0, (mask & 8) != 0 ? 0 : totalDevCodes, (mask & 0x10) != 0 ? 0 : totalCommCodes, 0L);
    }
}
