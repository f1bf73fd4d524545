/*
 * Answers a consumer-token task on a TaskClient. It fetches the user's access token, reads a
 * customer id through BookerJwtReader and sends a Token built from both as a success response for
 * the task id. Execute creates the converters and the respond callback before fetching. Each
 * failure is logged and reported to the client as a TaskFailure with the submission's account type
 * and request id, and the Completable then completes.
 */
package app.welvirix.responders

import app.common.api.AccountType
import app.appointment.domain.BookerJwtReader
import app.task.submission.TaskSubmission
import app.web.tunnel.toToken
import callback.AnswerCallback
import com.galrelor.android.auth.okhttp.domain.model.AccessToken
import com.galrelor.brandedapp.feature.web.data.welvirix.result.Cf2TunnelError
import com.galrelor.brandedapp.feature.web.data.welvirix.result.Cf2TunnelResponse
import com.galrelor.brandedapp.feature.web.data.welvirix.result.token.Token
import com.squareup.moshi.Types.newParameterizedTypeWithOwner
import errors.WrappedError
import io.reactivex.Completable
import io.reactivex.Observable
import java.lang.reflect.ParameterizedType
import logging.Logger
import login.interactor.GetUserToken
import tunnelclient.TaskClient
import tunnelerror.TaskFailure
import usecase.SyncUseCase

class UserTokenResponder(
    private val getUserToken: GetUserToken,
    private val getCustomerId: BookerJwtReader
) : SyncUseCase<TaskSubmission, Completable> {

    override fun execute(param: TaskSubmission?): Completable {
        // A null submission yields an error Completable: nothing is fetched and nothing is
        // reported.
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
        // These converter types must match the ones that UserTokenAnswerRegistration registers for
        // the same request.
        val respondCallback = client.createRespondCallback(taskId, responseConverter, errorConverter)

        // Any error from getUserToken is replaced by the same "Invalid accessToken" WrappedError,
        // so the reported failure does not carry the original cause. A failure is reported
        // once, and then the Completable completes without starting the fetch again.
        return getUserToken.execute()
            .onErrorResumeNext(Observable.error(WrappedError(IllegalStateException("Invalid accessToken"))))
            .flatMapCompletable { accessToken -> respondCallback.respond(accessToken) }
            .onErrorComplete { throwable -> respondCallback.reportError(client, request, throwable) }
    }

    private fun AnswerCallback.RespondCallback<
            Cf2TunnelResponse.Success<Token>,
            Cf2TunnelResponse.Error<Cf2TunnelError>>.respond(accessToken: AccessToken): Completable =
        getCustomerId.execute().let { customerId ->
            when {
                customerId != null -> {
                    // If toLong throws, the exception is thrown inside the flatMapCompletable
                    // mapper, where RxJava turns it into an error that reaches reportError.
                    val token = accessToken.toToken(customerId.toLong())
                    when {
                        token != null -> {
                            // The response is sent before the Completable completes, so completion
                            // means that the answer has already been handed to the client.
                            send(Cf2TunnelResponse.Success(token))
                            Completable.complete()
                        }
                        else -> Completable.error(WrappedError(IllegalStateException("Invalid accessToken")))
                    }
                }
                else -> Completable.error(WrappedError(IllegalStateException("Invalid customerId")))
            }
        }

    private fun AnswerCallback.RespondCallback<
            Cf2TunnelResponse.Success<Token>,
            Cf2TunnelResponse.Error<Cf2TunnelError>>.reportError(client: TaskClient, request: AccountType, throwable: Throwable): Boolean {
        Logger.error(throwable)
        // requestId belongs to this respond callback, which was created from the submission's
        // taskId.
        client.reportFailure(TaskFailure(request, requestId, throwable))
        // Returning true completes the Completable once the failure is reported.
        return true
    }
}
