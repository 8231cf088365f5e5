package app.fling;

import app.dispatch.s_2;

import q0.e3_2;
import q0.j_2;

import x.d0_2;
import x.p1_2;

public final class ColorAnimationKt {

    public static final e3_2 animateColor(long colorValue, d0_2 animationSpec, j_2 composer) {
        composer.f(-451899108);
        k1.c_2 color = s_2.f(colorValue);
        composer.f(1157296644);
        boolean changed = composer.E(color);
        Object cached = composer.g();
        // The p1_2 value is rebuilt only when changed is true or the slot holds j_2.a_2.a, and is
        // reused otherwise.
        if (changed || cached == j_2.a_2.a) {
            cached = (p1_2) w.d_2.a_5.invoke(s_2.f(colorValue));
            composer.v(cached);
        }
        composer.B();
        e3_2 animateValueAsState = x.g_2.a(new s_2(colorValue), (p1_2) cached, animationSpec, "ColorAnimation", null, composer, 576);
        composer.B();
        return animateValueAsState;
    }
}
