package app.view

import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowManager
import app.ui.getColorFromTheme
import com.galrelor.branded.suekolves1.R

fun Window.setStatusBarColorPrimaryDark() {
    setStatusBarBackgroundColor(this.context.getColorFromTheme(R.attr.colorPrimaryDark))
}

fun Window.setLightNavigationBar(enable: Boolean) {
    // The light navigation bar flag only exists from API O.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        setSystemUiFlag(this, View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, enable)
    }
}

/**
 * Set the status bar to dark icons
 *
 * @param enable true for light status bar, false for dark status bar
 */
fun Window.setLightStatusBar(enable: Boolean) {
    setSystemUiFlag(this, View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, enable)
}

fun Window.setStatusBarBackgroundColor(color: Int) {
    // statusBarColor takes effect only with the translucent flag cleared and system bar
    // backgrounds drawn.
    this.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    this.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    this.statusBarColor = color
}

/**
 * Set a flag in the window's decorView's system ui visibility
 *
 * @param flag the flag from View.SYSTEM_UI_FLAG_*
 * @param enable true to add the flag, false to remove it
 */
private fun setSystemUiFlag(window: Window, flag: Int, enable: Boolean) {
    // The flag is always set here.
    val currentFlags = window.decorView.systemUiVisibility or flag
    if (enable) {
        window.decorView.systemUiVisibility = currentFlags
    } else {
        // Because the flag is known to be set, xor clears it and leaves the other flags alone.
        window.decorView.systemUiVisibility = flag xor currentFlags
    }
}
