/*
 * Shows either the user agreement or the privacy policy in a WebView, chosen by the
 * "isUserAgreement" flag in the "bundle" extra.
 */
package com.bralero.mobile.activity

import android.webkit.WebSettings
import com.bralero.mobile.databinding.ActivityUserConfigBinding
import com.common.scanner.R
import com.common.scanner.activity.BaseActivity

class UserConfigActivity : BaseActivity<ActivityUserConfigBinding>(ActivityUserConfigBinding::inflate) {

    var state = false
    /**
     * Stays empty if no bundle was passed, and initData loads whatever value it holds.
     */
    var url: String = ""

    override fun initView() {
        val bundle = intent.getBundleExtra("bundle") ?: return
        state = bundle.getBoolean("isUserAgreement")
        if (!state) {
            //隐私合约
            binding.topLayout.tvTitle.text = getString(R.string.str_privacy_policy)
            url = "https://www.app-legal.example/policy.html"
        } else {
            //用户协议
            binding.topLayout.tvTitle.text = getString(R.string.str_user_agreement)
            url = "https://www.app-legal.example/agreement.html"
        }
    }

    override fun initData() {
        val webSettings = binding.mWebView.settings
        webSettings.setJavaScriptEnabled(true)
        binding.mWebView.settings.defaultTextEncodingName = "utf-8"
        // Mixed content is always allowed, so an https page may load http resources.
        // clearCache(true) also drops cached disk files, so the page is fetched again.
        webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        binding.mWebView.clearCache(true)
        binding.mWebView.loadUrl(url)
    }

    override fun initListener() {
        binding.topLayout.ivBack.setOnClickListener {
            finish()
        }
    }
}
