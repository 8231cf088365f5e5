package app.meta;

/**
 * Примитив получения и установки значения
 */
public interface Accessor<T, V> extends Resettable<T, V>, ve.j_2<V> {

}
