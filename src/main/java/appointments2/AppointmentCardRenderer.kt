/*
 * Fills an appointment card view from an AppointmentView: the date header, the time with its
 * duration, the location, and either a package name or the list of services with their staff.
 * Collapsed cards reuse two fixed service slots and show a count of the rest. Expanded cards drop
 * the date and rebuild the service list from inflated item layouts. Each service item goes through
 * the same binder, which picks the staff photo and name from the staff kind.
 */
package appointments2

import android.content.Context
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import app.booking.views.DurationView
import app.datetime.SystemZoneOffsetProvider
import app.datetime.isToday
import app.datetime.isTomorrow
import app.glide.setStaffImage
import app.glide.tintAll
import com.galrelor.branded.suekolves1.R
import org.threeten.bp.Duration
import org.threeten.bp.LocalDateTime

internal object AppointmentCardRenderer {

    /**
     * hideLocation and isExpanded default to false, which gives a collapsed card with its location
     * shown.
     */
    fun bind(
            cardView: ViewGroup,
            model: AppointmentView,
            hideLocation: Boolean = false,
            isExpanded: Boolean = false
    ) {
        val context = cardView.context
        val layoutInflater = LayoutInflater.from(context)

        // Expanded cards hide the date header; collapsed ones show it as a relative day or
        // weekday, plus month and day.
        if (isExpanded) {
            cardView.findViewById<TextView>(R.id.date).visibility = View.GONE
        } else {
            with(cardView.findViewById<TextView>(R.id.date)) {
                visibility = View.VISIBLE
                text = model.date.formatAppointmentDate(context)
            }
        }

        with (model) {
            // The span runs from the start date to the end, e.g. 10:00 to 11:30 gives 90 minutes,
            // and is described as a single duration string. Trim drops surrounding whitespace
            // before the string goes into the time-and-duration text.
            val timeSpan = Duration.between(date, endDateTime)
            val duration = DurationView.SingleDurationView(timeSpan)
            val durationText = duration.describe(context).trim()

            cardView.findViewById<TextView>(R.id.timeAndDuration).text =
                    context.resources.getString(R.string.appointment_time_and_duration,
                                                time, durationText)
            cardView.findViewById<TextView>(R.id.location).text = location.name
            cardView.findViewById<TextView>(R.id.location).compoundDrawables.tintAll(context, R.attr.secondaryTextColor)
            // The location text and icon tint are always set; only visibility depends on
            // hideLocation.
            cardView.findViewById<TextView>(R.id.location).isVisible = !hideLocation

            val servicesList = cardView.findViewById<LinearLayout>(R.id.servicesContainer)

            // A package replaces the service list: the package container is shown, and the
            // services and more-services row are hidden.
            if (packageName != null) {
                cardView.findViewById<TextView>(R.id.packageName).text = packageName
                servicesList.visibility = View.GONE
                cardView.findViewById<LinearLayout>(R.id.packageContainer).visibility = View.VISIBLE
                cardView.findViewById<LinearLayout>(R.id.moreServicesContainer).visibility = View.GONE
            } else {
                cardView.findViewById<LinearLayout>(R.id.packageContainer).visibility = View.GONE
                servicesList.visibility = View.VISIBLE
                val servicesLimit = 2
                // Collapsed cards keep at most the first servicesLimit (2) services; expanded
                // cards keep all of them.
                val clippedServices = if (isExpanded) {
                    services
                } else {
                    services.take(servicesLimit)
                }
                // invisibleServicesCount holds the size of the kept list, e.g. 2 when five
                // services are clipped to two.
                val invisibleServicesCount = clippedServices.size

                if (!isExpanded) {
                    // The remaining services are counted for the plural label, e.g. 5 services
                    // minus 2 shown gives 3. With 2 or fewer services the row is hidden.
                    val additionalServices = services.size - invisibleServicesCount
                    if (additionalServices > 0) {
                        cardView.findViewById<LinearLayout>(R.id.moreServicesContainer).isVisible = true

                        cardView.findViewById<TextView>(R.id.moreServices).text = context.resources.getQuantityString(
                                R.plurals.appointments_more_services, additionalServices, additionalServices)
                    } else {
                        cardView.findViewById<LinearLayout>(R.id.moreServicesContainer).visibility = View.GONE
                    }

                    // The collapsed layout has two fixed slots. getOrNull yields null for an
                    // absent service, which hides that slot, and the first slot's divider shows
                    // only when a second service follows.
                    val firstStaffEventView = servicesList.findViewById<View>(R.id.service1)
                    bindStaffServiceItem(firstStaffEventView,
                                                       clippedServices.getOrNull(0),
                                                       hideStaffInfo,
                                                       showDivider = clippedServices.size > 1)

                    val secondStaffEventView = servicesList.findViewById<View>(R.id.service2)
                    bindStaffServiceItem(secondStaffEventView,
                                                       clippedServices.getOrNull(1),
                                                       hideStaffInfo,
                                                       false)
                } else {
                    // inflate new view to show all services
                    servicesList.removeAllViews()
                    // The container is emptied first so repeated binds don't stack items. Each
                    // service gets a divider except the last, e.g. with 3 services, indices 0 and
                    // 1 have one.
                    for ((index, serviceItem) in clippedServices.withIndex()) {
                        addServiceItem(
                                layoutInflater,
                                servicesList,
                                serviceItem,
                                hideStaffInfo,
                                index < invisibleServicesCount - 1
                        )
                    }
                }
            }
        }
    }

    /**
     * Inflates with attachToRoot false so the item takes the parent's layout params, binds it,
     * then appends it explicitly.
     */
    private fun addServiceItem(
            layoutInflater: LayoutInflater,
            parent: ViewGroup,
            serviceItem: ServiceView,
            hideStaffInfo: Boolean,
            showDivider: Boolean
    ) {
        val staffServiceItem = layoutInflater.inflate(R.layout.card_appointment_staff_item, parent, false)
        bindStaffServiceItem(
                staffServiceItem, serviceItem, hideStaffInfo, showDivider)
        parent.addView(staffServiceItem)
    }

    /**
     * A null service hides the item view and returns early, leaving its children as they were.
     */
    private fun bindStaffServiceItem(itemView: View,
                                     serviceItem: ServiceView?,
                                     hideStaffInfo: Boolean,
                                     showDivider: Boolean) {
        itemView.isVisible = serviceItem != null

        serviceItem ?: return

        val context = itemView.context

        itemView.findViewById<View>(R.id.divider).isVisible = showDivider

        itemView.findViewById<TextView>(R.id.serviceName).let {
            it.text = serviceItem.name
        }
        val serviceStaff = serviceItem.staff
        // Without staff, both photo and name are GONE; with staff, a skipped photo is INVISIBLE so
        // it still takes its space.
        if (serviceStaff != null) {
            if (serviceStaff.isSkipPhoto) {
                itemView.findViewById<ImageView>(R.id.staffPhoto).visibility = View.INVISIBLE
            } else {
                itemView.findViewById<ImageView>(R.id.staffPhoto).visibility = View.VISIBLE
                val staffPhotoUrl = itemView.findViewById<ImageView>(R.id.staffPhoto)
                setStaffImage(staffPhotoUrl, serviceStaff)
            }
            itemView.findViewById<TextView>(R.id.staffName).visibility = View.VISIBLE
            // The when has no else, so these four branches cover every StaffView subtype; only a
            // named practitioner shows its own name.
            val staffName = when (serviceStaff) {
                is StaffView.MaleStaffView -> context.getString(R.string.appointments_any_male)
                is StaffView.FemaleStaffView -> context.getString(R.string.appointments_any_female)
                is StaffView.AnyStaffView -> context.getString(R.string.appointments_any_staff)
                is StaffView.StaffPractitionerView -> serviceStaff.name
            }
            itemView.findViewById<TextView>(R.id.staffName).text = context.getString(R.string.appointments_with_staff, staffName)
        } else {
            itemView.findViewById<TextView>(R.id.staffName).visibility = View.GONE
            itemView.findViewById<ImageView>(R.id.staffPhoto).visibility = View.GONE
        }
    }

    /**
     * Builds the collapsed date header from local time at the system offset. The relative string
     * is cut to its first word with any trailing comma removed, e.g. a result beginning
     * "Tomorrow," gives "Tomorrow". That word is used only for today or tomorrow; otherwise the
     * weekday format is used. The value named time holds the abbreviated month and day without the
     * year, and is appended after a comma.
     */
    fun LocalDateTime.formatAppointmentDate(context: Context): String {
        val zoneOffset = SystemZoneOffsetProvider.currentOffset()
        val dateTimeMillis = atZone(zoneOffset).toInstant().toEpochMilli()

        val relativeDate = DateUtils.getRelativeDateTimeString(context, dateTimeMillis, DateUtils.DAY_IN_MILLIS,
                DateUtils.WEEK_IN_MILLIS, DateUtils.FORMAT_SHOW_TIME)
                .toString()
        val time = DateUtils.formatDateTime(context, dateTimeMillis, DateUtils.FORMAT_ABBREV_MONTH or DateUtils.FORMAT_NO_YEAR)
        val dateFormatted = DateUtils.formatDateTime(context, dateTimeMillis, DateUtils.FORMAT_SHOW_WEEKDAY)
        val yesterdayTodayTomorrow = relativeDate.split(" ").firstOrNull()?.trimEnd(',') ?: dateFormatted
        val isToday = this.isToday()
        val isTomorrowOrToday = this.isTomorrow() || isToday
        val dateToShow = if (isTomorrowOrToday) yesterdayTodayTomorrow else dateFormatted
        return "$dateToShow, $time"
    }
}
