/*
 * Signs the user in and moves on to MainActivity. initEventAndData skips the form when a cached
 * token is neither "0" nor empty. Otherwise login checks both fields and posts the credentials as
 * JSON to /login. It then stores the token, name and a joined role string with SPUtils before
 * launching MainActivity.
 */
package com.pritetia.kotlinbase.ui

import butterknife.OnClick

import com.pritetia.kotlinbase.R
import com.pritetia.kotlinbase.app.BaseActivity
import com.pritetia.kotlinbase.event.LoginBean
import com.pritetia.kotlinbase.network.RxHttpScope
import com.pritetia.kotlinbase.widgets.ClearEditText
import com.pritetia.kotlinbase.widgets.TogglePasswordVisibilityEditText

import com.blankj.utilcode.util.SPUtils
import com.pritetia.kotlinbase.network.ResponseParser
import com.pritetia.kotlinbase.util.Constants
import com.pritetia.kotlinbase.util.DataCache
import com.pritetia.kotlinbase.util.IntentBuilder
import rxhttp.toParser
import rxhttp.wrapper.param.RxHttp

class LoginActivity : BaseActivity() {

    override fun getLayout(): Int = com.weilan.blackwater.R.layout.activity_login
    override fun initEventAndData() {
        // Both "0" and an empty string count as having no token, so either one keeps the user on
        // this screen.
        if (DataCache.getToken() != "0" && DataCache.getToken() != "") {
            IntentBuilder.newIntent(this).to(MainActivity::class.java).launch()
            // finish removes the login screen, so pressing Back from MainActivity does not return
            // to it.
            finish()
        }
    }

    @OnClick(R.id.btn_login)
    fun login() {
        val usr = findViewById<ClearEditText>(R.id.edt_user).text.toString()
        val pwd = findViewById<TogglePasswordVisibilityEditText>(R.id.edt_pwd).text.toString()

        // The checks run in order: with both fields blank, or holding only spaces, only the user
        // field gets focus and an error.
        when {
            usr.isBlank() -> {
                findViewById<ClearEditText>(R.id.edt_user).requestFocus()
                findViewById<ClearEditText>(R.id.edt_user).error = "请填写账户"
                return
            }
            pwd.isBlank() -> {
                findViewById<TogglePasswordVisibilityEditText>(R.id.edt_pwd).requestFocus()
                findViewById<TogglePasswordVisibilityEditText>(R.id.edt_pwd).error = "请填写密码"
                return
            }
            else -> {
                RxHttpScope().launch {
                    // setAssemblyEnabled(false) keeps RxHttp's globally registered parameter
                    // assembly from being applied to this request.
                    val loginBean = RxHttp.postJson("/login")
                        .setAssemblyEnabled(false)
                        .add("username", usr)
                        .add("password", pwd)
                        .toParser(object : ResponseParser<LoginBean>() {}).await()

                    // These values are written before MainActivity is launched.
                    SPUtils.getInstance().put(Constants.TOKEN,loginBean.jwtToken)
                    SPUtils.getInstance().put(Constants.USERNAME,loginBean.name)
                    // comma-separated role names
                    var roleNames = ""
                    // Example: roles whose nameZh values are A and B build "A,B,", and
                    // removeSuffix then stores "A,B"; with no roles the stored value is "".
                    loginBean.roles.forEach {
                        roleNames += "${it.nameZh},"
                    }
                    SPUtils.getInstance().put(Constants.USERROLE,roleNames.removeSuffix(","))
                    IntentBuilder.newIntent(this@LoginActivity).to(MainActivity::class.java)
                        .launch()
                    // This finish also drops the login screen after a successful sign-in, matching
                    // the auto-login path.
                    finish()
                }
            }
        }
    }
}
