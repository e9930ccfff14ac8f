// Stand-in for RxHttp (not served here): a request builder on OkHttp. GET sends the added pairs as
// query parameters, postJson as a JSON body; a relative url is resolved against baseUrl.
package rxhttp.wrapper.param

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

class RxHttp private constructor(private val post: Boolean, private val url: String) {
    private val params = JsonObject()
    private val headers = mutableMapOf<String, String>()
    private var assembly = true

    fun add(key: String, value: Any?) = apply { params.add(key, gson.toJsonTree(value)) }

    fun addAll(json: String) = apply {
        JsonParser.parseString(json).asJsonObject.entrySet().forEach { params.add(it.key, it.value) }
    }

    fun addHeader(key: String, value: String) = apply { headers[key] = value }

    fun setAssemblyEnabled(enabled: Boolean) = apply { assembly = enabled }

    fun buildRequest(): Request {
        if (assembly) onParamAssembly?.invoke(this)
        // URL resolution drops any path in baseUrl when url begins with a slash, whereas RxHttp
        // joins a relative url onto the base domain.
        val u = baseUrl.toHttpUrl().resolve(url)!!
        val builder = Request.Builder()
        headers.forEach { (k, v) -> builder.header(k, v) }
        if (post) return builder.url(u).post(params.toString().toRequestBody("application/json".toMediaType())).build()
        val q = u.newBuilder()
        params.entrySet().forEach { q.addQueryParameter(it.key, if (it.value.isJsonPrimitive) it.value.asString else it.value.toString()) }
        return builder.url(q.build()).build()
    }

    companion object {
        private val gson = Gson()
        val client = OkHttpClient()
        var baseUrl = ""
        private var onParamAssembly: ((RxHttp) -> Unit)? = null

        fun setOnParamAssembly(assembly: (RxHttp) -> Unit) { onParamAssembly = assembly }
        fun get(url: String) = RxHttp(false, url)
        fun postJson(url: String) = RxHttp(true, url)
    }
}
