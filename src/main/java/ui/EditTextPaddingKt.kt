package ui

import android.widget.EditText
import com.galrelor.branded.suekolves1.R
import views.addPadding

/**
 * Adds the moved text field padding to this text field
 */
fun EditText.addTextFieldPadding() {
    // A pixel offset truncates the dimension to whole pixels.
    this.addPadding(
        resources.getDimensionPixelOffset(R.dimen.textfield_moved_padding)
    )
}
