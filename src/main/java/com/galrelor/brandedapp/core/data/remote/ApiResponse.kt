package com.galrelor.brandedapp.core.data.remote

import com.squareup.moshi.JsonClass

/**
 * Every field is nullable, so a response with any key missing still parses. Property names are
 * used as the JSON keys unchanged.
 */
@JsonClass(generateAdapter = true)
open class ApiResponse(
    val ArgumentErrors: Array<Any?>?,
    val ErrorCode: Int?,
    val ErrorMessage: String?,
    val IsSuccess: Boolean?
) {
    @get:JvmName("errorCode")
    val errorCode: Int?
        get() = ErrorCode

    @get:JvmName("errorMessage")
    val errorMessage: String?
        get() = ErrorMessage

    val isSuccess: Boolean?
        get() = IsSuccess
}
