package app.config

/**
 * The app's fixed configuration. Implementations supply the seven raw constants; the named members
 * read them, so every caller gets the same client credentials, keys and ids.
 */
interface AppConfig {
    val constantA: String

    val constantB: String

    val constantC: String

    val constantD: String

    val constantE: String

    val constantF: String

    val constantG: String

    /** OAuth client id, the user name of the Basic header on the token endpoint. */
    val clientId: String
        get() = constantD

    /** OAuth client secret, the password of the Basic header on the token endpoint. */
    val clientSecret: String
        get() = constantA

    val oAuthClientId: String
        get() = clientId

    val oAuthSecret: String
        get() = clientSecret

    /** Sent on every API call as the Ocp-Apim-Subscription-Key header. */
    val apiKey: String
        get() = constantB

    /** Identifies this app to the config (version check) service and names its location group. */
    fun getAppKey(): String = constantE

    /** UUID of the location group whose locations the app lists. */
    fun getGroupId(): String = constantE

    fun brandId(): String = constantF

    /**
     * The brand stands in for a location when none is given, so social accounts fall back to the
     * brand's own.
     */
    fun defaultLocationId(): String = brandId()
}
