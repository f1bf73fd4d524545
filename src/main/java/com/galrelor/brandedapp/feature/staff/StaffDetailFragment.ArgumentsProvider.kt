/*
 * Returns the fragment's arguments Bundle when invoked, and throws IllegalStateException instead
 * of returning null when none were set.
 */
package com.galrelor.brandedapp.feature.staff

import android.os.Bundle
import androidx.fragment.app.Fragment
import kotlin.Function0

class ArgumentsProvider(
  private val fragment: Fragment,
) : Function0<Bundle> {
  override fun invoke(): Bundle {
    return fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
  }
}
