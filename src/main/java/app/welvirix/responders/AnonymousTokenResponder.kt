/*
 * Answers an anonymous-token task on a TaskClient. It fetches an anonymous access token, converts
 * it to the tunnel Token type and sends it as a success response for the submission's task id.
 * Execute creates the converters and the respond callback for that task id before any token is
 * fetched. A failed fetch or conversion is logged and reported to the client as a TaskFailure
 * carrying the submission's account type and request id, and the returned Completable then
 * completes.
 */
package app.welvirix.responders

import app.common.api.AccountType
import app.task.submission.TaskSubmission
import app.web.tunnel.toToken
import auth.GetAnonymousToken
import callback.AnswerCallback
import com.galrelor.android.auth.okhttp.domain.model.AccessToken
import com.galrelor.brandedapp.feature.web.data.welvirix.result.Cf2TunnelError
import com.galrelor.brandedapp.feature.web.data.welvirix.result.Cf2TunnelResponse
import com.galrelor.brandedapp.feature.web.data.welvirix.result.token.Token
import com.squareup.moshi.Types.newParameterizedTypeWithOwner
import io.reactivex.Completable
import java.lang.reflect.ParameterizedType
import logging.Logger
import tunnelclient.TaskClient
import tunnelerror.TaskFailure
import usecase.SyncUseCase

class AnonymousTokenResponder(
    private val getAnonymousToken: GetAnonymousToken
) : SyncUseCase<TaskSubmission, Completable> {

    override fun execute(param: TaskSubmission?): Completable {
        // A null submission yields an error Completable: no token is fetched and nothing is
        // reported to the client.
        if (param == null) return Completable.error(IllegalArgumentException())
        val client = param.client
        val request = param.request
        val taskId = param.taskId
        val responseType: ParameterizedType = newParameterizedTypeWithOwner(
            Cf2TunnelResponse::class.java,
            Cf2TunnelResponse.Success::class.java,
            Token::class.java
        )
        val errorType: ParameterizedType = newParameterizedTypeWithOwner(
            Cf2TunnelResponse::class.java,
            Cf2TunnelResponse.Error::class.java,
            Cf2TunnelError::class.java
        )

        val responseConverter = client.converters.responseConverter(responseType)
        val errorConverter = client.converters.responseConverter(errorType)
        // These converter types must match the ones that AnonymousTokenAnswerRegistration
        // registers for the same request.
        val respondCallback = client.createRespondCallback(taskId, responseConverter, errorConverter)

        // A failure is logged and reported once, and then the Completable completes, so the error
        // does not reach the subscriber and the token fetch is not started again.
        return getAnonymousToken.execute()
            .flatMapCompletable { accessToken -> respondCallback.respond(accessToken) }
            .onErrorComplete { throwable -> respondCallback.reportError(client, request, throwable) }
    }

    private fun AnswerCallback.RespondCallback<
            Cf2TunnelResponse.Success<Token>,
            Cf2TunnelResponse.Error<Cf2TunnelError>>.respond(accessToken: AccessToken): Completable {
        val token = accessToken.toToken()
        // A token that cannot be converted becomes an error, so it goes through reportError.
        return when {
            token != null -> {
                // The response is sent before the Completable completes, so completion means that
                // the answer has already been handed to the client.
                send(Cf2TunnelResponse.Success(token))
                Completable.complete()
            }

            else -> Completable.error(IllegalStateException("Invalid accessToken"))
        }
    }

    private fun AnswerCallback.RespondCallback<
            Cf2TunnelResponse.Success<Token>,
            Cf2TunnelResponse.Error<Cf2TunnelError>>.reportError(client: TaskClient, request: AccountType, throwable: Throwable): Boolean {
        Logger.error(throwable)
        // requestId belongs to this respond callback, which was created from the submission's
        // taskId, so the failure points at the same task.
        client.reportFailure(TaskFailure(request, requestId, throwable))
        // Returning true completes the Completable once the failure is reported.
        return true
    }
}
