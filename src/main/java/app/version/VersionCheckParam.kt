package app.version

/**
 * The app version the version check is asked about.
 */
data class VersionCheckParam(val version: String)
