/*
 * Opens the target of a More menu entry and logs a Buying Options breadcrumb just before doing so.
 * A path that starts with http opens as a plain web page. Any other path opens as a purchase page,
 * and the tracked resource is chosen from the path's prefix.
 */
package com.galrelor.brandedapp.feature.more

import android.content.Context

import analytics2.BreadcrumbTracker
import com.galrelor.brandedapp.feature.web.WebCf2Activity
import menu.MenuGroupEntity

import java.util.Locale

internal class MoreFragmentTalleLiaClick(
    val menuGroup: MenuGroupEntity,
    val fragment: MoreFragment
) : Function1<Context, Unit> {

    override fun invoke(p1: Context) {
        openBuyingPage(p1)
    }

    fun openBuyingPage(context: Context) {
        val lowercasePath = menuGroup.pathSegments.lowercase(Locale.getDefault())
        if (lowercasePath.startsWith("http")) {
            BreadcrumbTracker.trackEvent(
                name = "Buying Options",
                feature = "buying-options",
                location = "more-menu",
                resource = "online-store",
                state = "started"
            )
            // The breadcrumb is logged before the activity starts.
            fragment.startActivity(
                WebCf2Activity.buildWebIntent(
                    context,
                    menuGroup.name,
                    menuGroup.pathSegments
                )
            )
        } else {
            val lowercasePath = menuGroup.pathSegments.lowercase(Locale.getDefault())
            // The tracked resource depends on which kind of product the path points at
            val resource = when {
                // The branches are checked from top to bottom and the first matching prefix wins.
                // For example, "Series/10" lowercases to "series/10" and gives "buy-series", while
                // "classes" matches nothing and falls through to "buy".
                lowercasePath.startsWith("membership") -> "buy-memberships"
                lowercasePath.startsWith("series") -> "buy-series"
                lowercasePath.startsWith("gift") -> "buy-gift-certificates"
                else -> "buy"
            }

            BreadcrumbTracker.trackEvent(
                name = "Buying Options",
                feature = "buying-options",
                location = "more-menu",
                resource = resource,
                state = "started"
            )

            // Non-http paths go to the purchase intent rather than the web intent, along with the
            // entry's name.
            fragment.startActivity(
                WebCf2Activity.buildPurchaseIntent(
                    context,
                    menuGroup.name,
                    menuGroup.pathSegments
                )
            )
        }
    }
}
