package d

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult

/**
 * A [a_2] that takes an [Intent] as
 * an input and returns an [ActivityResult] as an output.
 */
class c_2 :
    a_2<Intent, ActivityResult>() {
    override fun a(context: Context, input: Intent): Intent {
        // The input intent is launched unchanged.
        return input
    }

    override fun c(resultCode: Int, intent: Intent?): ActivityResult {
        // The result code and intent are passed through as they are; intent may be null.
        return ActivityResult(resultCode, intent)
    }

    companion object
}
