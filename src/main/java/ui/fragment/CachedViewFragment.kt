/*
 * Base fragment that keeps a map of cached views, registers itself as the window insets listener
 * for its root view, and stores a trace object. The cache is cleared in onDestroyView, so cached
 * views are dropped together with the view hierarchy.
 */
package ui.fragment

import android.os.Bundle
import android.view.View

import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment

import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace

/**
 * Base fragment that receives the window insets of its view.
 */
@Instrumented
abstract class CachedViewFragment : Fragment(), OnApplyWindowInsetsListener, TraceFieldInterface {
    @JvmField
    var viewCache: MutableMap<Int, View> = mutableMapOf()

    @Suppress("unused", "RedundantSuppression")
    override fun _nr_setTrace(trace: Trace?) {
        try {
            _nr_trace = trace
        } catch (e: Exception) { }
    }
    /**
     * Holds the last trace passed to _nr_setTrace and stays null until one is set.
     */
    @JvmField
    var _nr_trace: Trace? = null

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    override fun onStart() {
        super.onStart()
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Registers this fragment as the root view's insets listener. Because the class is
        // abstract, each concrete subclass must supply onApplyWindowInsets.
        ViewCompat.setOnApplyWindowInsetsListener(view, this)
    }
}
