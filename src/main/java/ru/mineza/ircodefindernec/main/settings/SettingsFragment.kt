/*
 * Hosts the settings screen. Its preference tree is inflated from XML into a shared-preferences
 * file named after the app package. Taps on known preference keys are routed to email feedback,
 * CSV import or export, billing, the store page, help and other screens. Changes to two keys
 * trigger a restart toast or an IR driver reinit. The change listener is registered in onResume
 * and removed in onPause, so changes made while paused get no reaction. CSV import runs through a
 * document-picker contract whose URI is handed to the view model. Import and export results are
 * observed with this fragment as owner.
 */
package ru.mineza.ircodefindernec.main.settings

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContract
import androidx.fragment.app.activityViewModels
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import app.syvelor.IrController
import app.syvelor.IrServiceImpl
import ru.mineza.ircodefinder.R
import ru.mineza.ircodefindernec.billing.by_gms.BillingActivity
import ru.mineza.ircodefindernec.main.BuyRcActivity
import app.settings.SettingsViewModel
import app.settings.ShareUriHandler
import app.utils.PrefHelper

class SettingsFragment : PreferenceFragmentCompat(), SharedPreferences.OnSharedPreferenceChangeListener {
    companion object {
        const val unsetValue = 0
    }

    /**
     * Resolved when the fragment is constructed, so PrefHelper.instance must already be set, or
     * construction throws IllegalArgumentException.
     */
    private val prefHelper: PrefHelper = requireNotNull(PrefHelper.instance) { "PrefHelper instance isn't create" }
    /**
     * Scoped to the host activity, so other fragments of that activity share this same view model
     * instance.
     */
    val viewModel: SettingsViewModel by activityViewModels()
    /**
     * Registered as a property initializer because result launchers must be registered before the
     * fragment is started. A null URI, meaning no intent or no data came back, skips the import.
     */
    private val importLauncher = registerForActivityResult(ImportDocumentContract()) { uri ->
        if (uri != null) {
            // Each picked file starts a new import, and ImportStatusHandler shows its states as
            // toasts.
            viewModel.importCSV(uri).observe(this, ImportStatusHandler(this))
        }
    }

    override fun onPause() {
        super.onPause()
        preferenceScreen.preferenceManager?.sharedPreferences?.unregisterOnSharedPreferenceChangeListener(this)
    }

    override fun onResume() {
        super.onResume()
        preferenceScreen.preferenceManager?.sharedPreferences?.registerOnSharedPreferenceChangeListener(this)
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // Must be set before inflating, so the preferences and the listener added in onResume both
        // use the package-named file rather than the default one.
        preferenceManager.sharedPreferencesName = requireContext().applicationContext.packageName
        setPreferencesFromResource(R.xml.fragment_settings, rootKey)
    }

    /**
     * Runs the side effect for a matching key and then always returns the superclass result, so
     * default handling still applies. Keys not listed fall through with no extra action.
     */
    override fun onPreferenceTreeClick(preference: Preference): Boolean {
        when (preference.key) {
            getString(R.string.pk_send_feedback) -> {
                val intent = Intent(Intent.ACTION_SENDTO).apply {
                    data = Uri.parse("mailto:")
                    // IR service readiness is captured here and later written into the mail body
                    // as HasIrEmitter.
                    val irEnabled = IrServiceImpl.isReady()
                    putExtra(Intent.EXTRA_EMAIL, arrayOf(getString(R.string.contact_email)))
                    putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name))
                    val version = resources.getText(R.string.versionName)
                    val brand = Build.BRAND
                    val model = Build.MODEL
                    val release = Build.VERSION.RELEASE
                    val sdk = Build.VERSION.SDK_INT
                    val installationId = prefHelper.getInstallationId()
                    // The body opens with blank lines for the user's own text. A separator
                    // follows, then app version, device brand and model, Android release and SDK,
                    // IR readiness and installation id.
                    putExtra(
                        Intent.EXTRA_TEXT,
                        "\n" +
                            "\n" +
                            "\n" +
                            "\n___________________" +
                            "\nVersion: $version full" +
                            "\nBRAND: $brand MODEL: $model" +
                            "\nANDROID RELEASE: $release SDK: $sdk" +
                            "\nHasIrEmitter: $irEnabled" +
                            "\nInstallation id: $installationId"
                    )
                }
                // The mailto data narrows the chooser to apps that handle email.
                startActivity(Intent.createChooser(intent, "Send Email Using: "))
            }
            getString(R.string.pk_import_csv) -> {
                // Import is limited to premium users. Everyone else gets a long toast and is sent
                // to the billing screen.
                if (prefHelper.isPremium()) {
                    importLauncher.launch(Unit)
                } else {
                    Toast.makeText(
                        requireActivity(),
                        getString(R.string.settings_fragment_only_in_payed_version),
                        Toast.LENGTH_LONG
                    ).show()
                    startActivity(Intent(requireActivity(), BillingActivity::class.java))
                }
            }
            getString(R.string.pk_export_csv) -> {
                val context = requireContext()
                // The export state is handed to ShareUriHandler, which is observed with this
                // fragment as its lifecycle owner.
                viewModel.exportCSV(context).observe(
                    this@SettingsFragment,
                    ShareUriHandler(context, this@SettingsFragment)
                )
            }
            getString(R.string.pk_support_author) -> {
                startActivity(Intent(requireActivity(), BillingActivity::class.java))
            }
            getString(R.string.pk_about_app) -> {
                val context = requireContext()
                val appPackageName = context.packageName
                try {
                    // Opens the app's store page through the market scheme. A device with no
                    // handler for that scheme gets a toast instead of an uncaught exception.
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackageName")))
                } catch (exception: ActivityNotFoundException) {
                    Toast.makeText(requireContext(), "Not support market:// link format", Toast.LENGTH_LONG).show()
                }
            }
            getString(R.string.pk_open_help_page) -> {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.help_url)))
                // If no app can open the help URL, the failure is only logged, and the user sees
                // nothing.
                try {
                    startActivity(intent)
                } catch (exception: ActivityNotFoundException) {
                    Log.e("SettingsFragment", exception.message.toString())
                    exception.printStackTrace()
                }
            }
            getString(R.string.pk_action_buy_rc) -> {
                startActivity(Intent(requireActivity(), BuyRcActivity::class.java))
            }
            getString(R.string.pk_open_thanks_list) -> {
                startActivity(Intent(requireActivity(), ThanksActivity::class.java))
            }
        }
        return super.onPreferenceTreeClick(preference)
    }

    /**
     * Fires only between onResume and onPause. A null key or any key not listed here is ignored.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        when (key) {
            getString(R.string.pk_screen_orientation) -> {
                Toast.makeText(requireActivity(), getString(R.string.toast_please_restart_app), Toast.LENGTH_LONG).show()
            }
            getString(R.string.pk_ir_type) -> {
                // A new IR type reinitialises the driver immediately. IrController.instance must
                // exist, or this throws IllegalArgumentException.
                requireNotNull(IrController.instance) { "IrManager not initialized" }.initDriver()
            }
        }
    }

    /**
     * Declared inner so createIntent can read the fragment's resources for the chooser title.
     */
    inner class ImportDocumentContract : ActivityResultContract<Unit, Uri?>() {
        override fun createIntent(context: Context, input: Unit): Intent {
            val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
                addCategory(Intent.CATEGORY_OPENABLE)
                type = "text/*"
                // Requests read access to the chosen document, including a grant that can be
                // persisted.
                flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
            }
            return Intent.createChooser(intent, resources.getText(R.string.import_from))
        }

        override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
            // The result code is not checked. Any returned data URI is used, and a missing intent
            // yields null.
            return intent?.data
        }
    }
}
