/*
 * Backs a WelviRix web screen by supplying a client factory. Each client it creates registers
 * version, anonymous-token and user-token handlers, and its errors are published through a
 * LiveData. The latest client is kept so the retry methods can resubmit token tasks to it. It also
 * builds account URLs that carry a source query parameter. Login and location state are read
 * through GetLoginStatus, GetLocationMode and the LocationDetails provider.
 */
package app.welvirix

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.common.api.AccountType
import app.common.api.AppConfig
import app.common.api.ErrorCallback
import app.common.api.appendPathSegments
import app.location.LocationDetails
import app.location3.GetLocationMode
import app.sync.Snapshot
import tunnelclient.TaskClient
import app.task.submission.TaskSubmission
import app.web.tunnel.MoshiConverterFactory
import app.welvirix.responders.AnonymousTokenAnswerRegistration
import app.welvirix.responders.AnonymousTokenResponder
import app.welvirix.responders.UserTokenAnswerRegistration
import app.welvirix.responders.UserTokenResponder
import app.welvirix.responders.VersionAnswerRegistration
import app.webview.bridge.ResponseSender
import com.galrelor.android.welvirix.WelviRix
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import login.interactor.GetLoginStatus
import signal.AbstractSignalResponder

/**
 * LocationDetails members not overridden here go to locationSelectionProvider, which also supplies
 * the address used for account URLs.
 */
class WelviRixViewModel(
    private val repository: AppConfig,
    private val registerVersionHandler: VersionAnswerRegistration,
    private val registerAnonymousHandler: AnonymousTokenAnswerRegistration,
    private val respondWithAnonymousToken: AnonymousTokenResponder,
    private val registerUserHandler: UserTokenAnswerRegistration,
    private val respondWithUserToken: UserTokenResponder,
    private val moshiConverter: MoshiConverterFactory,
    private val getLoginStatus: GetLoginStatus,
    private val getLocationMode: GetLocationMode,
    private val locationSelectionProvider: LocationDetails
) : BaseViewModel(), LocationDetails by locationSelectionProvider, Snapshot {

    private val errorLiveData = MutableLiveData<Throwable>()
    val errors: LiveData<Throwable> = errorLiveData

    /**
     * Replaced on every createClient call; while it is still null, both retry methods do nothing.
     */
    private var currentClient: TaskClient? = null

    val environmentName: String
        get() = repository.getBaseUrl().environmentName

    /**
     * Handed out through welviRixCallbackFactory; each createClient call on it builds and
     * registers a new TaskClient.
     */
    private val welviRixCallback = object : WelviRix.ClientFactory {
        override fun createClient(server: ResponseSender): AbstractSignalResponder {
            return this@WelviRixViewModel.createClient(server)
        }
    }

    /**
     * The client is stored and given its handlers and error callback before it is returned to the
     * factory's caller.
     */
    private fun createClient(server: ResponseSender): AbstractSignalResponder {
        val client = TaskClient(server, moshiConverter)
        currentClient = client

        logging.Logger.log("Inside createClient")
        registerVersionHandler.registerCallback(client)
        registerAnonymousHandler.execute(client)
        registerUserHandler.registerCallback(client)

        // Errors are published through errors; posted, since a token lookup fails on its io thread.
        client.setErrorCallback(object : ErrorCallback {
            override fun onError(error: Throwable): Boolean {
                errorLiveData.postValue(error)
                return true
            }
        })

        return client
    }

    private fun addSourceParam(builder: HttpUrl.Builder): HttpUrl.Builder? {
        return builder.addQueryParameter("source", "app_bma")
    }

    /**
     * The return inside let exits with the built URL; the empty-string fallback is reached only
     * when url is null.
     */
    private fun withSourceParam(url: HttpUrl?): String {
        url
            ?.newBuilder()
            ?.let(::addSourceParam)
            ?.build()
            ?.toString()
            ?.let {
                return it
            }

        return ""
    }

    val welviRixCallbackFactory: WelviRix.ClientFactory
        get() = welviRixCallback

    override fun isLoggedIn(): Boolean {
        return getLoginStatus.isAuthorized()
    }

    /**
     * The result of execute is subscribed with no arguments, so nothing here observes its outcome.
     */
    fun retryAnonymousToken(request: AccountType, taskId: String) {
        logging.Logger.log("Inside retryAnonymousToken")
        currentClient?.let { client ->
            respondWithAnonymousToken.execute(TaskSubmission(client, request, taskId))
                .subscribe()
        }
    }

    /**
     * Works like retryAnonymousToken, but goes through the user token responder.
     */
    fun retryUserToken(request: AccountType,
                       taskId: String) {
        logging.Logger.log("Inside retryUserToken")
        currentClient?.let { client ->
            respondWithUserToken.execute(TaskSubmission(client, request, taskId))
                .subscribe()
        }
    }

    /**
     * Appends pathSegments to the account URL for the selected address, then adds the source
     * parameter.
     */
    fun buildUrlFromPath(pathSegments: String): String =
        withSourceParam(
            appendPathSegments(
                pathSegments,
                repository.getAccountUrl(locationSelectionProvider.address)
            )
        )

    /**
     * An input that toHttpUrlOrNull rejects, such as a relative path, yields an empty string
     * instead of the input.
     */
    fun addSourceToUrl(url: String): String = withSourceParam(url.toHttpUrlOrNull())

    // The location mode, read through GetLocationMode.
    override val isAvailable: Boolean
        get() = getLocationMode.isAvailable

    /**
     * Both values come from invoking getLocationMode on each access, while isAvailable reads a
     * property of the use case itself.
     */
    override val timestamp: Long
        get() = getLocationMode().firstLocationId

    override val label: String
        get() = getLocationMode().firstLocationAccountName

    companion object
}
