package androidx.window.layout

import android.graphics.Rect
import androidx.window.core.Bounds as WindowBounds

/**
 * Creates a new instance of [WindowMetrics].
 * @param _bounds the window bounds.
 */
class WindowMetrics(private val _bounds: WindowBounds) {

    /**
     * Wraps the Rect in WindowBounds, so equality and hashing go through WindowBounds.
     */
    constructor(bounds: Rect) : this(WindowBounds(bounds))

    /**
     * Returns the [Rect] of this [WindowMetrics] instance.
     */
    fun getBounds(): Rect = _bounds.rect

    /**
     * Hash and equals both rely only on _bounds, so metrics with equal bounds match as map keys.
     */
    override fun hashCode(): Int = _bounds.hashCode()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as WindowMetrics

        return _bounds == other._bounds
    }

    override fun toString(): String = "WindowMetrics { bounds: ${getBounds()} }"
}
