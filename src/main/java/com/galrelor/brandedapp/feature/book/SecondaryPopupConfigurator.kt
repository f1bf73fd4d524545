/*
 * Sets up a tooltip presenter so its action saves through the fragment's booking view model, and
 * lets the user dismiss it.
 */
package com.galrelor.brandedapp.feature.book

import popup.TooltipPresenter

class SecondaryPopupConfigurator(
        private val fragment: BookFragment
) : (TooltipPresenter) -> Unit {
    override fun invoke(popupService: TooltipPresenter) {
        popupService.setAction(SecondaryPopupAction(fragment))
        popupService.setCancelable(true)
    }
}
