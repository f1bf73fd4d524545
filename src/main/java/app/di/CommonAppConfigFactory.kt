package app.di

import app.common.api.AppConfig
import app.url.BookingUrlProvider
import okhttp3.HttpUrl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The web booking pages are built on the base URL registered under bmaBaseUrlKey.
 */
val CommonAppConfigFactory: Function2<Scope, ParametersHolder, AppConfig> = { scope, _ ->
    val bmaBaseUrl = scope.get<HttpUrl>(bmaBaseUrlKey, null)
    val bookingUrlProvider = BookingUrlProvider(bmaBaseUrl)
    bookingUrlProvider
}
