/*
 * Exercises LoginActivity. A valid reply stores the token, name and joined roles and opens
 * MainActivity. Blank fields are flagged and no request is sent. A refused login toasts the
 * server's msg and leaves the token empty. A stored token skips the form.
 */
package com.pritetia.kotlinbase

import android.widget.EditText
import com.blankj.utilcode.util.SPUtils
import com.pritetia.kotlinbase.ui.LoginActivity
import com.pritetia.kotlinbase.ui.MainActivity
import com.weilan.blackwater.R
import com.pritetia.kotlinbase.util.Constants
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class LoginTest : ServerTest() {
    private fun login(user: String, pwd: String): LoginActivity {
        // setup() takes the activity through create, start and resume before the fields are
        // filled.
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.edt_user).setText(user)
        activity.findViewById<EditText>(R.id.edt_pwd).setText(pwd)
        click(activity.findViewById(R.id.btn_login))
        return activity
    }

    @Test
    fun goodLoginStoresTheUserAndOpensMain() {
        // A plain value is served as the reply's data; two roles are given so the join can be
        // checked.
        answers["/login"] = { mapOf("jwtToken" to "t1", "name" to "张三", "roles" to listOf(mapOf("nameZh" to "A"), mapOf("nameZh" to "B"))) }
        val activity = login("admin", "123456")
        waitUntil { activity.isFinishing }
        val sent = requestsTo("/login").single()
        assertEquals(mapOf("username" to "admin", "password" to "123456"), json(sent))
        // The login request is expected to carry no token header, since none is stored yet.
        assertNull(sent.getHeader("token"))
        assertEquals("t1", SPUtils.getInstance().getString(Constants.TOKEN))
        assertEquals("张三", SPUtils.getInstance().getString(Constants.USERNAME))
        // Role names are joined with commas in list order.
        assertEquals("A,B", SPUtils.getInstance().getString(Constants.USERROLE))
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun blankFieldsAreMarkedAndNothingIsSent() {
        // A single space counts as blank for the user field.
        val activity = login(" ", "x")
        assertEquals("请填写账户", activity.findViewById<EditText>(R.id.edt_user).error)
        activity.findViewById<EditText>(R.id.edt_user).setText("admin")
        activity.findViewById<EditText>(R.id.edt_pwd).setText("")
        click(activity.findViewById(R.id.btn_login))
        assertEquals("请填写密码", activity.findViewById<EditText>(R.id.edt_pwd).error)
        // Gives any stray request time to reach the server before asserting that none arrived.
        Thread.sleep(100)
        assertTrue(requests.isEmpty())
    }

    @Test
    fun refusedLoginShowsTheServersMessageAndStays() {
        // Envelope sets a failing code and msg directly, so ResponseParser throws with that msg.
        answers["/login"] = { Envelope(500, "用户名或密码错误", null) }
        val activity = login("admin", "bad")
        waitUntil { toastText() == "用户名或密码错误" }
        assertFalse(activity.isFinishing)
        assertEquals("", SPUtils.getInstance().getString(Constants.TOKEN))
    }

    @Test
    fun storedTokenOpensMainAtOnce() {
        SPUtils.getInstance().put(Constants.TOKEN, "t1")
        // No click is needed: with a token already stored, the activity finishes during setup.
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        assertTrue(activity.isFinishing)
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
