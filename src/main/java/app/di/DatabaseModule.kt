/*
 * Declares a Koin module that wires the class DAO from AppDatabase, the SyncApi Retrofit service,
 * and the social media repository, use case and view model.
 */
package app.di

import app.social.data.SocialMediaRepositoryImpl
import app.social.domain.GetSocialMediaAccounts
import app.sourcing.SourceItemsFetcher
import okhttp3.HttpUrl
import app.sync.SyncApi
import com.galrelor.brandedapp.core.data.cache.db.AppDatabase
import okhttp3.OkHttpClient
import org.koin.dsl.module
import retrofit2.Retrofit
import social.media.SocialMediaViewModel

val DatabaseModule = module {

    single { get<AppDatabase>().classDao }
    // SyncApi uses apiBaseUrlKey and the apiOkHttpClientKey builder, not the ApiService client
    // setup.
    single<SyncApi> { get<Retrofit.Builder>()
        .baseUrl(get<HttpUrl>(apiBaseUrlKey))
        .client(get<OkHttpClient.Builder>(apiOkHttpClientKey).build()).build().create(SyncApi::class.java)
    }


    // Global repo
    single<SourceItemsFetcher> {
        SocialMediaRepositoryImpl(get(), get(), get())
    }

    single {
        GetSocialMediaAccounts(
            get(),
            get()
        )
    }


    // A factory gives each request a new view model, unlike the singles above.
    factory { SocialMediaViewModel(get(), get()) }


}
