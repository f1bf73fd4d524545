package app.di

import app.appointments2.LoginViewModel
import login.interactor.GetLoginStatus

/**
 * The looked-up value is cast, so a different type throws ClassCastException.
 */
private val OneDependencyViewModelDefinition: sk.a_2.(pk.a_2) -> LoginViewModel = { LoginViewModel(e(GetLoginStatus::class, null, null) as GetLoginStatus) }
