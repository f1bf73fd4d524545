/*
 * Creates a new HomeViewModel each call, passing it the unqualified GetHomeState resolved from the
 * calling scope.
 */
package app.di

import app.home.HomeViewModel
import app.home.interactor.GetHomeState
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object ViewModelFactory : (Scope, ParametersHolder) -> HomeViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): HomeViewModel {
        return HomeViewModel(scope.get(GetHomeState::class, null, null) as GetHomeState)
    }
}
