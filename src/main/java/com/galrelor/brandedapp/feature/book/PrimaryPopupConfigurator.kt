/*
 * Sets up a tooltip presenter so its action refreshes the fragment's booking view model, and lets
 * the user dismiss it.
 */
package com.galrelor.brandedapp.feature.book

import popup.TooltipPresenter

class PrimaryPopupConfigurator(
        private val fragment: BookFragment
) : (TooltipPresenter) -> Unit {
    override fun invoke(popupService: TooltipPresenter) {
        popupService.setAction(PrimaryPopupAction(fragment))
        popupService.setCancelable(true)
    }
}
