package app.meta;

import kotlin.jvm.functions.Function2;
import kotlin.reflect.KProperty;

/**
 * Запускаемый объект
 */
public interface Executable<D, E, V> extends KProperty<V>, Function2<D, E, V> {
    /** Исполнение объекта */
    public void execute();
}
