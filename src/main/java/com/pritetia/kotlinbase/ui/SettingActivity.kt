/*
 * Lets the user pick a storage directory and remembers its path in SPUtils under the "sppath" key.
 * The select button requests the storage permissions, then opens the system folder picker.
 * onActivityResult turns the chosen tree into a file path, shows it and stores it. On start, the
 * stored path is shown, or the default path when none is stored.
 */
package com.pritetia.kotlinbase.ui

import android.Manifest
import android.content.Intent
import android.widget.TextView
import butterknife.OnClick
import androidx.documentfile.provider.DocumentFile
import com.pritetia.kotlinbase.R
import com.pritetia.kotlinbase.app.BaseActivity
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.UriUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.pritetia.kotlinbase.util.PermissionUtil

class SettingActivity : BaseActivity() {
    /**
     * Preference key that initEventAndData reads and onActivityResult writes.
     */
    val SP_PATH = "sppath"
    /**
     * Shown and stored when no path has been saved or the chosen one cannot be converted.
     */
    val DEFAULT_PATH = "/storage/emulated/0/"
    override fun getLayout(): Int {
        return com.weilan.blackwater.R.layout.activity_setting
    }

    @OnClick(R.id.btn_select)
    fun btnSelect() {
        PermissionUtil.requestPermission(
            this, arrayOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE)
        ) {
            // Starting the picker can throw when no app handles the tree intent; the toast then
            // takes the place of a crash.
            try {
                startActivityForResult(Intent(Intent.ACTION_OPEN_DOCUMENT_TREE), 1)
            } catch (e: Exception) {
                ToastUtils.showShort("请先安装文件管理器")
            }
        }
    }

    override fun initEventAndData() {
        findViewById<TextView>(R.id.tv_path).text =
            SPUtils.getInstance().getString(SP_PATH, DEFAULT_PATH)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 1 matches the request code used in btnSelect.
        if (resultCode == RESULT_OK && requestCode == 1) {
            val uri = data!!.data
            if (uri != null) {
                val documentFile = DocumentFile.fromTreeUri(this, uri)
                // A selection that is not a directory gets a toast, and nothing is stored.
                if (!documentFile?.isDirectory!!) {
                    ToastUtils.showShort("请选择正确的目录")
                } else {
                    try {
                        // If converting the tree URI to a file path throws, the catch puts
                        // DEFAULT_PATH into both the label and the preference.
                        val path = UriUtils.uri2File(documentFile?.uri!!).absolutePath
                        findViewById<TextView>(R.id.tv_path).text = path
                        SPUtils.getInstance().put(SP_PATH, path)
                    } catch (e: Exception) {
                        findViewById<TextView>(R.id.tv_path).text = DEFAULT_PATH
                        LogUtils.e("路径选择出现异常,已设置默认路径")
                        SPUtils.getInstance().put(SP_PATH, DEFAULT_PATH)
                    }

                }
            }
        }
        // The result goes on to the base class for every request code, including the one handled
        // here.
        super.onActivityResult(requestCode, resultCode, data)
    }
}
