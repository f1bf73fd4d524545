package app.di

import app.home.HomeViewModel
import app.home.interactor.GetHomeState

object ViewModelFactory : (sk.a_2, pk.a_2) -> HomeViewModel {
    override fun invoke(scope: sk.a_2, params: pk.a_2): HomeViewModel {
        // HomeViewModel receives its GetHomeState from the unqualified GetHomeState definition.
        return HomeViewModel(scope.e(GetHomeState::class, null, null) as GetHomeState)
    }
}
