/*
 * Wraps x.g_2.a in a composable call that returns a State for a long color value. It remembers,
 * across recompositions, the p1_2 object derived from s_2.f(colorValue), and passes it along with
 * animationSpec and the label "ColorAnimation".
 */
package app.fling;

import app.dispatch.s_2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

import x.d0_2;
import x.p1_2;

public final class ColorAnimationKt {

    public static final State animateColor(long colorValue, d0_2 animationSpec, Composer composer) {
        // Each startReplaceableGroup here is closed by an endReplaceableGroup before the return;
        // dropping either pair would unbalance the composer's group stack.
        composer.startReplaceableGroup(-451899108);
        k1.c_2 color = s_2.f(colorValue);
        composer.startReplaceableGroup(1157296644);
        boolean changed = composer.changed(color);
        Object cached = composer.rememberedValue();
        // The p1_2 value is rebuilt only when changed is true or the slot holds Composer.Companion.getEmpty(), and is
        // reused otherwise.
        if (changed || cached == Composer.Companion.getEmpty()) {
            cached = (p1_2) w.d_2.a_5.invoke(s_2.f(colorValue));
            composer.updateRememberedValue(cached);
        }
        composer.endReplaceableGroup();
        State animateValueAsState = x.g_2.a(new s_2(colorValue), (p1_2) cached, animationSpec, "ColorAnimation", null, composer, 576);
        composer.endReplaceableGroup();
        return animateValueAsState;
    }
}
