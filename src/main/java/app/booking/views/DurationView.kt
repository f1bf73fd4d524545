/*
 * Formats a service duration, either single or a min–max range, as localized hour and minute text.
 * Both variants turn each Duration into an hours and minutes pair, then format each part with a
 * string resource.
 */
package app.booking.views

import android.content.Context
import com.galrelor.branded.suekolves1.R
import org.threeten.bp.Duration

internal sealed class DurationView {
    data class SingleDurationView(private val duration: Duration) : DurationView() {
        override fun describe(context: Context): String {
            // A duration of 90 minutes becomes (1, 30) and then the hour text and the minute text
            // joined by a space.
            return duration.toHoursMinutes().formatDuration(context)
        }
    }

    data class RangeDurationView(
        private val minimumDuration: Duration,
        private val maximumDuration: Duration
    ) : DurationView() {
        override fun describe(context: Context): String {
            // Each end of the range is formatted on its own, and then both are placed into the
            // duration_range resource.
            return context.getString(
                R.string.duration_range,
                minimumDuration.toHoursMinutes().formatDuration(context),
                maximumDuration.toHoursMinutes().formatDuration(context)
            )
        }
    }

    abstract fun describe(context: Context): String

    /**
     * A zero part formats as an empty string, but the joining space is always kept, so 45 minutes
     * gives a leading space.
     */
    fun Pair<Int, Int>.formatDuration(context: Context) =
        "${formatHours(first, context)} ${formatMinutes(second, context)}"

    private fun formatHours(hours: Int, context: Context) =
        when {
            hours != 0 -> context.getString(R.string.hour_abbreviation, hours)
            else -> ""
        }

    private fun formatMinutes(minutes: Int, context: Context) =
        when {
            minutes != 0 -> context.getString(R.string.minute_abbreviation, minutes)
            else -> ""
        }

    /**
     * Hours are not capped at 24, so 25 hours 10 minutes gives (25, 10). Minutes are the remainder
     * after whole hours.
     */
    fun Duration.toHoursMinutes() =
        toHours().toInt() to (toMinutes() % 60).toInt()
}
