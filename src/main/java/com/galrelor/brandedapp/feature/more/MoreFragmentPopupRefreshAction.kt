/*
 * Action that calls save on the fragment's view model when it is invoked.
 */
package com.galrelor.brandedapp.feature.more

internal class MoreFragmentPopupRefreshAction(
    val fragment: MoreFragment
) : Function0<Unit> {
    override fun invoke() {
       execute()
    }

    fun execute() {
        MoreFragment.viewModelOf(fragment).save()
    }
}
