/*
 * Fills an ImageView with a staff picture. The male, female and anyone cases get generic icons
 * tinted with the theme's secondary text color. A practitioner gets a photo loaded by Glide, with
 * an initials circle if loading fails.
 */
package app.glide

import android.widget.ImageView
import appointments2.StaffView
import app.ui.getColorFromTheme
import app.ui.getTintedDrawable
import com.galrelor.branded.suekolves1.R

fun ImageView.loadImageOrInitials(url: String, initials: String) {
  // The default picture shows while loading, the initials drawable replaces it on failure, and a
  // successful load cross-fades in.
  GlideProvider.withContext(context).load(url)
    .placeholder(R.drawable.picture_default)
    .error(InitialsDrawable(context, initials))
    .clone()
    .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
    .into(this)
}

fun ImageView.setStaffImage(staff: StaffView) {
  val tintColor = context.getColorFromTheme(R.attr.secondaryTextColor)
  when (staff) {
    is StaffView.MaleStaffView -> setImageDrawable(context.getTintedDrawable(
      tintColor,
      R.drawable.ic_staff_male
    ))
    is StaffView.FemaleStaffView ->
      setImageDrawable(context.getTintedDrawable(tintColor, R.drawable.ic_staff_female))

    is StaffView.AnyStaffView ->
      setImageDrawable(context.getTintedDrawable(tintColor, R.drawable.ic_staff_anyone))

    is StaffView.StaffPractitionerView -> {
      loadImageOrInitials(staff.photoUrl, staff.initials)
    }
  }
}
