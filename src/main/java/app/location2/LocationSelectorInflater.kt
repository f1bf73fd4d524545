/*
 * Inflates the location selector view and tints it with one theme color. The given attribute, the
 * toolbar text color by default, is resolved against the view's context. It is then applied to the
 * name's compound drawables, the location icon and the name text, so all three match.
 */
package app.location2

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.glide.tintAll
import app.ui.getColorFromTheme
import com.galrelor.branded.suekolves1.R
import com.galrelor.branded.suekolves1.R.id as ViewIds

object LocationSelectorInflater {

    fun inflate(
        inflater: LayoutInflater,
        container: ViewGroup,
        styleForegroundColor: Int = R.attr.toolbarTextColor
    ): View {
        val view = inflateLayout(inflater, container)
        return applyStyle(view, styleForegroundColor)
    }

    /**
     * The view is not attached to the container; the caller adds the returned view itself.
     */
    private fun inflateLayout(inflater: LayoutInflater, container: ViewGroup) =
        inflater.inflate(R.layout.view_location_selector, container, false)

    private fun applyStyle(
        view: View,
        styleForegroundColor: Int
    ): View {
        val name = view.findViewById<TextView>(ViewIds.locationName)
        name.compoundDrawablesRelative.tintAll(view.context, styleForegroundColor)

        // The theme attribute is resolved to a concrete color before it is wrapped into a tint
        // list for the icon.
        val color = view.context.getColorFromTheme(styleForegroundColor)

        view.findViewById<ImageView>(ViewIds.locationIcon)
            .imageTintList = ColorStateList.valueOf(color)

        name.setTextColor(color)

        return view
    }
}
