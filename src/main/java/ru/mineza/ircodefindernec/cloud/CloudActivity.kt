/*
 * Shows the cloud screens in one navigation host and moves between them in response to events from
 * the shared view model. onCreate sets up the content view, the toolbar and the navigation graph,
 * then starts observing. A message event opens the model list. A result event opens the remote
 * screen with the brand, model and link. The request button follows the loading state only while
 * the IR service is ready.
 */
package ru.mineza.ircodefindernec.cloud

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import app.cloud.BaseCloudViewModel
import ru.mineza.ircodefinder.databinding.ActivityCloudBinding
import event.EventObserver
import app.syvelor.IrServiceImpl
import ru.mineza.ircodefinder.R

class CloudActivity : AppCompatActivity() {
    /** A condition that never holds. */
    object FalseProvider : () -> Boolean {
        override fun invoke() = false
    }

    /**
     * Inflated on first access, which onCreate triggers through setContentView.
     */
    val bindingLazy: Lazy<ActivityCloudBinding> = lazy {
        ActivityCloudBinding.inflate(layoutInflater)
    }
    private val binding by bindingLazy

    /**
     * Can only be read after setContentView has attached the nav host fragment. The cast throws if
     * that fragment is missing.
     */
    val navControllerLazy: Lazy<NavController> = lazy {
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment_cloud) as NavHostFragment).navController
    }
    private val navController by navControllerLazy
    private val viewModel by viewModels<BaseCloudViewModel>()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)

        // The graph is inflated by hand so that its start destination can be changed before the
        // controller receives it.
        val position = navController.navInflater.inflate(R.xml.cloud_navigation)
        with(navController) {
            // Opened from a link: start directly on the remote screen
            if (intent?.data != null) {
                position.setStartDestination(R.id.navigation_remote_from_cloud)
            }
            // This must run after setStartDestination, because the controller keeps the start
            // destination that was set when setGraph is called.
            setGraph(position, null)
            // The graph's start destination is treated as top level, so the toolbar shows no up
            // arrow there.
            this@CloudActivity.setupActionBarWithNavController(this, AppBarConfiguration(graph))
            binding.toolbar.setupWithNavController(this)
        }

        binding.btnRequestRC.setOnClickListener {
            navController.navigate(R.id.navigation_model_list, null, null)
        }

        viewModel.messageEvents.observe(
            this,
            EventObserver {
                navController.navigate(R.id.navigation_model_list, null, null)
            }
        )

        viewModel.resultEvents.observe(
            this,
            EventObserver { (link, model) ->
                val value = viewModel.messageEvents.value?.content ?: ""
                navController.navigate(
                    R.id.navigation_remote_from_cloud,
                    bundleOf("brandTitle" to value, "modelTitle" to model, "link" to link),
                    null
                )
            }
        )
        // The button shows when the loading state is true, but it is always hidden while
        // IrServiceImpl is not ready.
        viewModel.loadingState.observe(this){
            if (IrServiceImpl.isReady()){
                binding.btnRequestRC.isVisible = it
            }else{
                binding.btnRequestRC.isVisible = false
            }
        }
    }

}
