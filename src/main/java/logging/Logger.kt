package logging

import timber.log.Timber

/**
 * Static logging facade over Timber. Nothing is written until a tree is planted, through
 * register or LoggingFeature.configure. Messages may carry String.format arguments.
 */
object Logger {

    fun register(tree: Timber.Tree) {
        Timber.plant(tree)
    }

    fun tagged(tag: String): Tagged = Tagged(tag)

    fun log(message: String, vararg args: Any?) {
        Timber.d(message, *args)
    }

    /**
     * A plain message under an explicit tag.
     */
    fun log(tag: String, message: String) {
        Timber.tag(tag).d(message)
    }

    fun d(message: String, vararg args: Any?) {
        Timber.d(message, *args)
    }

    fun d(t: Throwable?, message: String, vararg args: Any?) {
        Timber.d(t, message, *args)
    }

    fun debug(message: String, vararg args: Any?) {
        Timber.d(message, *args)
    }

    fun i(message: String, vararg args: Any?) {
        Timber.i(message, *args)
    }

    fun warn(message: String, vararg args: Any?) {
        Timber.w(message, *args)
    }

    fun e(t: Throwable?) {
        Timber.e(t)
    }

    fun error(t: Throwable?) {
        Timber.e(t)
    }

    /**
     * Logs every message under the one tag it was created with.
     */
    class Tagged(private val tag: String) {
        fun log(message: String, vararg args: Any?) {
            Timber.tag(tag).d(message, *args)
        }
    }
}
