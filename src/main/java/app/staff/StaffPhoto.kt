package app.staff

import android.widget.ImageView
import app.glide.setStaffImage
import appointments2.StaffView

/** Shows the staff member's photo (initials while it loads or when there is none) in [picture]. */
fun StaffView.loadPhoto(picture: ImageView) = picture.setStaffImage(this)

/** Only a named staff member has an About page; "anyone" and the gender choices have none. */
fun StaffView.hidesAbout(): Boolean = this !is StaffView.StaffPractitionerView
