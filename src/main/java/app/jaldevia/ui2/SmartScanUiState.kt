package app.jaldevia.ui2

/**
 * The smart scan's state. totalCodesCount is the last valid position, not the size; avgTimer is
 * the average milliseconds per code over the last ten.
 */
data class SmartScanUiState(
    val isRunning: Boolean = false,
    val position: Int = 0,
    val totalCodesCount: Int = 0,
    val avgTimer: Long = 0L,
)
