/*
 * Registers the web store bridge. Each answer registration and responder is a factory, rebuilt
 * from graph entries on every injection. The bridge's view model receives them by name, together
 * with the converter, login status and location lookups.
 */
package app.di

import app.welvirix.WelviRixViewModel
import app.welvirix.responders.AnonymousTokenAnswerRegistration
import app.welvirix.responders.AnonymousTokenResponder
import app.welvirix.responders.UserTokenAnswerRegistration
import app.welvirix.responders.UserTokenResponder
import app.welvirix.responders.VersionAnswerRegistration
import auth.GetAnonymousToken
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/** The web store's bridge: the answers to the page's version and token requests. */
val WebModule = module {
    factory { GetAnonymousToken(get()) }
    factory { VersionAnswerRegistration() }
    factory { AnonymousTokenResponder(get()) }
    factory { AnonymousTokenAnswerRegistration(get()) }
    factory { UserTokenResponder(get(), get()) }
    factory { UserTokenAnswerRegistration(get()) }
    // Named arguments keep each get() matched to its parameter, even where several parameters have
    // related types.
    viewModel {
        WelviRixViewModel(
            repository = get(),
            registerVersionHandler = get(),
            registerAnonymousHandler = get(),
            respondWithAnonymousToken = get(),
            registerUserHandler = get(),
            respondWithUserToken = get(),
            moshiConverter = get(),
            getLoginStatus = get(),
            getLocationMode = get(),
            locationSelectionProvider = get(),
        )
    }
}
