/*
 * Serves as the base of the Robolectric tests. Each test gets a MockWebServer whose dispatcher
 * records every request and answers it from the answers map by encoded path. A plain value is
 * wrapped as Envelope(200, "ok", value), an Envelope is sent as is, and an unknown path gets a
 * 404. Before each test, stored settings and the cached water-body list are cleared and RxHttp's
 * base URL is pointed at the server. The helpers click, run the main looper until a condition
 * holds, start activities and read request bodies and toasts.
 */
package com.pritetia.kotlinbase

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.SPUtils
import com.google.gson.Gson
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.pritetia.kotlinbase.util.DataCache
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import rxhttp.wrapper.param.RxHttp
import java.util.concurrent.CopyOnWriteArrayList

/** Tests against a MockWebServer that answers each path with the server's envelope; the base-URL setting points at it. */
@RunWith(RobolectricTestRunner::class)
abstract class ServerTest {
    val server = MockWebServer()
    /**
     * Keys are paths without the query string. Each answer gets the request, so it can depend on
     * query or body values. An answer returns an Envelope to choose the code and message.
     */
    val answers = mutableMapOf<String, (RecordedRequest) -> Any?>()
    /**
     * The dispatcher adds requests from the server's threads while the test reads them on its own,
     * hence the copy-on-write list.
     */
    val requests = CopyOnWriteArrayList<RecordedRequest>()

    @Before
    fun startServer() {
        // Both are emptied so each test starts without saved settings or water bodies;
        // Tab0FragmentTest, for one, expects the cache to hold only its own answer.
        SPUtils.getInstance().clear()
        DataCache.cacheLakeRiver.clear()
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                requests.add(request)
                // encodedPath leaves out the query, so "/a?norm=x" looks up the answer stored
                // under "/a".
                val answer = answers[request.requestUrl!!.encodedPath] ?: return MockResponse().setResponseCode(404)
                val data = answer(request)
                // For example, an answer of null becomes {"code":200,"msg":"ok","data":null},
                // while Envelope(500, "保存失败", null) goes out unchanged.
                return MockResponse().setBody(Gson().toJson(data as? Envelope ?: Envelope(200, "ok", data)))
            }
        }
        server.start()
        // url("/") is the server root with a trailing slash, so app paths resolve against it.
        RxHttp.baseUrl = server.url("/").toString()
    }

    @After
    fun stopServer() = server.shutdown()

    data class Envelope(val code: Int, val msg: String, val data: Any?)

    fun requestsTo(path: String) = requests.filter { it.requestUrl!!.encodedPath == path }

    /**
     * The body buffer is cloned so that reading it leaves the recorded request readable for later
     * calls, such as the timeout message. Numbers in the map come out as Double.
     */
    fun json(request: RecordedRequest) = Gson().fromJson(request.body.clone().readUtf8(), Map::class.java)

    /** Runs the main looper until cond holds (the requests run on other threads). */
    fun waitUntil(cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (true) {
            // Advances the paused main looper's clock by 50 ms and runs what falls due, so delayed
            // posts also run. The sleep below gives the server and network threads time.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            if (cond()) return
            // After 5 seconds, fails with every recorded path and body and the latest toast, to
            // show what the app actually sent.
            check(System.currentTimeMillis() < end) { "timed out: ${requests.map { it.path + it.body.clone().readUtf8() }} toast=${toastText()} ${org.robolectric.shadows.ShadowToast.shownToastCount()}" }
            Thread.sleep(10)
        }
    }

    /** Clicks and lets ButterKnife's click debouncing re-enable clicks. */
    fun click(view: View) {
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun <T : android.app.Activity> start(cls: Class<T>, intent: android.content.Intent? = null): T =
        org.robolectric.Robolectric.buildActivity(cls, intent).setup().get()

    /**
     * Takes the next recorded start off Robolectric's queue, so a second call returns the one
     * after it.
     */
    fun startedBy(activity: android.app.Activity) = shadowOf(activity).nextStartedActivity

    /** Pulls to refresh, or to load more, once the last pull has settled. */
    fun pull(layout: SmartRefreshLayout, more: Boolean = false) {
        waitUntil { layout.state == RefreshState.None }
        if (more) layout.autoLoadMore() else layout.autoRefresh()
    }

    /**
     * Null when no toast has been shown yet.
     */
    fun toastText() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()
}
