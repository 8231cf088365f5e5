/*
 * Provides a home-screen widget that sends a stored IR key when tapped. saveKeys turns codes into
 * a label, frequency and timings, stores them as JSON per widget id in the app's shared
 * preferences, and redraws the widget. update draws the first key's label and attaches a
 * broadcast, which onReceive turns back into a transmit through IrServiceImpl. loadKeys is the
 * only reader of that JSON.
 */
package widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import app.syvelor.IrServiceImpl
import com.google.gson.Gson
import ircode.IrCode
import kotlinx.coroutines.runBlocking
import ru.mineza.ircodefinder.R

/**
 * The home-screen widget: shows the key that its configure screen stored and sends that key's
 * pattern when it is tapped.
 */
class IrKeyWidget : AppWidgetProvider() {

    override fun onUpdate(context: Context, manager: AppWidgetManager, appWidgetIds: IntArray) {
        appWidgetIds.forEach { update(context, manager, it) }
    }

    override fun onReceive(context: Context, intent: Intent) {
        // Handles its own send action and leaves every other broadcast, including the system
        // update, to AppWidgetProvider, which calls onUpdate.
        if (intent.action == ACTION_SEND_KEY) {
            val id = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
            // An unknown widget id, no stored keys or an index past the end all give null here,
            // and the tap then does nothing.
            val key = loadKeys(context, id).getOrNull(intent.getIntExtra(EXTRA_KEY_INDEX, 0)) ?: return
            // runBlocking holds the receiving thread until transmit returns. If the service is not
            // ready, the tap is dropped.
            if (IrServiceImpl.isReady()) runBlocking { IrServiceImpl.transmit(key.freq, key.pattern) }
        } else super.onReceive(context, intent)
    }

    companion object {
        const val ACTION_SEND_KEY = "ru.mineza.ircodefinder.WIDGET_SEND_KEY"
        const val EXTRA_KEY_INDEX = "EXTRA_KEY_INDEX"
        private const val PREF_WIDGET_KEYS = "PREF_WIDGET_KEYS_"

        private fun prefs(context: Context) =
            context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)

        /** Stores the keys of a widget in their sendable form and shows them on it. */
        fun saveKeys(context: Context, appWidgetId: Int, codes: List<IrCode>) {
            // Codes with an empty hexcode are dropped. The others get their timings computed once
            // here with getToggledTimings, so every tap replays the same stored pattern.
            val keys = codes.filter { it.hexcode.isNotEmpty() }.map {
                val protocol = it.createProtocol()
                WidgetIrKey(it.commandLabel, protocol.getFrequency(), protocol.getToggledTimings(), it.colorName)
            }
            // The key is the prefix plus the id, so widget 12 is stored under PREF_WIDGET_KEYS_12.
            // apply updates the in-memory preferences at once, so update below already reads the
            // new keys.
            prefs(context).edit().putString(PREF_WIDGET_KEYS + appWidgetId, Gson().toJson(keys)).apply()
            update(context, AppWidgetManager.getInstance(context), appWidgetId)
        }

        fun loadKeys(context: Context, appWidgetId: Int): List<WidgetIrKey> {
            val json = prefs(context).getString(PREF_WIDGET_KEYS + appWidgetId, null) ?: return emptyList()
            return Gson().fromJson(json, Array<WidgetIrKey>::class.java).toList()
        }

        private fun update(context: Context, manager: AppWidgetManager, appWidgetId: Int) {
            val views = RemoteViews(context.packageName, R.layout.widget_ir_key)
            // Only the first key's label is shown, or ? when no key is stored.
            views.setTextViewText(R.id.widgetKey, loadKeys(context, appWidgetId).firstOrNull()?.label ?: "?")
            // The explicit component routes the broadcast to this provider, and only index 0 is
            // ever sent.
            val send = Intent(ACTION_SEND_KEY).setComponent(ComponentName(context, IrKeyWidget::class.java))
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
                .putExtra(EXTRA_KEY_INDEX, 0)
            // Using appWidgetId as the request code keeps one PendingIntent per widget, and
            // FLAG_UPDATE_CURRENT refreshes its extras. FLAG_IMMUTABLE supplies the mutability
            // flag that newer Android releases require.
            views.setOnClickPendingIntent(
                R.id.widgetKey,
                PendingIntent.getBroadcast(context, appWidgetId, send, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            )
            manager.updateAppWidget(appWidgetId, views)
        }
    }
}
