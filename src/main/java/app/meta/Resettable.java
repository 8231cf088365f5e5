package app.meta;

/**
 * Инициализируемый объект с возможностью сброса значения
 */
public interface Resettable<T, V> extends ve.j_2<V>, pe.l_2<T, V> {
    /** Вводит объект в нулевое значение */
    public void reset();
}
