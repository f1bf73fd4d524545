package callback

/**
 * Answers the requests of one kind that reach a tunnel client: [accepts] picks the requests it
 * takes, [respond] answers one of them through the given callback.
 */
interface AnswerCallback<Request, Response, Error> {

    fun respond(payload: Request?, respondCallback: RespondCallback<Response, Error>)

    fun accepts(request: Request?): Boolean

    /**
     * Sends the answer, or an error, back to the task with id [requestId].
     */
    interface RespondCallback<in Response, in Error> {
        val requestId: String

        fun send(response: Response)

        fun sendError(error: Error)
    }
}
