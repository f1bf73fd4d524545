/*
 * Koin definition that creates LoginViewModel from the GetLoginStatus resolved in scope.
 */
package app.di

import app.appointments2.LoginViewModel
import login.interactor.GetLoginStatus
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * No qualifier or parameters are used, and the holder is ignored.
 */
val OneDependencyViewModelDefinition: Scope.(ParametersHolder) -> LoginViewModel = { LoginViewModel(get(GetLoginStatus::class, null, null) as GetLoginStatus) }
