package app.fling;

import androidx.compose.ui.unit.Density;
import android.view.ViewConfiguration;

import q0.j_2;

import x.x_2;
import x.y_2;

import z1.c1_2;

// 记住按当前密度创建的扔动衰减动画规格
public final class ScrollFlingSpec {
    /**
     * Read once, when the class loads.
     */
    public static final float scrollFriction = ViewConfiguration.getScrollFriction();

    public static x_2 rememberFlingAnimation(j_2 composer) {
        composer.f(904445851);
        final Density density = (Density) composer.A(c1_2.e_4);
        x_2 flingAnimation;
        composer.f(1157296644);
        Float density2 = density.getDensity();
        boolean changed = composer.E(density2);
        Object cached = composer.g();
        // FlingSpec is rebuilt only when the density changes or the slot holds j_2.a_2.a;
        // otherwise the cached instance is reused.
        if (changed || cached == j_2.a_2.a) {
            cached = new y_2<>(new FlingSpec(density));
            composer.v(cached);
        }
        flingAnimation = (x_2) cached;
        composer.B();
        composer.B();
        return flingAnimation;
    }


}
