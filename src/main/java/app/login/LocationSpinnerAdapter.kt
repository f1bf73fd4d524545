/*
 * Supplies the location spinner with display text, item ids and text colors for each location
 * entity. The closed view and the drop-down rows both show the location name that toLocationRef
 * yields for the entity. Only the closed view is colored, and a highlight flag that the caller
 * sets overrides the usual colors.
 */
package app.login

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.location.model.LocationEntity
import app.login3.toLocationRef
import com.galrelor.branded.suekolves1.R

class LocationSpinnerAdapter(context: Context, items: List<LocationEntity>) :
    ArrayAdapter<LocationEntity>(context, android.R.layout.simple_spinner_item, items) {

    /**
     * This flag is read only when getView binds a row. Changing it does not notify the adapter, so
     * views already shown keep their old color until they are rebound.
     */
    private var highlightSelected: Boolean = false

    fun setHighlightSelected(highlightSelected: Boolean) {
        this.highlightSelected = highlightSelected
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = super.getDropDownView(position, convertView, parent) as TextView
        // The text becomes null when the item or its location ref is missing, and the TextView
        // then shows empty text.
        view.text = getItem(position)?.let { it.toLocationRef()?.locationName }
        return view
    }

    /**
     * The row id is the entity's id, or -1 when there is no item at that position.
     */
    override fun getItemId(position: Int): Long = getItem(position)?.id ?: -1

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = super.getView(position, convertView, parent) as TextView
        view.text = getItem(position)?.let { it.toLocationRef()?.locationName }


        // When highlighted, every position is drawn in aurora_red. Otherwise position 0 uses the
        // secondary color and all later positions use the primary color.
        if (highlightSelected) {
            view.setTextColor(
                ContextCompat.getColor(view.context,
                    R.color.aurora_red)
            )
        } else {
            view.setTextColor(
                ContextCompat.getColor(
                    view.context,
                    if (position == 0) R.color.secondaryTextColor else R.color.primaryTextColor
                )
            )
        }

        return view
    }
}
