/*
 * Makes the popup cancelable and sets its dismiss action to save through the fragment's view model
 * using MoreFragmentPopupRefreshAction.
 */
package com.galrelor.brandedapp.feature.more

import popup.TooltipPresenter

internal class MoreFragmentPopupServiceConfigurer(
    val fragment: MoreFragment
) : Function1<TooltipPresenter, Unit> {
    override fun invoke(p1: TooltipPresenter) {
        configurePopup(p1)
    }

    fun configurePopup(popupService: TooltipPresenter) {
        popupService.setDismissAction(MoreFragmentPopupRefreshAction(fragment))
        popupService.setCancelable(true)
    }
}
