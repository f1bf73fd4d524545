/*
 * Turns hours-of-operation entities into DayHour rows, one for each entity and in the same order,
 * each with the weekday's full name in the default locale and a localized open–close time range.
 */
package app.locations

import android.content.Context
import java.util.Locale
import app.location.model.HourOfOperationEntity
import app.view2.DayHour
import com.galrelor.branded.suekolves1.R

fun List<HourOfOperationEntity>.toHoursItems(context: Context): List<DayHour> {
    // SHORT style follows the default locale, so 09:00 to 17:00 shows as "9:00 AM - 5:00 PM" under
    // US English.
    val formatter: org.threeten.bp.format.DateTimeFormatter = org.threeten.bp.format.DateTimeFormatter.ofLocalizedTime(org.threeten.bp.format.FormatStyle.SHORT)
    return this
        .map {
            val dayOfWeek = it.dayOfWeek.getDisplayName(org.threeten.bp.format.TextStyle.FULL, Locale.getDefault())
            // A null openTime or closeTime shows the closed string.
            val hours = if (it.openTime != null && it.closeTime != null) {
                "${it.openTime?.format(formatter)} - ${it.closeTime?.format(formatter)}"
            } else {
                context.getString(R.string.hours_of_operation_closed)
            }
            DayHour(dayOfWeek, hours)
        }
}
