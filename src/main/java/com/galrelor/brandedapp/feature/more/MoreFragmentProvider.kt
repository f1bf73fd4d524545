/*
 * Supplies one fixed fragment instance each time it is invoked.
 */
package com.galrelor.brandedapp.feature.more

import androidx.fragment.app.Fragment

class MoreFragmentProvider(
    private val fragment: Fragment
) : Function0<Fragment> {

    override fun invoke(): Fragment = fragment
}
