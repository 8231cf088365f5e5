/*
 * Fills the shared configure screen with the widget title and one placeholder key labelled "?",
 * the single slot to fill.
 */
package app.widget

import ircode.IrCode
import ru.mineza.ircodefinder.R

/** Configures the one-key widget: its single slot takes a key of a saved remote. */
class OneKeyWidgetConfigureActivity : WidgetConfigureActivity() {
    override val title: String get() = getString(R.string.widget_title)
    override val commands: ArrayList<IrCode> = arrayListOf(IrCode(commandLabel = "?"))
}
