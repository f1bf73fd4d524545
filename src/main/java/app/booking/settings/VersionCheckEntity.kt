package app.booking.settings

import ij.s_2

/**
 * storeUrl, title and message are nullable and may be absent.
 */
data class VersionCheckEntity(
    val version: String,
    val allowUse: Boolean,
    val updateAvailable: Boolean,
    val storeUrl: s_2?,
    val title: String?,
    val message: String?
)
