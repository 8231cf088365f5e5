package app.events;

public final class Flags {
    /**
     * Boxed Boolean is not a compile-time constant, so callers read it at runtime.
     */
    public static final Boolean ENABLED = Boolean.TRUE;
}
