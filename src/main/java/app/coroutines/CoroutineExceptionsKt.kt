/*
 * Rethrows a CancellationException so that coroutine cancellation keeps propagating, and hands any
 * other Throwable to block, returning block's result.
 */
package app.coroutines

import java.util.concurrent.CancellationException

suspend fun <T> Throwable.catchExceptCancellation(block: suspend (Throwable) -> T): T {
    when (this) {
        is CancellationException -> throw this
        else -> return block(this)
    }
}
