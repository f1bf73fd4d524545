package app.di

import app.auth.data.UserAuthenticationRepositoryImpl
import app.auth.service.UserAuthService
import app.login.CreateAccountViewModel
import app.login.LoginViewModel
import app.login.ResetPasswordViewModel
import kotlinx.coroutines.Dispatchers
import login.interactor.CreateAccountValidator
import login.interactor.EmailNameValidator
import login.interactor.LoginCredentialsValidator
import login.interactor.SubmitCreateAccount
import login.interactor.SubmitLogin
import login.interactor.SubmitNewAccountAndLogin
import login.interactor.SubmitResetPassword
import login.interactor.ValidateSubmitLogin
import login.interactor.ValidateSubmitResetPassword
import net.brimeza.RequestErrorHandler
import net.brimeza.UserAuthenticationRepository
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import retrofit2.Retrofit

/**
 * The sign-in, create-account and reset-password screens' view models and the use cases behind
 * them: validation, then the password grant through the AuthTokenStore, and the account calls
 * of UserAuthService, made with the anonymous (client credentials) token.
 */
val LoginModule = module {
    factory { LoginCredentialsValidator() }
    factory { SubmitLogin(get(), get(), get(), get()) }
    factory { ValidateSubmitLogin(get(), get()) }
    viewModel { LoginViewModel(get(), get(), Dispatchers.IO, get(), get()) }

    single<UserAuthService> {
        get<Retrofit.Builder>()
            .baseUrl(get<HttpUrl>(apiBaseUrlKey))
            .client(get<OkHttpClient.Builder>(apiOkHttpClientKey).build())
            .build()
            .create(UserAuthService::class.java)
    }
    single<UserAuthenticationRepository> { UserAuthenticationRepositoryImpl(get(), get()) }
    // The use cases know the repository by the interface it extends.
    single<RequestErrorHandler> { get<UserAuthenticationRepository>() }

    factory { CreateAccountValidator() }
    factory { SubmitCreateAccount(get()) }
    factory { SubmitNewAccountAndLogin(get(), get(), get(), get()) }
    viewModel { CreateAccountViewModel(get(), get(), get(), get(), Dispatchers.IO, get(), get()) }

    factory { EmailNameValidator() }
    factory { SubmitResetPassword(get()) }
    factory { ValidateSubmitResetPassword(get(), get()) }
    viewModel { ResetPasswordViewModel(get(), get(), Dispatchers.IO) }
}
