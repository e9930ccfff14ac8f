package com.pritetia.kotlinbase.app

import android.app.Application
import com.blankj.utilcode.util.Utils
import com.weilan.blackwater.R
import rxhttp.wrapper.param.RxHttp
import com.pritetia.kotlinbase.util.DataCache

/**
 * Points the HTTP client at the server (the base_url setting) and adds the stored token as a
 * header to every request that keeps assembly enabled.
 */
class App : Application() {
    override fun onCreate() {
        super.onCreate()
        Utils.init(this)
        RxHttp.baseUrl = getString(R.string.base_url)
        RxHttp.setOnParamAssembly { it.addHeader("token", DataCache.getToken()) }
    }
}
