/*
 * Closed set of account kinds, with UNKNOWN as its own constant.
 */
package app.common.api

enum class AccountType {

    CONSUMER,ANONYMOUS,UNKNOWN
}
