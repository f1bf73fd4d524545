/*
 * Receives signal strings from page JavaScript, parses them into WebSignal and forwards them to
 * the signal client. Each bridge method parses first; a string that fails to parse is logged and
 * dropped, so canAnswer reports false and the other two do nothing. Payload maps are turned back
 * into JSON strings before they reach the client.
 */
package com.galrelor.android.welvirix.webview

import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import androidx.annotation.Keep
import com.galrelor.android.welvirix.data.WebSignal
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import logging.Logger
import signal.AbstractSignalResponder
import signal2.Signal

@Keep
internal class SignalHandler(val client: AbstractSignalResponder) {
    private val moshi = Moshi.Builder().build()
    /**
     * Used only to post caught exceptions onto the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    private fun parseSignal(signal: String): WebSignal? {
       Logger.d("Inside SignalHandler parseSignal $signal" );
        return try {
            Logger.d("Parsing signal: $signal")
            moshi.adapter(WebSignal::class.java)
                .fromJson(signal)
        } catch (e: Exception) {
            Logger.d("Rejected signal that could not be parsed: ${e.message}")
            null
        }
    }

    // Rethrows on the main thread as well so the failure is not swallowed by the JavaScript bridge.
    private fun <T> rethrowExceptionOnMainThread(task: () -> T): T {
        try {
            return task()
        } catch (e: Exception) {
            // Throwing inside the posted block leaves the exception uncaught on the main looper,
            // and the throw below also raises it on the calling thread.
            handler.post {
                throw e
            }
            throw e
        }
    }

    private fun toJson(payload: Map<String, Any>?, moshi: Moshi): String {
        val type = Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)
        // A null payload becomes an empty string; otherwise numbers read into Any come back as
        // doubles, so {"a":1} is sent as {"a":1.0}.
        return payload?.let { moshi.adapter<Map<String, Any>>(type).toJson(it) } ?: ""
    }

    private fun toSignal(signal: WebSignal): Signal {
        return Signal(
                signal.senderID,
                signal.id,
                toJson(signal.payload, moshi)
        )
    }

    @JavascriptInterface
    @Keep
    fun canAnswer(signal: String): Boolean {
        return rethrowExceptionOnMainThread {
          Logger.d("Inside SignalHandler canAnswer $signal" );
            parseSignal(signal)?.let { client.accepts(toSignal(it)) } ?: false
        }
    }

    @JavascriptInterface
    @Keep
    fun onAnswer(signal: String) {
        Logger.d("Inside SignalHandler onAnswer $signal" );
        rethrowExceptionOnMainThread {
            // Unlike the other two methods, this passes the fields to onSignal by name instead of
            // building a Signal.
            parseSignal(signal)?.let { client.onSignal(senderId = it.senderID, taskId = it.id, payload = toJson(it.payload, moshi)) }
        }
    }

    @JavascriptInterface
    @Keep
    fun answer(signal: String) {
      Logger.d("Inside SignalHandler answer $signal" );
        rethrowExceptionOnMainThread {
            parseSignal(signal)?.let { client.handle(toSignal(it)) }
        }
    }
}
