/*
 * Release application that maps the four HttpUrl properties to ApiEndpoints values, with remote
 * and repository sharing apiUrl, and registers a Keychain with Logger in initServices.
 */
package com.galrelor.brandedapp.core

import com.galrelor.brandedapp.BrandedAppApplication
import app.endpoints.ApiEndpoints
import keychain.Keychain
import logging.Logger

class BrandedAppApplicationRelease : BrandedAppApplication() {

    override val cacheModule = ApiEndpoints.bmaUrl

    override val remoteModule = ApiEndpoints.apiUrl

    override val repositoryModule = ApiEndpoints.apiUrl

    override val uiModule = ApiEndpoints.versionCheckUrl

    override fun initServices() {
        super.initServices()
        Logger.register(Keychain())
    }
}
