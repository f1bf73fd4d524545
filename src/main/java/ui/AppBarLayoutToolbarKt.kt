/*
 * Tints a toolbar's navigation icon as an AppBarLayout scrolls, blending from the collapsed color
 * at full collapse to the expanded color when fully open. Both entry points register an offset
 * listener, the resource variant after resolving its colors, and each offset change recolors the
 * icon.
 */
package ui

import androidx.appcompat.widget.Toolbar
import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.drawable.DrawableCompat
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable
import app.ui.getColorFromTheme
import com.google.android.material.appbar.AppBarLayout

/**
 * Applies a tint gradient to the toolbar navigation icon as it scrolls between two colors
 */
internal fun AppBarLayout.tintNavigationIconOnScroll(toolbar: Toolbar, @ColorInt expandedColor: Int, @ColorInt collapsedColor: Int) {
    // The collapsed color is passed first because it is the blend's start color.
    addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
        updateNavigationIconTint(collapsedColor, expandedColor, toolbar, appBarLayout, verticalOffset)
    })
}

/**
 * Applies a tint gradient to the toolbar navigation icon as it scrolls between two colors
 */
internal fun AppBarLayout.tintNavigationIconOnScrollRes(
    toolbar: Toolbar,
    context: Context,
    @ColorRes expandedColorRes: Int,
    @ColorRes collapsedColorRes: Int
) {
    val collapsedColor = context.getColorFromTheme(collapsedColorRes)
    val expandedColor = context.getColorFromTheme(expandedColorRes)

    tintNavigationIconOnScroll(toolbar, expandedColor, collapsedColor)
}

private fun updateNavigationIconTint(
    collapsedColor: Int,
    expandedColor: Int,
    toolbar: Toolbar,
    appBarLayout: AppBarLayout?,
    verticalOffset: Int
) {
    appBarLayout?.let {
        val totalScrollRange = it.totalScrollRange
        // verticalOffset runs from 0 when expanded down to minus the scroll range, so with a range
        // of 200 an offset of -50 gives 150 and a ratio of 0.75, three quarters of the way to the
        // expanded color.
        val offset = verticalOffset + totalScrollRange
        //Collapsed Color To Expanded Color
        val blendedColor = ColorUtils.blendARGB(collapsedColor, expandedColor, offset.toFloat() / totalScrollRange)
        val navigationIcon: Drawable? = toolbar.navigationIcon

        navigationIcon?.let { icon ->
            if (icon is DrawerArrowDrawable) {
                icon.color = blendedColor
            } else {
                DrawableCompat.wrap(icon).setTint(blendedColor)
            }
        }

        toolbar.navigationIcon = navigationIcon
    }
}
