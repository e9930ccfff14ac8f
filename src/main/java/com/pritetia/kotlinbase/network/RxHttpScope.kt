package com.pritetia.kotlinbase.network

import android.app.Activity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.ToastUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Runs a request block on the main thread: a failure is shown as a toast, the refresh layout's
 * refresh and load-more are finished either way, and the work is cancelled when mActivity is
 * destroyed.
 */
class RxHttpScope(val mActivity: Activity? = null, val refreshLayout: SmartRefreshLayout? = null) {
    fun launch(block: suspend CoroutineScope.() -> Unit) {
        val job = MainScope().launch {
            try {
                block()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                ToastUtils.showShort(e.message)
            } finally {
                refreshLayout?.finishRefresh()
                refreshLayout?.finishLoadMore()
            }
        }
        (mActivity as? LifecycleOwner)?.lifecycle?.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) job.cancel()
        })
    }
}
