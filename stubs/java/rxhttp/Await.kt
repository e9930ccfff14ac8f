// Stand-in for RxHttp (not served here): runs the call off the main thread and hands the response
// to the parser; an I/O error or a non-2xx status throws.
package rxhttp

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.parse.Parser
import java.io.IOException

class Await<T>(private val request: RxHttp, private val parser: Parser<T>) {
    suspend fun await(): T = withContext(Dispatchers.IO) {
        RxHttp.client.newCall(request.buildRequest()).execute().use {
            if (!it.isSuccessful) throw IOException("HTTP ${it.code}")
            parser.onParse(it)
        }
    }
}

fun <T> RxHttp.toParser(parser: Parser<T>) = Await(this, parser)
