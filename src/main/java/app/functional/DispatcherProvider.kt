package app.functional

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * Supplies the coroutine dispatchers, defaulting to Dispatchers.IO, Dispatchers.Default and Dispatchers.Main.
 */
data class DispatcherProvider @JvmOverloads constructor(
        val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
        val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default,
        val mainThreadDispatcher: CoroutineDispatcher = Dispatchers.Main
)
