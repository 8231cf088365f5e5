/*
 * Implements c by walking the registrar's getComponents() list in order and returning a new list
 * of the same size. Each entry whose a field is non-null is replaced by a rebuilt copy, and every
 * other entry is passed through unchanged.
 */
package components;

import com.google.firebase.components.ComponentRegistrar;

import ec.e_2;

import java.util.ArrayList;
import java.util.List;

import ma.b_2;
import ma.f_2;

public final class ComponentCollector implements f_2 {
    @Override
    public final List<b_2<?>> c(ComponentRegistrar componentRegistrar) {
        b_2<?> component;
        ArrayList list = new ArrayList<>();
        for (b_2<?> registeredComponent : (List<b_2<?>>) (List) componentRegistrar.getComponents()) {
            String name = registeredComponent.a;
            if (name != null) {
                // rebuild the named component around a wrapping factory
                e_2 factory = new e_2(1, registeredComponent, name);
                // The original's a through e and g are passed on as read, in that order, with the
                // new e_2 in the sixth slot, so only that slot differs from the original.
                component = new b_2<>(name, registeredComponent.b, registeredComponent.c, registeredComponent.d, registeredComponent.e, factory, registeredComponent.g);
            } else {
                component = registeredComponent;
            }
            list.add(component);
        }
        return list;
    }
}
