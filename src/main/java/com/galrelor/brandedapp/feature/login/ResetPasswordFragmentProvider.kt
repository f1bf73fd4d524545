/*
 * Returns the fragment it was constructed with, unchanged, on every invocation.
 */
package com.galrelor.brandedapp.feature.login

import androidx.fragment.app.Fragment

class ResetPasswordFragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
