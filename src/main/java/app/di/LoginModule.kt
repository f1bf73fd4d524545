package app.di

import app.login.LoginViewModel
import kotlinx.coroutines.Dispatchers
import login.interactor.LoginCredentialsValidator
import login.interactor.SubmitLogin
import login.interactor.ValidateSubmitLogin
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * The sign-in screen's view model and the use cases behind it: validation, then the password
 * grant through the AuthTokenStore.
 */
val LoginModule = module {
    factory { LoginCredentialsValidator() }
    factory { SubmitLogin(get(), get(), get(), get()) }
    factory { ValidateSubmitLogin(get(), get()) }
    viewModel { LoginViewModel(get(), get(), Dispatchers.IO, get(), get()) }
}
