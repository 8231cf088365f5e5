package app.meta;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;

/**
 * Примитив получения значения
 */
public interface ValueGetter<V> extends KProperty<V>, Function0<V> {
    /** Получает значение */
    public V get();
}
