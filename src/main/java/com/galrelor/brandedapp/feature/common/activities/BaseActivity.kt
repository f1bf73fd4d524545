/*
 * Base class for the app's activities. It keeps the New Relic Trace that the agent passes in
 * through TraceFieldInterface. It also tells ApplicationStateMonitor when the activity starts and
 * stops, calling super first in each case.
 */
package com.galrelor.brandedapp.feature.common.activities

import androidx.appcompat.app.AppCompatActivity
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.background.ApplicationStateMonitor
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace

@Instrumented
abstract class BaseActivity : AppCompatActivity(), TraceFieldInterface {

    @Suppress("unused")
    var trace: Trace? = null

    override fun _nr_setTrace(trace: Trace?) {
        try {
            this.trace = trace
        } catch (e: Exception) {
            // Failures while storing the trace are ignored.
        }
    }

    override fun onStart() {
        super.onStart()
        ApplicationStateMonitor.getInstance().activityStarted()
    }

    override fun onStop() {
        super.onStop()
        ApplicationStateMonitor.getInstance().activityStopped()
    }
}
