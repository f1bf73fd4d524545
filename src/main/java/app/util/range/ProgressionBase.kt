/*
 * Throws IllegalArgumentException naming the step when its positivity check failed.
 */
package app.util.range

object ProgressionBase {
    fun checkStepIsPositive(isPositive: Boolean, step: Number) {
        if (!isPositive) throw IllegalArgumentException("Step must be positive, was: $step.")
    }
}
