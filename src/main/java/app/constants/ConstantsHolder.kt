/*
 * Exposes seven fixed string keys as read-only properties of a plain class, so each use needs an
 * instance.
 */
package app.constants

class ConstantsHolder {

    val firstShortKey = "SHORT_KEY_1_PLACEHOLDER"

    val secondShortKey = "SHORT_KEY_2_PLACEHOLDER"

    val firstHexKey = "HEX_KEY_1_PLACEHOLDER"

    val uuidKey = "UUID_KEY_PLACEHOLDER"

    val thirdShortKey = "SHORT_KEY_3_PLACEHOLDER"

    val fourthShortKey = "SHORT_KEY_4_PLACEHOLDER"

    val secondHexKey = "HEX_KEY_2_PLACEHOLDER"

}
