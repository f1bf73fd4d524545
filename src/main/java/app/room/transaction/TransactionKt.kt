package app.room.transaction

import androidx.room.RoomDatabase
import java.util.concurrent.RejectedExecutionException
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asContextElement
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * Creates a transaction specific coroutine context.
 */
private fun RoomDatabase.createTransactionContext(
  dispatcher: ContinuationInterceptor,
): CoroutineContext {
  // The dispatcher becomes the transaction's own dispatcher, so nested calls can later find and
  // reuse it.
  val transactionElement = TransactionElement(dispatcher)
  // Ties the thread-local value to this transaction element's identity; it is set on whichever
  // thread runs a coroutine in this context.
  val threadLocalElement =
    suspendingTransactionId.asContextElement(System.identityHashCode(transactionElement))

  return dispatcher + transactionElement + threadLocalElement
}

/**
 * Runs [block] on a thread of the database executor, blocking that thread with its own event
 * loop and a new transaction specific coroutine context, and suspends until the block completes.
 */
private suspend fun <R> RoomDatabase.runOnTransactionThread(
  context: CoroutineContext,
  block: suspend CoroutineScope.() -> R,
) = suspendCancellableCoroutine<R> { continuation ->
  try {
    queryExecutor.execute {
      try {
        // Drops the caller's dispatcher so runBlocking uses its own event loop on this executor
        // thread; that loop is the dispatcher read below.
        runBlocking(context.minusKey(ContinuationInterceptor)) {
          val dispatcher = coroutineContext[ContinuationInterceptor]!!
          val result = withContext(createTransactionContext(dispatcher), block)

          continuation.resume(result)
        }
      } catch (throwable: Throwable) {
        // Any failure, including one from the block, reaches the suspended caller as the cause of
        // cancellation.
        continuation.cancel(throwable)
      }
    }
  } catch (e: RejectedExecutionException) {
    // The executor can not accept more requests.
    continuation.cancel(
      IllegalStateException(
        "Unable to acquire a thread to perform the database transaction.",
        e
      )
    )
  }
}

/**
 * Open a transaction then perform the database operations in [transactionBlock]. If any uncaught
 * exceptions occur the transaction is rolled back and the exception is re-thrown. If no uncaught
 * exceptions occur the transaction is marked successful and committed.
 *
 * The transaction block runs in the coroutine context of the coroutine that calls it, plus
 * a transaction specific coroutine context. If there is a transaction already in progress on the
 * current coroutine context then the block runs on that transaction's dispatcher.
 */
suspend fun <R> RoomDatabase.withTransaction(
  transactionBlock: suspend () -> R,
): R {
  val transactionBlockLambda: suspend CoroutineScope.() -> R = {
    val transactionElement = coroutineContext[TransactionElement]!!

    transactionElement.acquire()
    try {
      // Acquire comes before begin and release after end, so the element's hold spans the whole
      // transaction even when begin fails.
      beginTransaction()
      try {
        val result = transactionBlock()
        // Reached only when the block returns normally; an exception skips it and endTransaction
        // runs without the success mark.
        setTransactionSuccessful()
        result
      } finally {
        endTransaction()
      }
    } finally {
      transactionElement.release()
    }
  }

  // A TransactionElement already in the context means a transaction is open; the nested block
  // reuses that dispatcher instead of taking another executor thread.
  return when (val transactionDispatcher =
    coroutineContext[TransactionElement]?.transactionDispatcher) {
    null -> runOnTransactionThread(coroutineContext, transactionBlockLambda)
    else -> withContext(transactionDispatcher, transactionBlockLambda)
  }
}
