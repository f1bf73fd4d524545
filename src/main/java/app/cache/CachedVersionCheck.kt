/*
 * Cached version check result: whether use is allowed, whether an update exists, store link and
 * message.
 */
package app.cache

import app.entity.PricingEntityBase

data class CachedVersionCheck(
    val version: String,
    val allowUse: Boolean,
    val updateAvailable: Boolean,
    val storeUrl: String,
    val title: String,
    val message: String
) : PricingEntityBase() {
    companion object
}
