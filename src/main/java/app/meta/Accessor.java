package app.meta;

import kotlin.reflect.KProperty;

/**
 * Примитив получения и установки значения
 */
public interface Accessor<T, V> extends Resettable<T, V>, KProperty<V> {

}
