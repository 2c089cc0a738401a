/*
 * Adapts a JsonCallback into a (JsonElement?, ApiResponse) callback. onResponse wraps the raw
 * response and its exception into an ApiResponse, then passes along the parsed JSON object, or
 * null when there is none.
 */
package com.pelmebex.shortplay.api

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.pelmebex.alib.alib.Logger
import com.pelmebex.alib.http.HttpResponse
import com.pelmebex.alib.http.callback.JsonCallback
import java.lang.reflect.Type

class SimpleCallback(callback: (JsonElement?, ApiResponse) -> Unit) : JsonCallback() {

    var type: Type? = null
    var isVoid: Boolean = false
    var mCallback: (JsonElement?, ApiResponse) -> Unit = { _, _ -> }

    init {
        mCallback = callback
    }

    override fun onResponse(response: HttpResponse<JsonObject>) {
        val apiResponse = ApiResponse(response.response, 1, "", response.exception)

        val jsonObject = response.result

        if (jsonObject != null) {
            // If the caller's callback throws, the exception is logged and stored on apiResponse,
            // and the callback is called a second time with null. Callers can therefore be invoked
            // twice for one response.
            try {
                mCallback(jsonObject, apiResponse)
            } catch (e: Exception) {
                Logger.i("$e")
                apiResponse.exception = e
                mCallback(null, apiResponse)
            }
        } else {
            mCallback(null, apiResponse)
        }
    }
}
