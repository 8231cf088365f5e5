package app.meta;

import pe.p_2;

/**
 * Запускаемый объект
 */
public interface Executable<D, E, V> extends ve.j_2<V>, p_2<D, E, V> {
    /** Исполнение объекта */
    public void execute();
}
