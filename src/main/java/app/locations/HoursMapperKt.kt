package app.locations

import android.content.Context
import java.util.Locale
import app.location.model.HourOfOperationEntity
import app.view2.DayHour
import com.galrelor.branded.suekolves1.R

/**
 * Returns one entry per input item in the same order. Day names are full names in the default
 * locale.
 */
fun List<HourOfOperationEntity>.toHoursItems(context: Context): List<DayHour> {
    val formatter: zk.c_2 = zk.c_2.h(zk.j_2.SHORT)
    return this
        .map {
            val dayOfWeek = it.dayOfWeek.s(zk.o_2.FULL, Locale.getDefault())
            // A null openTime shows the closed string.
            val hours = if (it.openTime != null) {
                "${it.openTime?.y(formatter)} - ${it.closeTime?.y(formatter)}" ?: context.getString(R.string.hours_of_operation_closed)
            } else {
                context.getString(R.string.hours_of_operation_closed)
            }
            DayHour(dayOfWeek, hours)
        }
}
