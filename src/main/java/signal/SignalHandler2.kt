/*
 * Contract for a named handler that filters Signal requests and processes the ones it accepts.
 */
package signal

import signal2.Signal

interface SignalHandler2 {

	val id: String

	fun accepts(request: Signal): Boolean

	fun handle(request: Signal)
}
