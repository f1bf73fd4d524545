/*
 * Contract for any holder of one readable and writable on/off flag.
 */
package app.cache2

interface SwitchState {
    var isOn: Boolean
}
