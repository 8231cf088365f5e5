package app.coroutines;

public final class ProcessorCounter {
    /**
     * Read once when the class loads. Later changes to the processor count are not seen.
     */
    public static final int PROCESSOR_COUNT = Runtime.getRuntime().availableProcessors();
}
