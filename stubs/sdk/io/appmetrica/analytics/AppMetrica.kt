// Stand-in for the AppMetrica SDK (the real one refuses the app's placeholder key); only the members
// this app calls. It keeps the config, logs events and keeps the last ones; nothing is sent.
package io.appmetrica.analytics

import android.content.Context
import android.util.Log

class AppMetricaConfig private constructor(val apiKey: String) {

    class Builder(private val apiKey: String) {
        fun build(): AppMetricaConfig = AppMetricaConfig(apiKey)
    }

    companion object {
        @JvmStatic
        fun newConfigBuilder(apiKey: String): Builder = Builder(apiKey)
    }
}

object AppMetrica {
    private var config: AppMetricaConfig? = null

    /** The last reported events (name to attributes), oldest first. */
    val reportedEvents = mutableListOf<Pair<String, Map<String, Any?>>>()

    @JvmStatic
    fun activate(context: Context, config: AppMetricaConfig) {
        this.config = config
    }

    @JvmStatic
    fun reportEvent(eventName: String, attributes: Map<String, Any?>) {
        Log.d("AppMetricaStandIn", "$eventName: $attributes")
        reportedEvents += eventName to attributes
        if (reportedEvents.size > 100) reportedEvents.removeAt(0)
    }
}
