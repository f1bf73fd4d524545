package app.location2

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment

/**
 * While no location is chosen (the stored id is -1), shows the first-time "choose a location" view
 * in [container] in place of [content]; its button opens the location chooser. Answers whether a
 * location is chosen.
 */
fun Fragment.showLocationChoice(container: ViewGroup, content: View, locationId: Long): Boolean {
    val chosen = locationId != -1L
    content.isVisible = chosen
    container.isVisible = !chosen
    if (!chosen && container.childCount == 0) {
        container.addView(FtuLocationInflater.createView(layoutInflater, container, object : NextActionListener {
            override fun onNextAction(intent: Intent) = startActivity(intent)
        }))
    }
    return chosen
}
