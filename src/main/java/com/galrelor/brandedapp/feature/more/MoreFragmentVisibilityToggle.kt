/*
 * Shows or hides the fragment's popup on the given view, depending on the visible flag fixed at
 * construction.
 */
package com.galrelor.brandedapp.feature.more

import android.view.View

internal class MoreFragmentVisibilityToggle(
    val visible: Boolean,
    val fragment: MoreFragment
) : Function1<View, Unit> {
    override fun invoke(p1: View) {
        onToggle(p1)
    }

    /**
     * A true flag shows the popup and a false flag hides it, both anchored to the view passed in.
     */
    fun onToggle(view: View) {
        if (visible) {
            MoreFragment.showPopup(fragment, view)
        } else {
            MoreFragment.hidePopup(fragment, view)
        }
    }
}
