package d

import android.content.Context
import android.content.Intent

/**
 * A contract that turns an input into an [Intent] to launch and turns the
 * returned result code and intent into an output.
 *
 * @param I the type of the input.
 * @param O the type of the output.
 */
abstract class a_2<I, O> {
    /**
     * Builds the intent to launch for the given [input].
     */
    abstract fun a(context: Context, input: I): Intent

    /**
     * Converts the [resultCode] and [intent] of the launched activity into the output.
     */
    abstract fun c(resultCode: Int, intent: Intent?): O

    /**
     * Returns the output directly when no activity has to be launched, or `null` otherwise.
     */
    open fun b(context: Context, input: I): a_3<O>? {
        // The default never returns an output directly, so an activity is always launched;
        // override to return an a_3 when the output is already known.
        return null
    }

    /**
     * An output known without launching an activity.
     */
    class a_3<T>(private val a: T) {
        fun a(): T {
            return a
        }
    }
}
