package appointments2

import android.widget.ImageView
import app.glide.setStaffImage as loadStaffImage
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime

/**
 * What the appointment card reads from its models: whether a staff photo is left out, the photo
 * itself, and whether a local date-time falls today or tomorrow.
 */
internal val StaffView.isSkipPhoto: Boolean
    get() = skipPhoto

internal fun setStaffImage(view: ImageView, staff: StaffView) = view.loadStaffImage(staff)

internal fun LocalDateTime.isToday(): Boolean = LocalDate.now() == toLocalDate()

internal fun LocalDateTime.isTomorrow(): Boolean = LocalDate.now().plusDays(1L) == toLocalDate()
