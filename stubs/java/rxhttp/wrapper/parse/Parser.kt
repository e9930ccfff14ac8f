// Stand-in for RxHttp (not served here): what turns an OkHttp response into the caller's type.
package rxhttp.wrapper.parse

import okhttp3.Response

interface Parser<T> {
    fun onParse(response: Response): T
}
