/*
 * Switches a button between its label, a loading spinner and a temporary message, using the parent
 * FrameLayout's tag to hold the label while it is replaced. The loading and message changes need
 * that FrameLayout parent, and setLoading also needs a child with the progress_bar id; otherwise
 * they return without changing the button.
 */
package ui

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.ui.getTintedDrawable
import com.galrelor.branded.suekolves1.R

internal fun Button.setTextRes(@StringRes stringId: Int) {
    showCompleteMessage("")
    setText(stringId)
}

internal fun Button.showCompleteMessage(message: CharSequence) {
    // Puts back any label held during loading before the current text is saved to the tag.
    setLoading(false)
    val config_shortAnimTime =
        resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
    val buttonContainer = parent as? FrameLayout ?: return
    buttonContainer.tag = text
    isEnabled = false
    text = message

    // After a 3000 ms pause the button fades to transparent, then it is hidden and its saved label
    // is put back.
    animate()
        .alpha(0f)
        .setDuration(config_shortAnimTime)
        .withEndAction {
            restoreButtonAfterDelay(this, buttonContainer)
        }
        .setStartDelay(3000)
        .start()
}

private fun restoreButtonAfterDelay(button: Button, buttonContainer: FrameLayout) {
    button.visibility = View.GONE
    button.text = buttonContainer.tag as? CharSequence ?: ""
    buttonContainer.tag = null
}

fun Button.setLoading(isLoading: Boolean) {
    val buttonContainer = parent as? FrameLayout ?: return
    val progressBar = buttonContainer.findViewById<ProgressBar>(R.id.progress_bar)
        ?: return
    isEnabled = !isLoading
    if (isLoading) {
        // Saving only while the spinner is hidden keeps a repeated call from overwriting the label
        // with the empty text.
        if (progressBar.visibility != View.VISIBLE) {
            buttonContainer.tag = text
        }
        text = ""
        progressBar.visibility = View.VISIBLE
    } else {
        progressBar.visibility = View.GONE
        text = buttonContainer.tag as? CharSequence ?: ""
        buttonContainer.tag = null
    }
}

internal fun Button.setIconDrawable(
    @DrawableRes drawableRes: Int,
    @ColorRes colorRes: Int
) {
    setCompoundDrawablesWithIntrinsicBounds(
        null,
        this.context.getTintedDrawable(drawableRes, colorRes),
        null,
        null
    )
}
