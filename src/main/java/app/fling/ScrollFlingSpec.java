/*
 * Gives composables an x_2 built by wrapping a FlingSpec in y_2, remembered in the composition and
 * keyed on LocalDensity's density value. The platform scroll friction is read once when the class
 * loads and is used as the scale by every FlingSpec.
 */
package app.fling;

import android.view.ViewConfiguration;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.unit.Density;

import x.x_2;
import x.y_2;

// 记住按当前密度创建的扔动衰减动画规格
public final class ScrollFlingSpec {
    public static final float scrollFriction = ViewConfiguration.getScrollFriction();

    public static x_2 rememberFlingAnimation(Composer composer) {
        // Both groups opened here are closed at the end in reverse order, so an early return
        // between them would unbalance the composer.
        composer.startReplaceableGroup(904445851);
        final Density density = composer.consume(CompositionLocalsKt.getLocalDensity());
        x_2 flingAnimation;
        composer.startReplaceableGroup(1157296644);
        Float density2 = density.getDensity();
        boolean changed = composer.changed(density2);
        Object cached = composer.rememberedValue();
        // FlingSpec is rebuilt only when the density changes or the slot holds Composer.Companion.getEmpty();
        // otherwise the cached instance is reused.
        if (changed || cached == Composer.Companion.getEmpty()) {
            cached = new y_2<>(new FlingSpec(density));
            composer.updateRememberedValue(cached);
        }
        flingAnimation = (x_2) cached;
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
        return flingAnimation;
    }


}
