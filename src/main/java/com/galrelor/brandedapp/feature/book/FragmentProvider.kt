/*
 * Wraps one fixed Fragment as a function and returns that same instance on every call.
 */
package com.galrelor.brandedapp.feature.book

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment: Fragment): () -> Fragment {
    override fun invoke(): Fragment = fragment
}
