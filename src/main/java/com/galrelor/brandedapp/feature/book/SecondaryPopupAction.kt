/*
 * A popup action that tells the fragment's booking view model to save.
 */
package com.galrelor.brandedapp.feature.book

class SecondaryPopupAction(
        private val fragment: BookFragment
) : () -> Unit {
    override fun invoke() {
        fragment.getBookingViewModel().save()
    }
}
