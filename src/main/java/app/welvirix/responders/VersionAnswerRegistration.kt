/*
 * Registers with a TaskClient an answer callback that replies to version-check requests with the
 * fixed version 1.0.0, built from three constants. Execute skips a null client. registerCallback
 * builds Moshi types for a Cf2TunnelPayload<VersionData> request, a Success<Version> response and
 * an Error response, gets converters for them from the client and registers them with a new
 * VersionCallback. Unlike the token registrations, the reply is sent directly on the given respond
 * callback, with no use case and no asynchronous work.
 */
package app.welvirix.responders

import app.common.api.VersionCheckType
import app.web.tunnel.toVersionType
import callback.AnswerCallback
import com.galrelor.brandedapp.feature.web.data.welvirix.param.Cf2TunnelPayload
import com.galrelor.brandedapp.feature.web.data.welvirix.param.version.VersionData
import com.galrelor.brandedapp.feature.web.data.welvirix.result.Cf2TunnelError
import com.galrelor.brandedapp.feature.web.data.welvirix.result.Cf2TunnelResponse
import com.galrelor.brandedapp.feature.web.data.welvirix.result.version.Version
import com.squareup.moshi.Types.newParameterizedType
import com.squareup.moshi.Types.newParameterizedTypeWithOwner
import java.lang.reflect.ParameterizedType
import tunnelclient.TaskClient
import usecase.SyncUseCase

class VersionAnswerRegistration  : SyncUseCase<TaskClient, Unit> {

    override fun execute(param: TaskClient?) {
        if (param != null) registerCallback(param)
    }

    fun registerCallback(client: TaskClient) {
        // The callback holds no state of its own, because the reply comes from the version shared
        // in the companion object.
        val callback: VersionCallback =
            VersionCallback()

        val requestType: ParameterizedType = newParameterizedType(
            Cf2TunnelPayload::class.java,
            VersionData::class.java
        )
        val responseType: ParameterizedType = newParameterizedTypeWithOwner(
            Cf2TunnelResponse::class.java,
            Cf2TunnelResponse.Success::class.java,
            Version::class.java
        )
        val errorType: ParameterizedType = newParameterizedTypeWithOwner(
            Cf2TunnelResponse::class.java,
            Cf2TunnelResponse.Error::class.java,
            Cf2TunnelError::class.java
        )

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

    class VersionCallback : AnswerCallback<
            Cf2TunnelPayload<VersionData>,
            Cf2TunnelResponse.Success<Version>,
            Cf2TunnelResponse.Error<Cf2TunnelError>> {
        override fun respond(
            payload: Cf2TunnelPayload<VersionData>?,
            respondCallback: AnswerCallback.RespondCallback<
                    Cf2TunnelResponse.Success<Version>,
                    Cf2TunnelResponse.Error<Cf2TunnelError>>
        ) {
            // The payload content is never read, so every call sends the same version.
            respondCallback.send(Cf2TunnelResponse.Success(version))
        }

        override fun accepts(request: Cf2TunnelPayload<VersionData>?): Boolean =
            request?.toVersionType() == VersionCheckType.VERSION
    }

    companion object {
        private const val MAJOR = 1
        private const val MINOR = 0
        private const val PATCH = 0

        /**
         * All VersionCallback instances share this value, so changing MAJOR, MINOR or PATCH
         * changes the reply sent to every client.
         */
        val version = Version(
            major = MAJOR,
            minor = MINOR,
            patch = PATCH
        )
    }
}
