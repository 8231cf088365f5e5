package app.meta;

import androidx.lifecycle.ViewModel;

/**
 * Декларируемый примитив
 */
public interface Declaration<T> extends ve.d_2, ve.a_2 {
    /** Имя декларируемого примитива */
    public String name();

    /** Проверка совместимого типа родительского объекта */
    public boolean accepts(ViewModel parentType);
}
