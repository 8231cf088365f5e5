/*
 * Stand-in for the AppMetrica analytics SDK: the app's API key is not in this build, and the real
 * SDK refuses to start without one. activate only keeps the configuration; nothing is sent.
 */
package io.appmetrica.analytics;

import android.content.Context;
import android.util.Log;

public final class AppMetrica {
    private static AppMetricaConfig config;

    private AppMetrica() {
    }

    public static void activate(Context context, AppMetricaConfig config) {
        AppMetrica.config = config;
        Log.i("AppMetrica", "stand-in activated, nothing is reported");
    }
}
