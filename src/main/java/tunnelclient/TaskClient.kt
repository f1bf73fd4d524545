package tunnelclient

import apierror.ApiErrorException
import app.common.api.ErrorCallback
import app.webview.bridge.ResponseSender
import callback.AnswerCallback
import converter.Converter
import logging.Logger
import signal.AbstractSignalResponder
import signal2.Signal
import tunnelerror.TaskFailure
import java.lang.reflect.Type
import java.util.UUID

/**
 * The app's end of the web tunnel: answers the tasks the page sends with the first registered
 * answer callback that accepts them, and sends each answer back as JSON through [server].
 */
class TaskClient(
    server: ResponseSender,
    converterFactory: Converter.Factory
) : AbstractSignalResponder(server) {

    override val id: String = UUID.randomUUID().toString()

    val converters = Converters(converterFactory)

    private val answers = mutableListOf<Answer>()

    private var errorCallback: ErrorCallback? = null

    fun setErrorCallback(callback: ErrorCallback) {
        errorCallback = callback
    }

    fun <Request, Response, Error> registerAnswerCallback(
        answerCallback: AnswerCallback<Request, Response, Error>,
        requestConverter: Converter<String, *>,
        responseConverter: Converter<Any, String>,
        errorConverter: Converter<Any, String>
    ) {
        @Suppress("UNCHECKED_CAST")
        answers.add(
            Answer(
                answerCallback as AnswerCallback<Any?, Any?, Any?>,
                requestConverter,
                responseConverter,
                errorConverter
            )
        )
    }

    /**
     * The callback that sends the answer to task [taskId].
     */
    fun createRespondCallback(
        taskId: String,
        responseConverter: Converter<Any, String>,
        errorConverter: Converter<Any, String>
    ): AnswerCallback.RespondCallback<Any?, Any?> = TaskRespondCallback(taskId, responseConverter, errorConverter)

    /**
     * Hands a failed task to the error callback, as an ApiErrorException the screen can retry.
     */
    fun reportFailure(failure: TaskFailure) {
        errorCallback?.onError(ApiErrorException(failure.accountType, failure.taskId, failure.cause))
    }

    override fun accepts(request: Signal): Boolean = findAnswer(request) != null

    override fun handle(request: Signal) {
        val (answer, payload) = findAnswer(request) ?: return
        answer.callback.respond(
            payload,
            TaskRespondCallback(request.taskId, answer.responseConverter, answer.errorConverter)
        )
    }

    /**
     * The page answering a task of ours: the app sends none, so this is only logged.
     */
    override fun onSignal(senderId: String, taskId: String, payload: String) {
        Logger.d("Answer from %s for task %s ignored", senderId, taskId)
    }

    private fun findAnswer(request: Signal): Pair<Answer, Any?>? {
        for (answer in answers) {
            // A payload of another shape does not convert; that callback does not take it.
            val payload = try {
                answer.requestConverter.convert(request.payload)
            } catch (e: Exception) {
                continue
            }
            if (answer.callback.accepts(payload)) return answer to payload
        }
        return null
    }

    private class Answer(
        val callback: AnswerCallback<Any?, Any?, Any?>,
        val requestConverter: Converter<String, *>,
        val responseConverter: Converter<Any, String>,
        val errorConverter: Converter<Any, String>
    )

    private inner class TaskRespondCallback(
        override val requestId: String,
        private val responseConverter: Converter<Any, String>,
        private val errorConverter: Converter<Any, String>
    ) : AnswerCallback.RespondCallback<Any?, Any?> {

        override fun send(response: Any?) {
            respond(requestId, response?.let { responseConverter.convert(it) } ?: "null")
        }

        override fun sendError(error: Any?) {
            respond(requestId, error?.let { errorConverter.convert(it) } ?: "null")
        }
    }

    /**
     * Looks up the converters for the request and response types of a task.
     */
    class Converters(private val factory: Converter.Factory) {
        fun requestConverter(type: Type): Converter<String, *> = factory.stringConverter(type)

        fun responseConverter(type: Type): Converter<Any, String> = factory.jsonConverter(type)
    }
}
