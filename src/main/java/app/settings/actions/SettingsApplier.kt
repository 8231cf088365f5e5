/*
 * Callable that hands the constant v_2.B and the stored host to the given editor's b.
 */
package app.settings.actions

import e2.b0_2
import e2.v_2
import f2.a_2

internal class SettingsApplier(
    private val host: a_2
) : (b0_2) -> Unit {
    override fun invoke(editor: b0_2) {
        editor.b(v_2.B, host)
    }
}
