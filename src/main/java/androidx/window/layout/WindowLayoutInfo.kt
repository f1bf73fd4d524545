package androidx.window.layout

/**
 * Contains the list of [DisplayFeature]s of a window layout.
 */
internal class WindowLayoutInfo(
    val displayFeatures: List<DisplayFeature>
) {

    /**
     * The hash uses only displayFeatures, the same field equals compares, so equal instances hash
     * alike.
     */
    override fun hashCode(): Int = displayFeatures.hashCode()

    /**
     * @return `true` if the [WindowLayoutInfo.displayFeatures] of both [WindowLayoutInfo] objects are
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // An exact class match means a subclass instance never equals a base instance.
        if (javaClass != other?.javaClass) return false

        other as WindowLayoutInfo

        return displayFeatures == other.displayFeatures
    }

    override fun toString(): String {
        return "WindowLayoutInfo{ DisplayFeatures[${displayFeatures.joinToString(", ")}] }"
    }
}
