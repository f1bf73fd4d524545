/*
 * Full-screen dialog that explains why location is needed. The user leaves it through its positive
 * button.
 */
package app.location2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import app.view.setDebouncedClickListener
import com.galrelor.branded.suekolves1.R
import ui.fragment.FullscreenDialogFragment
import com.galrelor.branded.suekolves1.R.id as ViewIds

class LocationRationaleFragment : FullscreenDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses do not close the dialog, so the positive button is the way to dismiss it.
        setCancelable(false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(
        R.layout.fragment_location_rationale,
        container,
        false
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // requireView returns the layout inflated in onCreateView. Its positive button dismisses
        // the dialog, with repeated taps debounced.
        val positiveButtonView = requireView().findViewById<Button>(ViewIds.button_positive)
        positiveButtonView.setDebouncedClickListener {
            dismiss()
        }
    }
}
