/*
 * Builds the first-time-use location prompt: createView inflates the layout without attaching it
 * to the container, then binds the positive button so that a tap hands an intent for
 * ChooseLocationActivity to the given listener. What happens with that intent is up to the
 * listener.
 */
package app.location2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.galrelor.brandedapp.feature.location.ChooseLocationActivity
import com.galrelor.branded.suekolves1.R
import app.view.setDebouncedClickListener

object FtuLocationInflater {

    fun createView(
        inflater: LayoutInflater,
        rootView: ViewGroup,
        onFtuLocationListener: NextActionListener
    ): View {
        return inflateView(inflater, rootView).bindListener(onFtuLocationListener)
    }

    private fun inflateView(inflater: LayoutInflater, container: ViewGroup): View =
            inflater.inflate(R.layout.view_select_location_ftu, container, false)

    /**
     * Returns the same view so binding can be chained straight after inflation.
     */
    private fun View.bindListener(onFtuLocationListener: NextActionListener): View {
        val chooseLocationButton = findViewById<Button>(R.id.button_positive)
        chooseLocationButton.setDebouncedClickListener {
            // The context is taken from the clicked view, so this object keeps no context of its
            // own.
            val context = it.context
            onFtuLocationListener.onNextAction(ChooseLocationActivity.createIntent(context))
        }

        return this
    }
}
