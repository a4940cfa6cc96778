package com.dalrerio.protect.h5

import android.content.Context
import android.content.Intent
import android.webkit.WebViewClient
import app.databinding.ActivityH5Binding
import com.dalrerio.protect.app.BindingActivity

/**
 * Shows one web page, such as the bundled privacy policy, under a title bar with a back button.
 */
class H5Activity : BindingActivity<ActivityH5Binding>() {

    override fun onBindingReady() {
        super.onBindingReady()
        // A missing title extra leaves the title empty.
        binding.title.text = intent.getStringExtra(EXTRA_TITLE)
        binding.btnBack.setOnClickListener { finish() }
        // JavaScript stays off, the WebView default.
        with(binding.webView) {
            // A WebViewClient keeps links that the page opens inside this view instead of handing
            // them to a browser.
            webViewClient = WebViewClient()
            // Without a URL extra nothing is loaded and the page stays blank.
            intent.getStringExtra(EXTRA_URL)?.let { loadUrl(it) }
        }
    }

    override fun createBinding(): ActivityH5Binding {
        return ActivityH5Binding.inflate(layoutInflater)
    }

    companion object {
        const val EXTRA_TITLE = "title"
        const val EXTRA_URL = "url"

        /**
         * The context should be an Activity, since no FLAG_ACTIVITY_NEW_TASK is added to the
         * intent.
         */
        fun start(context: Context, title: String, url: String) {
            val intent = Intent(context, H5Activity::class.java)
            intent.putExtra(EXTRA_TITLE, title)
            intent.putExtra(EXTRA_URL, url)
            context.startActivity(intent)
        }
    }
}
