package app.events;

public final class Flags {
    /**
     * Boxed Boolean is not a compile-time constant, so callers read it at runtime.
     */
    public static final Boolean ENABLED = Boolean.TRUE;

    /**
     * Whether this is a full build, which is premium without a purchase. This build is not.
     */
    public static final Boolean IS_FULL = Boolean.FALSE;
}
