/*
 * Sends HTTP requests through the shared AsyncHttp client and hands the parsed JSON back to the
 * caller. Every public request and get overload passes through requestBody. requestBody completes
 * a relative path with HOST, sets a "mango" header and enqueues the call with a SimpleCallback
 * wrapper. A tag given at request time lets cancel drop every pending call that carries it.
 */
package com.pelmebex.shortplay.api

import android.os.Build
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.pelmebex.alib.alib.Logger
import com.pelmebex.alib.http.AsyncHttp
import com.pelmebex.alib.http.body.GsonRequestBody
import com.pelmebex.alib.kotlin.set
import com.pelmebex.shortplay.utils.Global
import okhttp3.RequestBody
import okio.ByteString.Companion.encodeUtf8

object Api {

    private const val CODE_OK = 0

    private val HOST: String = ""

    private fun requestBody(path: String, method: String, data: RequestBody, callback: (JsonElement?, ApiResponse) -> Unit, tag: Any? = null) {
        Logger.i("url: %s", path)
        var url = path

        // A path that does not start with "http" is treated as relative and prefixed with HOST.
        if (!url.startsWith("http")) {
            url = HOST + url
        }

        // The header is sent empty unless the URL starts with the API prefix below.
        var mango = ""
        if (url.startsWith("https://api.backend.example/api")) {
            val jsonObject = JsonObject().apply {
                set("plat", "Android")
                set("app_id", Global.param.appId)
                set("sdk_v", "1.0.0")
                set("os_v", Build.VERSION.SDK_INT)
                set("device_manufacturer", Build.MANUFACTURER)
                set("device_model", Build.MODEL)
            }
            // The device and app JSON is encoded as UTF-8 and then as standard Base64 by okio.
            mango = jsonObject.toString().encodeUtf8().base64()
        }

        AsyncHttp.getDefault().request()
            .tag(tag)
            .url(url)
            .header("mango", mango)
            .method(method, data)
            .enqueue(SimpleCallback { json, response -> callback(json, response) })
    }

    private fun request(path: String, method: String, data: String, callback: (JsonElement?, ApiResponse) -> Unit, tag: Any? = null) {
        requestBody(path, method, GsonRequestBody(data), callback, tag)
    }

    fun request(
        path: String,
        method: String,
        body: RequestBody,
        callback: (JsonElement?, ApiResponse) -> Unit,
        tag: Any? = null
    ) {
        requestBody(path, method, body, callback, tag)
    }

    fun get(path: String, callback: (JsonElement?, ApiResponse) -> Unit) {
        // GET requests carry an empty string body wrapped in a GsonRequestBody.
        request(path, "GET", "", callback, null)
    }

    fun get(tag: Any? = null, path: String, callback: (JsonElement?, ApiResponse) -> Unit) {
        request(path, "GET", "", callback, tag)
    }

    fun cancel(tag: Any) {
        // Cancels every request enqueued with an equal tag.
        AsyncHttp.getDefault().cancelTag(tag)
    }
}
