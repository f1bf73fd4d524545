package app.auth

import network.errors.ApiResult
import java.util.concurrent.TimeUnit

/**
 *
 * Data holder for the OAuth token parameters
 */
data class OAuthTokenParam(
    private val storageDelegate: TokenStorage,
    private val refreshTokenStrategy: RefreshTokenStrategy,
    val onTokenDropped: () -> Unit,
    val refreshBuffer: Long,
    val refreshBufferUnits: TimeUnit,
    val tokenErrorHandler: (Exception) -> ApiResult = defaultErrorHandler
) : TokenStorage by storageDelegate, RefreshTokenStrategy by refreshTokenStrategy
