/*
 * Application subclass that sets up process-wide singletons at startup. onCreate creates
 * PrefHelper, hands the Room-backed DAO to RcRepository, starts Firebase and AppMetrica, and
 * creates IrController with its three event actions. Each singleton is built only while its
 * instance is still null.
 */
package ru.mineza.ircodefindernec

import android.app.Application
import androidx.room.Room
import com.google.android.material.color.DynamicColors
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import ircode.dao.IrCodeDao
import app.syvelor.IrController
import app.events.ExternalUsbAnalyticsAction
import app.events.IrNotFoundAction
import app.events.IrTypeAction
import io.appmetrica.analytics.AppMetrica
import io.appmetrica.analytics.AppMetricaConfig
import ircode.IrCodeDatabase
import app.ircode.RcRepository
import ru.mineza.ircodefindernec.data.MainDatabase
import app.utils.PrefHelper

class App : Application() {

    /**
     * Builds the Room database on first access and returns its DAO. If IrCodeDatabase.instance was
     * already set, that instance is reused.
     */
    private val database: IrCodeDao by lazy {
        if (IrCodeDatabase.instance == null) {
            IrCodeDatabase.instance = Room.databaseBuilder(
                this,
                MainDatabase::class.java, "database"
            )
                .addMigrations(
                    IrCodeDatabase.MIGRATION_1_2,
                    IrCodeDatabase.MIGRATION_2_3,
                    IrCodeDatabase.MIGRATION_4_5,
                    IrCodeDatabase.MIGRATION_5_6,
                    IrCodeDatabase.MIGRATION_6_7,
                )
                .build()
        }
        val instance = requireNotNull(IrCodeDatabase.instance) { "RoomIrCodeDatabase instance isn't create" }
        instance.irCodeDao()
    }
    /**
     * Resolved only when analytics.value is first read, not at startup.
     */
    val analytics: Lazy<FirebaseAnalytics> = lazy {
        FirebaseAnalytics.getInstance(
            applicationContext
        )
    }
    private val apiKey = "YOUR_APPMETRICA_API_KEY"

    override fun onCreate() {
        super.onCreate()
        DynamicColors.applyToActivitiesIfAvailable(this)
        // PrefHelper must exist before any SearchViewModel is created, since that class requires
        // its instance and throws without it.
        if (PrefHelper.instance == null) {
            PrefHelper.instance = PrefHelper(applicationContext)
        }
        // Reading database here forces the lazy Room build during startup.
        RcRepository.irCodeDAO = database

        FirebaseApp.initializeApp(this)
        val config = AppMetricaConfig.newConfigBuilder(apiKey).build()
        AppMetrica.activate(this, config)
        val context = applicationContext
        val irNotFoundAction = IrNotFoundAction(this)
        val irTypeAction = IrTypeAction(this)
        val externalUsbAnalyticsAction = ExternalUsbAnalyticsAction(this)
        // IrController receives the application context and the three actions. An existing
        // instance is kept as it is.
        if (IrController.instance == null) {
            IrController.instance = IrController(
                context, irNotFoundAction,
                irTypeAction, externalUsbAnalyticsAction
            )
        }
    }

    companion object {
        const val defaultValue = 0
    }

}
