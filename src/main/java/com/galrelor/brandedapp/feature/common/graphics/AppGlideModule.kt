/*
 * Makes Glide fetch GlideUrl images as InputStreams through an OkHttp client built from a
 * Koin-injected builder.
 */
package com.galrelor.brandedapp.feature.common.graphics

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.GlideUrl
import app.di.getImagesOkHttpClientKey
import okhttp3.OkHttpClient
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.io.InputStream

/**
 * Routes Glide's network image loading through the injected images OkHttp client.
 */
@GlideModule
class AppGlideModule : com.bumptech.glide.module.AppGlideModule(), KoinComponent {

    /**
     * Resolved lazily from Koin under the images client key, so that builder must be registered
     * before Glide registers its components.
     */
    private val clientBuilder: OkHttpClient.Builder by inject(getImagesOkHttpClientKey())

    /**
     * Turns off reading Glide modules from the manifest, so only annotated modules apply.
     */
    override fun isManifestParsingEnabled(): Boolean = false

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        registry.append(
            GlideUrl::class.java,
            InputStream::class.java,
            OkHttpUrlLoader.Factory(
                clientBuilder.build()
            )
        )
    }
}
