package logging

/** Logs a caught failure through Logger's Timber trees. */
fun log(t: Throwable) {
    Logger.d(t, t.message.orEmpty())
}
