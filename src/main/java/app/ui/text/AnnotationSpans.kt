/*
 * Turns Annotation spans in a SpannedString into real styling. One function attaches the click
 * span over each annotation keyed link, and the other attaches the underline span over each
 * annotation keyed linkStyle. Both return a new SpannableString copy and leave the receiver
 * unchanged.
 */
package app.ui.text

import android.text.Annotation
import android.text.SpannableString
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ClickableSpan
import android.text.style.UnderlineSpan

fun SpannedString.applyLinkAction(action: ClickableSpan): SpannableString {
    val spans: Array<Annotation> = getSpans(0, length, Annotation::class.java)
    val spannableString = SpannableString(this)
    for (j in spans.indices) {
        if (spans[j].key == "link") {
            // Start and end are read from the receiver; they match positions in the copy because
            // both hold the same text.
            spannableString.setSpan(
                action,
                getSpanStart(spans[j]),
                getSpanEnd(spans[j]), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }
    return spannableString
}

fun SpannedString.applyLinkStyle(linkStyle: UnderlineSpan): SpannableString {
    val spans: Array<Annotation> = getSpans(0, length, Annotation::class.java)
    val spannableString = SpannableString(this)
    for (j in spans.indices) {
        if (spans[j].key == "linkStyle") {
            spannableString.setSpan(
                linkStyle,
                getSpanStart(spans[j]),
                getSpanEnd(spans[j]), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }
    return spannableString
}
