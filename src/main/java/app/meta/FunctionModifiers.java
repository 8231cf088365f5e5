/*
 * Extends KCallable and Function with four modifier flags and redeclares KCallable's isSuspend.
 */
package app.meta;

import kotlin.Function;
import kotlin.reflect.KCallable;

/**
 * Модификаторы функции
 */
public interface FunctionModifiers<R> extends KCallable<R>, Function<R> {
    public boolean isExternal();
    public boolean isInfix();
    public boolean isInline();
    public boolean isOperator();
    @Override
    public boolean isSuspend();
}
