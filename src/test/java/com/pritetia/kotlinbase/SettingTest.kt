/*
 * Checks folder selection on the settings screen. A provider registered under the external-storage
 * documents authority answers MIME-type queries. The package manager is told that provider serves
 * DocumentsContract.PROVIDER_INTERFACE. With activity checks on, pressing select must toast that
 * no file manager is installed. With them off, it starts ACTION_OPEN_DOCUMENT_TREE, and the test
 * feeds back tree URIs. A folder is stored under SP_PATH and shown, while a .txt document is
 * rejected with a toast and leaves the shown path as it was.
 */
package com.pritetia.kotlinbase

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.ContentProvider
import android.content.IntentFilter
import android.content.pm.ProviderInfo
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import android.provider.DocumentsContract
import android.widget.TextView
import com.blankj.utilcode.util.SPUtils
import com.pritetia.kotlinbase.ui.SettingActivity
import com.weilan.blackwater.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class SettingTest : ServerTest() {
    /**
     * Android's external-storage documents authority; its document ids take the form
     * "primary:<path>".
     */
    private val AUTHORITY = "com.android.externalstorage.documents"

    /** The documents app's answer for the picked tree: a folder, or a file for "primary:a.txt". */
    class Documents : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?) =
            MatrixCursor(arrayOf(DocumentsContract.Document.COLUMN_MIME_TYPE)).apply {
                // The MIME type depends only on the URI's end. For example,
                // buildTreeDocumentUri(AUTHORITY, "primary:a.txt") ends in "a.txt" and answers
                // text/plain, while "primary:Download" answers the directory type.
                addRow(arrayOf(if (uri.toString().endsWith("txt")) "text/plain" else DocumentsContract.Document.MIME_TYPE_DIR))
            }
        /**
         * Only queries are answered; every write does nothing.
         */
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    private fun pick(activity: SettingActivity, docId: String) {
        // Takes the pending start-for-result off the queue, so each pick must follow its own click
        // on btn_select.
        val request = shadowOf(activity).nextStartedActivityForResult
        // Delivers RESULT_OK with the picked tree URI to the activity, matched to the request it
        // started.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK,
            Intent().setData(DocumentsContract.buildTreeDocumentUri(AUTHORITY, docId)))
    }

    @Test
    fun pickingAFolderStoresItsPath() {
        val app = RuntimeEnvironment.getApplication()
        // Registers an instance with the content resolver, so queries on AUTHORITY reach
        // Documents.query.
        Robolectric.setupContentProvider(Documents::class.java, AUTHORITY)
        val documents = ComponentName(app, Documents::class.java)
        shadowOf(app.packageManager).addOrUpdateProvider(ProviderInfo().apply { authority = AUTHORITY; packageName = app.packageName; name = documents.className })
        // Makes a package-manager query for PROVIDER_INTERFACE providers list this provider.
        shadowOf(app.packageManager).addIntentFilterForProvider(documents, IntentFilter(DocumentsContract.PROVIDER_INTERFACE))
        // Lets permission checks for external storage pass without a prompt.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val activity = start(SettingActivity::class.java)
        val path = activity.findViewById<TextView>(R.id.tv_path)
        assertEquals("/storage/emulated/0/", path.text)
        // While on, a start with no activity to handle the intent throws
        // ActivityNotFoundException, which the screen answers with the toast below.
        shadowOf(app).checkActivities(true)
        click(activity.findViewById(R.id.btn_select))
        assertEquals("请先安装文件管理器", toastText())
        // Off again, so the open-tree start is recorded instead of checked.
        shadowOf(app).checkActivities(false)
        click(activity.findViewById(R.id.btn_select))
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, shadowOf(activity).peekNextStartedActivityForResult().intent.action)
        pick(activity, "primary:Download")
        // The shown path and the stored one must match after a successful pick.
        assertEquals(path.text, SPUtils.getInstance().getString(activity.SP_PATH))
        assertEquals(true, path.text.endsWith("Download"))

        click(activity.findViewById(R.id.btn_select))
        pick(activity, "primary:a.txt")
        assertEquals("请选择正确的目录", toastText())
        // The rejected file must not replace the folder picked before it.
        assertEquals(true, path.text.endsWith("Download"))
    }
}
