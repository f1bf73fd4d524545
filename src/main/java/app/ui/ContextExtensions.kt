/*
 * Context extension helpers for reading theme attributes, loading the app font, tinting drawables,
 * hiding the keyboard, checking permissions and starting activities with a fallback. Theme lookups
 * resolve against the receiver's current theme, so results depend on which Context is passed (an
 * activity's theme versus the application's). loadAppFont depends on appFontFamilyResId, which
 * resolves the theme's appFontFamily attribute to a font resource id.
 */
package app.ui

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.galrelor.branded.suekolves1.R
import androidx.appcompat.content.res.AppCompatResources
import com.google.android.gms.common.GoogleApiAvailability

fun Context.loadAppFont() = ResourcesCompat.getFont(this, appFontFamilyResId)

fun Context.getTintedDrawable(@ColorInt color: Int, @DrawableRes drawable: Int): Drawable? {
    // The tint is set on the drawable returned by the lookup, and a null result passes straight
    // through to the caller.
    return AppCompatResources.getDrawable(this, drawable)?.apply { setTint(color) }
}

fun Context.hideKeyboard(focusView: View) {
    // A failed cast returns without hiding anything; the flags value 0 passed below adds no extra
    // hide conditions.
    val imm = this.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        ?: return
    imm.hideSoftInputFromWindow(focusView.windowToken, 0)
}

fun Context.isNotificationPermissionGranted(): Boolean {
    val status = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this)
    return status == PERMISSION_GRANTED
}

fun Context.hasCoarseLocationPermission(): Boolean =
    ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PERMISSION_GRANTED

fun Context.startActivityOrFallback(intent: Intent, fallback: () -> Unit) {
    // No activity takes the intent, so run fallback instead.
    try {
        this.startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        fallback()
    }
}

fun Context.getBooleanFromTheme(@AttrRes booleanAttribute: Int): Boolean {
    val typedArray =
        theme.obtainStyledAttributes(intArrayOf(booleanAttribute))
    // Index 0 is the only attribute requested, and the value defaults to false when the theme
    // leaves it unset.
    val hasAttributeSet = typedArray.getBoolean(0, false)
    // Recycle only after the read, since the TypedArray goes back to a shared pool and must not be
    // used afterwards.
    typedArray.recycle()
    return hasAttributeSet
}

@ColorInt
fun Context.getColorFromTheme(@AttrRes colorAttribute: Int): Int {
    val tv = TypedValue()
    // Passing true follows attribute references, so tv.data holds the final color value rather
    // than a reference.
    theme.resolveAttribute(colorAttribute, tv, true)
    return tv.data
}

@get:AttrRes
val Context.appFontFamilyResId: Int
    get() {
        val tv = TypedValue()
        theme.resolveAttribute(R.attr.appFontFamily, tv, true)
        // The resource id is returned rather than data, because the attribute points at a font
        // resource.
        return tv.resourceId
    }
