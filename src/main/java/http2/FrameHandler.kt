/*
 * Callbacks for incoming HTTP/2 frames on a stream, covering requests, headers, resets and data.
 * The companion provides noOp, which returns true for every frame and reads data without keeping
 * it.
 */
package http2

import java.io.IOException
import okio.BufferedSource
import okhttp3.internal.http2.ErrorCode
import okhttp3.internal.http2.Header

interface FrameHandler {
    fun onRequest(streamId: Int, requestHeaders: List<Header>): Boolean

    fun onHeaders(streamId: Int, responseHeaders: List<Header>, last: Boolean): Boolean

    fun onReset(streamId: Int, errorCode: ErrorCode)

    @Throws(IOException::class)
    fun onData(streamId: Int, source: BufferedSource, byteCount: Int, last: Boolean): Boolean

    companion object {
        private class AcceptAll : FrameHandler {
            override fun onRequest(streamId: Int, requestHeaders: List<Header>): Boolean {
                return true
            }

            override fun onHeaders(streamId: Int, responseHeaders: List<Header>, last: Boolean): Boolean {
                return true
            }

            override fun onReset(streamId: Int, errorCode: ErrorCode) {
            }

            @Throws(IOException::class)
            override fun onData(streamId: Int, source: BufferedSource, byteCount: Int, last: Boolean): Boolean {
                // Skipping exactly byteCount bytes consumes this frame's payload, so the source is
                // left after it; a 16-byte frame, for example, skips 16 bytes.
                source.skip(byteCount.toLong())
                return true
            }
        }

        /**
         * A frame handler that returns `true` from every callback and discards incoming data.
         */
        @JvmField
        val noOp: FrameHandler = AcceptAll()
    }
}
