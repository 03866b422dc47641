/*
 * Activity that shows a web page through X5WebviewHelper. The URL and an optional title come from
 * intent extras. Both the back key and the on-screen back button step back through the page
 * history before leaving. Activity results are forwarded to the helper, and the web view is
 * destroyed with the activity.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.opw.ui

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Window
import android.view.WindowManager
import android.widget.TextView

import com.quanevan.appplugin.lingshiappplugin.R
import com.quanevan.appplugin.lingshiappplugin.lslive.common.UI.activity.BaseActivity
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.customView.ColorFiltImageView
import com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui.common.X5WebviewHelper

/**
 * Open, so subclasses can reuse the page setup and reach the helper.
 */
open class WebViewActivity : BaseActivity() {

    /**
     * Assigned in init() during onCreate; the result, back-key and destroy callbacks all depend on
     * it being set.
     */
    protected lateinit var x5WebviewHelper : X5WebviewHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must be requested before setContentView, because window features cannot be changed once
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        setContentView(R.layout.activity_web_view_layout)
        // Resizes the page when the keyboard opens, and keeps the keyboard hidden on entry.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        init()
    }

    /**
     * 将结果转交给 x5WebviewHelper
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        x5WebviewHelper.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        if(x5WebviewHelper.canBack()){
            x5WebviewHelper.goBack()
        }else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        x5WebviewHelper.destroyWebView()
    }


    private fun init() {
        val url = intent.getStringExtra(WEB_VIEW_URL)
        val title = intent.getStringExtra(WEB_VIEW_TITLE)
        x5WebviewHelper =  X5WebviewHelper(this, R.id.webViewParent, R.id.contentWebview)
        // A missing or empty URL leaves the web view blank, with no load.
        if (!TextUtils.isEmpty(url)) {
            x5WebviewHelper.loadUrl(url)
        }
        val backBtn = findViewById<ColorFiltImageView>(R.id.backBtn)
        backBtn.setOnClickListener {
            if (x5WebviewHelper.canBack()) {
                x5WebviewHelper.goBack()
            }else {
                finish()
            }
        }
        val titleTv = findViewById<TextView>(R.id.title_tv)
        // Without a title extra, the layout's own text stays in place.
        if (!TextUtils.isEmpty(title)) {
            titleTv.text = title
        }
    }

    companion object {
        const val WEB_VIEW_URL = "web_view_url"
        const val WEB_VIEW_TITLE = "web_view_title"

        /**
         * Always starts WebViewActivity itself, never a subclass, with no title extra.
         */
        fun start(activity: BaseActivity, url: String) {
            val intent = Intent(activity, WebViewActivity::class.java)
            intent.putExtra(WEB_VIEW_URL, url)
            activity.startActivity(intent)
        }

        fun start(activity: BaseActivity, url: String, title: String) {
            val intent = Intent(activity, WebViewActivity::class.java)
            intent.putExtra(WEB_VIEW_URL, url)
            intent.putExtra(WEB_VIEW_TITLE, title)
            activity.startActivity(intent)
        }
    }
}
