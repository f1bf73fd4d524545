package com.galrelor.brandedapp.feature.social

import androidx.fragment.app.Fragment

/** Supplies the given fragment, e.g. as the view model store owner. */
class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    /**
     * Always returns the same fragment that was passed in, on every call.
     */
    override fun invoke(): Fragment = fragment
}
