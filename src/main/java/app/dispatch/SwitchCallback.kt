/*
 * Gathers more callback interfaces behind one class, again choosing behaviour by `kind` and
 * casting the shared `target` in each method. Some methods ignore `kind` and serve a single call
 * site. The methods cover task continuations and success emission, activity results and item
 * selection, a campaign time-window check, transfer functions, IME content commit and event
 * publishing. `onSuccess` is the one method that coordinates across calls, through the emitter's
 * atomic reference, so that at most one success or error is delivered.
 */
package app.dispatch

import android.content.ClipData
import android.content.Context
import android.graphics.ColorSpace
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText

import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.Observer

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.chip.ChipGroup
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider

import java.io.File
import java.util.Objects
import java.util.concurrent.CountDownLatch

import edit.listeners.DialogActionListener
import edit.listeners.SaveIrKeyDialogListener
import listener.IrCodeListener
import listeners.DialogDismissListener
import ru.mineza.ircodefindernec.edit.EditRemoteActivity
import ru.mineza.ircodefindernec.main.settings.SettingsFragment
import ru.mineza.ircodefindernec.main.settings.ImportStatusHandler
import ru.mineza.ircodefinder.R
import app.widget.WidgetConfigureActivity
import ircode.IrCode

// One callback class shared by several call sites; `kind` selects the behaviour where it differs.
class SwitchCallback(val kind: Int, val target: Any) : k1.i_2, v3.f_2, j9.g_2.b_2, j7.b_2.a_2, r3.b_2, qa.a_2, Deferred.DeferredHandler<Any?>, Continuation<Any, Any?>, kd.d_2, OnSuccessListener<Any?>, kd.c_2, fd.g_2, tb.a0_2.b_2, IrCodeListener, com.google.android.material.tabs.d_2.b_2, ActivityResultCallback<Any?> {

    /**
     * Ignores `kind`; calls `a()` on the value the provider supplies.
     */
    override fun handle(provider: Provider<Any?>) {
        (provider.get() as fc.a_2).a()
    }

    /**
     * Ignores `kind`. It wraps the `tb.d0_2` built from source and message in `pd.d_2`, then
     * combines that with scheduler `md.a_2.d` and a fallback built from the manager, 12 and the
     * message.
     */
    override fun apply(value: Any): Any {
        val manager = target as tb.m0_2
        val message = value as tb.j0_2
        val source = manager.a
        val first = tb.d0_2(source, message)
        val deferred = pd.d_2(first)
        val fallback = y4.a_2(manager, 12, message)
        val scheduler = md.a_2.d
        return pd.f_2(deferred, scheduler, fallback)
    }

    override fun onActivityResult(result: Any?) {
        when (kind) {
            // A null Uri leaves everything unchanged; otherwise the import LiveData is observed
            // for as long as the fragment's view lifecycle lasts.
            21 -> {
                val fragment = target as SettingsFragment
                val uri = result as Uri?
                if (uri != null) {
                    val viewModel = fragment.viewModel
                    val liveData = viewModel.importCSV(uri)
                    val owner = fragment.viewLifecycleOwner
                    val statusHandler = ImportStatusHandler(fragment)
                    liveData.observe(owner, Observer(statusHandler))
                }
            }

            else -> {
                val activity = target as WidgetConfigureActivity
                val code = result as IrCode
                // Index -1 means no slot is selected. With index 2, `commands[2]` is replaced, the
                // adapter's items are rebuilt from the whole list, and the index is reset so later
                // results are ignored until a new slot is chosen.
                if (activity.selectedIndex != -1) {
                    activity.commands.set(activity.selectedIndex, code)
                    val list = activity.commands
                    val adapter = activity.adapter
                    val items = adapter.items
                    items.clear()
                    items.addAll(list)
                    adapter.notifyDataSetChanged()
                    activity.selectedIndex = -1
                }
            }
        }
    }

    override fun c(event: qd.c_2.a_2) {
        // Throws NullPointerException when `a` is null; otherwise it has no effect.
        Objects.requireNonNull((target as vb.k_2).a)
    }

    override fun onItemSelected(code: IrCode) {
        val activity = target as EditRemoteActivity
        // An empty command goes straight to delete confirmation; any other command opens the edit
        // dialog filled with its label and colour.
        if (code.isEmptyCommand()) {
            activity.showDeleteConfirmation(code)
        } else {
            val systemService = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
            val view = (systemService as LayoutInflater).inflate(R.layout.dialog_edit_code, null)
            val nameView = view.findViewById<View>(R.id.editTextCommandName)
            val text = nameView as EditText
            val colorView = view.findViewById<View>(R.id.chipGroupKeyColor)
            val group = colorView as ChipGroup
            text.setText(code.commandLabel)
            val colorName = code.colorName
            // A colour name not listed here, or a null name, selects the default chip.
            val chipId = when (colorName) {
                "Yellow" -> R.id.chipYellowColor

                "Red" -> R.id.chipRedColor

                "Blue" -> R.id.chipBlueColor

                "Green" -> R.id.chipGreenColor

                else -> R.id.chipDefaultColor
            }
            group.check(chipId)
            val builder = MaterialAlertDialogBuilder(activity)
            builder.setView(view)
            builder.setTitle(R.string.menu_title_edit_code)
            // OK saves through a listener that reads the edited text and chip group; the negative
            // button deletes the code; dismissal is handled by `DialogDismissListener(0)`.
            builder.setPositiveButton(android.R.string.ok, SaveIrKeyDialogListener(code, text, activity, group))
            val deleteListener = DialogActionListener(activity, 0, code)
            builder.setNegativeButton(R.string.menu_title_delete, deleteListener)
            builder.setOnDismissListener(DialogDismissListener(0))
            builder.show()
        }
    }

    override fun e(value: Any?): Boolean {
        val manager = target as tb.x_2
        val campaign = value as sc.b_2
        // When `manager.k.b` is set, the window check is skipped and every campaign passes.
        if (manager.k.b) {
            return true
        }
        val periodOpen: Long
        val periodClose: Long
        if (campaign.D() == sc.b_2.c_2.VANILLA_PAYLOAD) {
            periodOpen = campaign.G().C()
            periodClose = campaign.G().z()
        } else if (campaign.D() == sc.b_2.c_2.EXPERIMENTAL_PAYLOAD) {
            periodOpen = campaign.B().C()
            periodClose = campaign.B().z()
        } else {
            // Payload types other than the two handled above never pass.
            return false
        }
        val now = manager.d.a()
        // Both bounds are exclusive. With open 100 and close 200, now = 100 gives false, 150 gives
        // true, 200 gives false.
        return now > periodOpen && now < periodClose
    }

    /**
     * Ignores `kind` and returns whatever `b()` returns.
     */
    override fun execute(): Any? = (target as i7.c_2).b()

    override fun f(bundle: Bundle?) {
        (target as oa.b_2).b.f(bundle)
    }

    override fun then(task: Task<Any>): Any? = when (kind) {
        10 -> {
            val succeeded: Boolean
            if (task.isSuccessful) {
                val report = task.result as sa.e0_2
                // `report.c()` runs before the file is deleted. A failed delete only logs a
                // warning, and the result is still true.
                report.c()
                val file: File = report.b()
                if (!file.delete()) {
                    Log.w("FirebaseCrashlytics", "Crashlytics could not delete report file: " + file.getPath(), null)
                }
                succeeded = true
            } else {
                Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.exception)
                succeeded = false
            }
            succeeded
        }

        // Kind 11 only releases a waiting thread and does not look at the task's outcome.
        11 -> {
            val latch = target as CountDownLatch
            latch.countDown()
            null
        }

        else -> {
            val completionSource = target as l8.i_2
            if (task.isSuccessful) {
                completionSource.d(task.result)
            } else if (task.exception != null) {
                completionSource.c(task.exception)
            }
            null
        }
    }

    /**
     * Kind 0 uses the platform OETF. The other kind clamps to the range first and applies n second,
     * the reverse of the order in MultiTaskHandler.h.
     */
    override fun h(x: Double): Double = when (kind) {
        0 -> (target as ColorSpace.Rgb).getOetf().applyAsDouble(x)
        else -> {
            // With e = 0 and f = 1, an input of 1.5 is clamped to 1.0 before `n.h` sees it.
            val colorSpace = target as k1.q_2
            colorSpace.n.h(
                x.coerceIn(
                    colorSpace.e,
                    colorSpace.f
                )
            )
        }
    }

    fun publishBytes(bytes: ByteArray) {
        // The target must be both a `y6.f_2` and a `b7.u_2`; the bytes are wrapped with priority
        // DEFAULT and sent with `k1.e_2(6)`.
        val transport = target as y6.f_2
        val event = y6.a_2(bytes, y6.d_2.DEFAULT)
        val transportImpl = transport as b7.u_2
        transportImpl.a(event, k1.e_2(6))
    }

    fun commitContent(inputContent: v3.g_2, flags: Int, bundle: Bundle?): Boolean {
        val view = target as View
        val sdkInt = Build.VERSION.SDK_INT
        var committed = false
        var extras = bundle
        // On API 25 and later, flag bit 1 requests permission first, and a failure returns false
        // without committing.
        if (sdkInt >= 25 && (flags and 1) != 0) {
            try {
                inputContent.a.d()
            } catch (e: Exception) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e)
                return committed
            }
            val parcelable = inputContent.a.b() as Parcelable
            // The bundle is copied so the caller's bundle is never modified when the content info
            // is added.
            extras = if (extras == null) Bundle() else Bundle(extras)
            extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable)
        }
        val contentImpl = inputContent.a
        val data = ClipData(inputContent.a.a(), ClipData.Item(contentImpl.c()))
        val builder: q3.c_2.b_2
        // API 31 and later use the `a_2` builder; older levels fill the compat builder's fields
        // directly. Both use source 2.
        if (sdkInt >= 31) {
            builder = q3.c_2.a_2(data, 2)
        } else {
            val compatBuilder = q3.c_2.c_3()
            builder = compatBuilder
            compatBuilder.a = data
            compatBuilder.b = 2
        }
        builder.c(contentImpl.e())
        builder.b(extras)
        // The commit counts as done only when `q3.g0_2.h` returns null.
        if (q3.g0_2.h(view, builder.a()) == null) {
            committed = true
        }
        return committed
    }

    override fun onSuccess(value: Any?) {
        val emitter = target as rd.c_2.a_2
        val current = emitter.get()
        val disposed = ld.b_2.DISPOSED
        // The emitter delivers at most once: `getAndSet` swaps in DISPOSED atomically, so only the
        // caller that sees a previous non-disposed value emits.
        if (current !== disposed) {
            val previous = emitter.getAndSet(disposed) as hd.b_2?
            if (previous !== disposed) {
                val observer = emitter.a
                try {
                    if (value == null) {
                        // A null value is reported as an error instead of a success.
                        observer.onError(NullPointerException("onSuccess called with null. Null values are generally not allowed in 2.x operators and sources."))
                    } else {
                        observer.onSuccess(value)
                    }
                } finally {
                    // The previous resource is disposed in `finally`, even when the observer
                    // throws.
                    if (previous != null) {
                        previous.a()
                    }
                }
            }
        }
        // `emitter.b()` runs on every call, including when the emitter was already disposed.
        emitter.b()
    }
}
