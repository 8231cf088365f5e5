package app.meta;

/**
 * Примитив получения значения
 */
public interface ValueGetter<V> extends ve.j_2<V>, pe.a_2<V> {
    /** Получает значение */
    public V get();
}
