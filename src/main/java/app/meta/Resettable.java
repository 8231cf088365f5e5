package app.meta;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.KProperty;

/**
 * Инициализируемый объект с возможностью сброса значения
 */
public interface Resettable<T, V> extends KProperty<V>, Function1<T, V> {
    /** Вводит объект в нулевое значение */
    public void reset();
}
