/*
 * Callback that receives the intent to launch as the next step.
 */
package app.location2

import android.content.Intent

interface NextActionListener {
    fun onNextAction(intent: Intent)
}
