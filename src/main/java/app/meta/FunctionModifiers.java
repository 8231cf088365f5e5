package app.meta;

/**
 * Модификаторы функции
 */
public interface FunctionModifiers<R> extends ve.b_2<R>, de.a_2<R> {
    /**
     * Only isSuspend overrides a supertype member; the other three flags are declared here.
     */
    public boolean isExternal();
    public boolean isInfix();
    public boolean isInline();
    public boolean isOperator();
    @Override
    public boolean isSuspend();
}
