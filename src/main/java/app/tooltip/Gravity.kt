/*
 * Bit-mask helpers over Android Gravity values that tooltip code uses to classify and rewrite
 * placement. Each is* predicate requires every bit of its constant to be set, not just some of
 * them. positionOf turns a gravity into a TooltipPosition, toLayoutGravity uses that position to
 * swap a side flag for its opposite, and describe renders the flags as text for error messages.
 */
package app.tooltip

import android.view.Gravity
import androidx.core.view.GravityCompat

/**
 * CENTER combines CENTER_VERTICAL and CENTER_HORIZONTAL, so a gravity centred on one axis only
 * returns false.
 */
@Suppress("NOTHING_TO_INLINE")
inline fun isCenter(gravity: Int) = gravity and Gravity.CENTER == Gravity.CENTER

/**
 * FILL_VERTICAL contains all of TOP's bits, so a vertically filling gravity also passes this test.
 */
@Suppress("NOTHING_TO_INLINE")
inline fun isTop(gravity: Int) = gravity and Gravity.TOP == Gravity.TOP

@Suppress("NOTHING_TO_INLINE")
inline fun isBottom(gravity: Int) = gravity and Gravity.BOTTOM == Gravity.BOTTOM

/**
 * START carries the relative-direction bit, so a plain LEFT gravity fails this test.
 */
@Suppress("NOTHING_TO_INLINE")
inline fun isStart(gravity: Int) = gravity and GravityCompat.START == GravityCompat.START

@Suppress("NOTHING_TO_INLINE")
inline fun isEnd(gravity: Int) = gravity and GravityCompat.END == GravityCompat.END

@Suppress("NOTHING_TO_INLINE")
inline fun isFillHorizontal(gravity: Int) = gravity and Gravity.FILL_HORIZONTAL == Gravity.FILL_HORIZONTAL

@Suppress("NOTHING_TO_INLINE")
inline fun isFillVertical(gravity: Int) = gravity and Gravity.FILL_VERTICAL == Gravity.FILL_VERTICAL

/**
 * This is an exact comparison, so any extra flag, even a clip flag, makes the result false.
 */
@Suppress("NOTHING_TO_INLINE")
inline fun isNoGravity(gravity: Int) = gravity == Gravity.NO_GRAVITY

/**
 * The xor clears oldGravity only when all of its bits are present in gravity, which the position
 * checks in toLayoutGravity ensure; for example, TOP or START with TOP replaced by BOTTOM gives
 * BOTTOM or START.
 */
@Suppress("NOTHING_TO_INLINE")
inline fun replaceGravity(gravity: Int, oldGravity: Int, newGravity: Int) =
    gravity.xor(oldGravity).or(newGravity)

@Suppress("NOTHING_TO_INLINE")
inline fun positionOf(gravity: Int) = TooltipPosition.fromGravity(gravity)

// Flips the gravity to the opposite side; OVER maps to no gravity.
fun toLayoutGravity(gravity: Int): Int {
    // positionOf checks the vertical sides before the horizontal ones, so TOP or END flips only to
    // BOTTOM or END, and a gravity with no recognised side throws.
    return when (positionOf(gravity)) {
        TooltipPosition.OVER -> Gravity.NO_GRAVITY
        TooltipPosition.TOP -> replaceGravity(gravity, Gravity.TOP, Gravity.BOTTOM)
        TooltipPosition.BOTTOM -> replaceGravity(gravity, Gravity.BOTTOM, Gravity.TOP)
        TooltipPosition.START -> replaceGravity(gravity, GravityCompat.START, GravityCompat.END)
        TooltipPosition.END -> replaceGravity(gravity, GravityCompat.END, GravityCompat.START)
    }
}

// Readable, space-separated list of the gravity flags.
@SuppressWarnings("SwitchIntDef")
@Suppress("NOTHING_TO_INLINE")
inline fun describe(gravity: Int): String {
    val result = StringBuilder()
    // FILL contains both fill axes, and each fill axis contains the bits of its two sides, so the
    // broader name is tested first and its parts are skipped.
    if (gravity and Gravity.FILL == Gravity.FILL) {
        result.append("FILL").append(' ')
    } else {
        if (gravity and Gravity.FILL_VERTICAL == Gravity.FILL_VERTICAL) {
            result.append("FILL_VERTICAL").append(' ')
        } else {
            if (gravity and Gravity.TOP == Gravity.TOP) {
                result.append("TOP").append(' ')
            }
            if (gravity and Gravity.BOTTOM == Gravity.BOTTOM) {
                result.append("BOTTOM").append(' ')
            }
        }
        if (gravity and Gravity.FILL_HORIZONTAL == Gravity.FILL_HORIZONTAL) {
            result.append("FILL_HORIZONTAL").append(' ')
        } else {
            // START includes LEFT's bits, so it is tested first; a relative start prints only
            // START, while an absolute LEFT prints LEFT.
            if (gravity and GravityCompat.START == GravityCompat.START) {
                result.append("START").append(' ')
            } else if (gravity and Gravity.LEFT == Gravity.LEFT) {
                result.append("LEFT").append(' ')
            }
            if (gravity and GravityCompat.END == GravityCompat.END) {
                result.append("END").append(' ')
            } else if (gravity and Gravity.RIGHT == Gravity.RIGHT) {
                result.append("RIGHT").append(' ')
            }
        }
    }
    if (gravity and Gravity.CENTER == Gravity.CENTER) {
        result.append("CENTER").append(' ')
    } else {
        if (gravity and Gravity.CENTER_VERTICAL == Gravity.CENTER_VERTICAL) {
            result.append("CENTER_VERTICAL").append(' ')
        }
        if (gravity and Gravity.CENTER_HORIZONTAL == Gravity.CENTER_HORIZONTAL) {
            result.append("CENTER_HORIZONTAL").append(' ')
        }
    }
    // NO GRAVITY is added only when no placement flag matched; the clip flags are checked
    // afterwards so they cannot suppress it.
    if (result.isEmpty()) {
        result.append("NO GRAVITY").append(' ')
    }
    if (gravity and Gravity.DISPLAY_CLIP_VERTICAL == Gravity.DISPLAY_CLIP_VERTICAL) {
        result.append("DISPLAY_CLIP_VERTICAL").append(' ')
    }
    if (gravity and Gravity.DISPLAY_CLIP_HORIZONTAL == Gravity.DISPLAY_CLIP_HORIZONTAL) {
        result.append("DISPLAY_CLIP_HORIZONTAL").append(' ')
    }
    // Removes the trailing space; the buffer is never empty here because the branch above always
    // adds an entry.
    result.deleteCharAt(result.length - 1)
    return result.toString()
}
