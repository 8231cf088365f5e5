package app.jaldevia.ui2;

public final class SmartScanUiState {
    public final boolean isRunning;
    public final int position;
    public final long avgTimer;
    public final int totalCodesCount;

    public SmartScanUiState() {
        // Mask 15 includes bit 4, so the total is 0 and every field starts at zero or false.
        this(0, 15);
    }

    // Set bits of mask take the value from state; the total falls back to 0 otherwise
    public static SmartScanUiState copy(SmartScanUiState state, boolean isRunning, int position, long avgTimer, int mask) {
        // Bits: 1 isRunning, 2 position, 4 totalCodesCount, 8 avgTimer; a clear bit 4 zeroes the
        // total.
        boolean running = (mask & 1) != 0 ? state.isRunning : isRunning;
        int pos = (mask & 2) != 0 ? state.position : position;
        int total = (mask & 4) != 0 ? state.totalCodesCount : 0;
        long timer = (mask & 8) != 0 ? state.avgTimer : avgTimer;
        // The constructor takes avgTimer first and isRunning last, so a swapped argument order
        // cannot be caught by type for position and total.
        return new SmartScanUiState(timer, pos, total, running);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SmartScanUiState)) {
            return false;
        }
        SmartScanUiState other = (SmartScanUiState) o;
        if (isRunning != other.isRunning) {
            return false;
        }
        if (position != other.position) {
            return false;
        }
        if (totalCodesCount != other.totalCodesCount) {
            return false;
        }
        return avgTimer == other.avgTimer;
    }

    @Override
    public final int hashCode() {
        // Boolean.hashCode values, over exactly the fields equals compares.
        int result = (((isRunning ? 1231 : 1237) * 31 + position) * 31 + totalCodesCount) * 31;
        return result + (int) (avgTimer ^ avgTimer >>> 32);
    }

    @Override
    public final String toString() {
        return "SmartScanUiState(isRunning=" + isRunning + ", position=" + position + ", totalCodesCount=" + totalCodesCount
                + ", avgTimer=" + avgTimer + ")";
    }

    public SmartScanUiState(long avgTimer, int position, int totalCodesCount, boolean isRunning) {
        this.isRunning = isRunning;
        this.position = position;
        this.totalCodesCount = totalCodesCount;
        this.avgTimer = avgTimer;
    }

    public SmartScanUiState(int totalCodesCount, int mask) {
        // A set bit 4 zeroes the total here, the opposite sense from copy.
        this(0L, 0, (mask & 4) != 0 ? 0 : totalCodesCount, false);
    }
}
