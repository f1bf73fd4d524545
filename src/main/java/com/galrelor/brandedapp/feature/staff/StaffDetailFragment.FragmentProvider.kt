/*
 * Wraps a fragment as a zero-argument function that returns that same fragment on each call.
 */
package com.galrelor.brandedapp.feature.staff

import androidx.fragment.app.Fragment
import kotlin.Function0

class FragmentProvider(
  private val fragment: Fragment,
) : Function0<Fragment> {
  override fun invoke(): Fragment = fragment
}
