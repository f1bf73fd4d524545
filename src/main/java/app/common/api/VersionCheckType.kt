/*
 * Version-check kinds: VERSION, with UNKNOWN as a separate constant.
 */
package app.common.api

enum class VersionCheckType {

    VERSION,UNKNOWN
}
