/*
 * Clickable colored span that takes the user back to the location detail screen.
 */
package app.staff

import android.view.View
import android.widget.TextView
import androidx.navigation.findNavController
import app.ui.text.ColoredClickableSpan
import com.galrelor.branded.suekolves1.R

class LocationDetailClickListener(private val view: TextView, color: Int) : ColoredClickableSpan(color) {

    override fun onClick(v: View) {
        // Pops back to an existing detail entry, and navigates fresh only when none is on the back
        // stack.
        if (!view.findNavController().popBackStack(R.id.locationDetailFragment, false)) {
            view.findNavController().navigate(R.id.location_detail_nav)
        }
    }
}
