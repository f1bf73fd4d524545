package app.di

import app.appointment.domain.BookerJwtReader
import app.memberships.data.GetCustomerMembershipsInteractor
import app.visit.CustomerVisitRepository
import app.visit.CustomerVisitRepositoryImpl
import app.visit.remote.CustomerMembershipsApi
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import org.koin.dsl.module
import retrofit2.Retrofit

/**
 * The signed-in customer's memberships: the API goes through the user's client, since the server
 * answers only the customer the token names.
 */
val MembershipsModule = module {
    single<CustomerMembershipsApi> {
        get<Retrofit.Builder>()
            .baseUrl(get<HttpUrl>(apiBaseUrlKey))
            .client(get<OkHttpClient.Builder>(apiUserOkHttpClientKey).build()).build().create(CustomerMembershipsApi::class.java)
    }
    single<CustomerVisitRepository> { CustomerVisitRepositoryImpl(get()) }
    factory { GetCustomerMembershipsInteractor(get<BookerJwtReader>(), get()) }
}
