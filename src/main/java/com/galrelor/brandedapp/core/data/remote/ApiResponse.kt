package com.galrelor.brandedapp.core.data.remote

import com.squareup.moshi.JsonClass

/**
 * Every field is nullable, so a response with any key missing still parses. Property names are
 * used as the JSON keys unchanged.
 */
@JsonClass(generateAdapter = true)
open class ApiResponse(
    open val ArgumentErrors: Array<Any>?,
    open val ErrorCode: Int?,
    open val ErrorMessage: String?,
    open val IsSuccess: Boolean?
)
{
    // The error handlers read the fields under their camel-case names.
    val errorCode: Int? @JvmName("errorCode") get() = ErrorCode
    val errorMessage: String? @JvmName("errorMessage") get() = ErrorMessage
    val isSuccess: Boolean? get() = IsSuccess
}
