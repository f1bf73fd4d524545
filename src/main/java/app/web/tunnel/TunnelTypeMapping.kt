package app.web.tunnel

import app.common.api.AccountType
import app.common.api.VersionCheckType
import com.galrelor.brandedapp.feature.web.data.welvirix.param.Cf2TunnelPayload
import com.galrelor.brandedapp.feature.web.data.welvirix.param.token.TokenData
import com.galrelor.brandedapp.feature.web.data.welvirix.param.version.VersionData

/**
 * Maps string identifiers in tunnel payloads to app enums. Any unrecognized string maps to UNKNOWN
 * instead of failing.
 */
fun Cf2TunnelPayload<TokenData>.toClientType() : AccountType {
    // "consumer" maps to CONSUMER and "api-client" maps to ANONYMOUS. Matching is exact and
    // case-sensitive.
    return when(this.data.parameters.identityType){
        "consumer" -> AccountType.CONSUMER
        "api-client" -> AccountType.ANONYMOUS
        else -> AccountType.UNKNOWN
    }
}

fun Cf2TunnelPayload<VersionData>.toVersionType() : VersionCheckType {
    // Only the resource "api-version" counts as a version check.
    return when(this.data.resource){
        "api-version" -> VersionCheckType.VERSION
        else -> VersionCheckType.UNKNOWN
    }
}
