/*
 * Base dialog fragment that shows a frameless dialog using AppTheme with custom window animations
 * and passes cancel and dismiss events on to its host. The style is set in onAttach so it is in
 * place before onCreateDialog builds the dialog, and the dialog's window then gets the animation
 * style. The activity and the parent fragment each receive the cancel and dismiss events when they
 * implement the matching listener. A view cache is cleared in onDestroyView.
 */
package ui.fragment

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatDialogFragment

import com.galrelor.branded.suekolves1.R
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace

/**
 * Base DialogFragment style for all fullscreen dialogs.
 */
@Instrumented
open class FullscreenDialogFragment : AppCompatDialogFragment(), TraceFieldInterface {
    /**
     * Cleared in onDestroyView so cached views do not outlive the dialog's view hierarchy.
     */
    @JvmField
    var viewCache: MutableMap<Int, View> = mutableMapOf()

    private var _nr_trace: Trace? = null

    override fun _nr_setTrace(trace: Trace?) {
        try {
            _nr_trace = trace
        } catch (e: Exception) { }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This call must run before onCreateDialog, because the style is read when the dialog is
        // built. STYLE_NO_FRAME removes the dialog frame.
        setStyle(STYLE_NO_FRAME, R.style.AppTheme)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        // If the window or its attributes are null, the animation style is skipped without error.
        dialog.window?.attributes?.windowAnimations = R.style.FullscreenDialogWindowAnimations

        return dialog
    }

    override fun onCancel(dialog: DialogInterface) {
        // The activity and the parent fragment are both notified if both implement the listener,
        // and neither is required to.
        super.onCancel(dialog)

        (activity as? DialogInterface.OnCancelListener)?.onCancel(dialog)
        (parentFragment as? DialogInterface.OnCancelListener)?.onCancel(dialog)
    }

    override fun onDismiss(dialog: DialogInterface) {
        // This works the same way as onCancel. Cancelling a dialog also dismisses it, so a host
        // that implements both listeners receives both calls.
        super.onDismiss(dialog)

        (activity as? DialogInterface.OnDismissListener)?.onDismiss(dialog)
        (parentFragment as? DialogInterface.OnDismissListener)?.onDismiss(dialog)
    }

    fun clearViewCache() {
        viewCache.clear()
    }
}
