/*
 * Action that calls refresh on the fragment's view model when it is invoked.
 */
package com.galrelor.brandedapp.feature.more

internal class MorePopupDismissAction(
    val fragment: MoreFragment
) : Function0<Unit> {

    override fun invoke() {
        execute()
    }

    fun execute() {
        MoreFragment.viewModelOf(fragment).refresh()
    }
}
