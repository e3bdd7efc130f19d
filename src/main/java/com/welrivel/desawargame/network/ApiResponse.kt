/*
 * Wraps the outcome of an API call as a Status plus at most one payload field that matches it. The
 * factory methods are instance methods that ignore their receiver and return a fresh object, so a
 * caller needs some instance, for example ApiResponse<T>(Status.LOADING), to call them.
 */
package com.welrivel.desawargame.network

import org.json.JSONObject

class ApiResponse<T> (
    val status: Status,
    val data: T?,
    val error: Throwable?,
    val exception: JSONObject?,
    val errorMessage: String?,
    val logout: String?
) {
    constructor(status: Status) : this(status, null, null, null, null, null)

    fun loading(): ApiResponse<T> {
        return ApiResponse(Status.LOADING, null, null, null, null, null)
    }

    fun success(data: T?): ApiResponse<T> {
        return ApiResponse(Status.SUCCESS, data, null, null, null, null)
    }

    fun error(error: Throwable): ApiResponse<T> {
        return ApiResponse(Status.ERROR, null, error, null, null, null)
    }

    fun exception(exception: JSONObject): ApiResponse<T> {
        return ApiResponse(Status.EXCEPTION, null, null, exception, null, null)
    }

    fun errorMessage(errorMessage: String): ApiResponse<T> {
        return ApiResponse(Status.ERROR_MESSAGE, null, null, null, errorMessage, null)
    }

    fun errorSessionExpire(): ApiResponse<T> {
        return ApiResponse(Status.LOGOUT, null, null, null, null, null)
    }

    enum class Status {
        LOADING, SUCCESS, ERROR, EXCEPTION, ERROR_MESSAGE, LOGOUT
    }
}
