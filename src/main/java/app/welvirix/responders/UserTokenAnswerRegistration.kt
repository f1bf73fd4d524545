/*
 * Registers with a TaskClient an answer callback for token requests whose payload maps to the
 * consumer account type. Execute skips a null client. registerCallback builds Moshi types for the
 * request payload, the success response and the error response, gets converters for them from the
 * client and registers them with the callback. When a request arrives, the callback logs it, puts
 * the client, the mapped account type and the request id into a TaskSubmission and passes it to
 * UserTokenResponder, which sends the answer.
 */
package app.welvirix.responders

import app.common.api.AccountType
import app.task.submission.TaskSubmission
import app.web.tunnel.toClientType
import callback.AnswerCallback
import com.galrelor.brandedapp.feature.web.data.welvirix.param.Cf2TunnelPayload
import com.galrelor.brandedapp.feature.web.data.welvirix.param.token.TokenData
import com.galrelor.brandedapp.feature.web.data.welvirix.result.Cf2TunnelError
import com.galrelor.brandedapp.feature.web.data.welvirix.result.Cf2TunnelResponse
import com.galrelor.brandedapp.feature.web.data.welvirix.result.token.Token
import com.squareup.moshi.Types.newParameterizedType
import com.squareup.moshi.Types.newParameterizedTypeWithOwner
import java.lang.reflect.ParameterizedType
import logging.Logger
import tunnelclient.TaskClient
import usecase.SyncUseCase

class UserTokenAnswerRegistration(
    private val respondWithUserToken: UserTokenResponder
) : SyncUseCase<TaskClient, Unit> {

    override fun execute(param: TaskClient?) {
        if (param != null) registerCallback(param)
    }

    /**
     * Public, so callers can register directly without the null check in execute; each call
     * creates and registers another callback object.
     */
    fun registerCallback(client: TaskClient) {
        val callback = object : AnswerCallback<
                Cf2TunnelPayload<TokenData>,
                Cf2TunnelResponse.Success<Token>,
                Cf2TunnelResponse.Error<Cf2TunnelError>> {
            override fun respond(
                payload: Cf2TunnelPayload<TokenData>?,
                respondCallback: AnswerCallback.RespondCallback<
                        Cf2TunnelResponse.Success<Token>,
                        Cf2TunnelResponse.Error<Cf2TunnelError>>
            ) {
                Logger.debug("Inside answer respondWithUserToken")
                // A null payload gives AccountType.UNKNOWN, so TaskSubmission still gets an
                // account type.
                val clientType = payload?.toClientType() ?: AccountType.UNKNOWN
                // Only the request id is taken from respondCallback, because UserTokenResponder
                // creates its own respond callback for that id.
                val taskSubmission = TaskSubmission(
                    client = client,
                    request = clientType,
                    taskId = respondCallback.requestId
                )
                // The subscription is not kept, so it cannot be cancelled from here. The
                // responder reports failures to the client.
                respondWithUserToken.execute(taskSubmission).subscribe()
            }

            override fun accepts(request: Cf2TunnelPayload<TokenData>?): Boolean {
                Logger.debug("Inside canAnswer respondWithUserToken")
                // A null request gives null, which never equals CONSUMER, so it is refused.
                return request?.toClientType() == AccountType.CONSUMER
            }
        }

        val requestType: ParameterizedType = newParameterizedType(
            Cf2TunnelPayload::class.java,
            TokenData::class.java
        )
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

        // UserTokenResponder builds the response and error types again, so the types in both
        // places must stay the same.
        val requestConverter = client.converters.requestConverter(requestType)
        val responseConverter = client.converters.responseConverter(responseType)
        val errorConverter = client.converters.responseConverter(errorType)

        client.registerAnswerCallback(
            answerCallback = callback,
            requestConverter = requestConverter,
            responseConverter = responseConverter,
            errorConverter = errorConverter
        )
    }
}
