/*
 * Makes the popup cancelable and, on dismiss, refreshes the fragment's view model through
 * MorePopupDismissAction.
 */
package com.galrelor.brandedapp.feature.more

import popup.TooltipPresenter

internal class MorePopupServiceConfigurer(val fragment: MoreFragment) :
    Function1<TooltipPresenter, Unit> {
    override fun invoke(arg1: TooltipPresenter) {
        configurePopup(arg1)
    }

    fun configurePopup(popupService: TooltipPresenter) {
        popupService.setDismissAction(MorePopupDismissAction(fragment))
        popupService.setCancelable(true)
    }
}
