/*
 * Returns the fragment's arguments Bundle, or throws IllegalStateException when the fragment has
 * no arguments set.
 */
package com.galrelor.brandedapp.feature.login

import android.os.Bundle
import androidx.fragment.app.Fragment

class EmailSentArgumentsProvider(private val fragment: Fragment) : () -> Bundle {
    override fun invoke() = fragment.arguments
        ?: throw IllegalStateException("Fragment $fragment has null arguments")
}
