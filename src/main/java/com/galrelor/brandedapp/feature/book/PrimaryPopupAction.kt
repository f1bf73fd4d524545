/*
 * A popup action that asks the fragment's booking view model to refresh.
 */
package com.galrelor.brandedapp.feature.book

class PrimaryPopupAction(
        private val fragment: BookFragment
) : () -> Unit {
    override fun invoke() {
        fragment.getBookingViewModel().refresh()
    }
}
