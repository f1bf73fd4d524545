package com.galrelor.brandedapp.feature.more

import android.content.Context
import android.content.Intent
import com.galrelor.brandedapp.feature.web.WebCf2Activity

/** A full URL (the online store's external link) in the web screen. */
internal fun WebCf2Activity.Companion.buildWebIntent(context: Context, title: String?, url: String): Intent =
    createUrlIntent(context, title, url)

/** A path on the selected location's web pages (series, gift cards, memberships, profile). */
internal fun WebCf2Activity.Companion.buildPurchaseIntent(context: Context, title: String?, pathSegments: String): Intent =
    createPathIntent(context, title, pathSegments)
