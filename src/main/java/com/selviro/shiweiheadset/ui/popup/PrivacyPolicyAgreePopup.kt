/*
 * Shows a privacy policy page in a bottom sheet and records whether the user agrees. The popup
 * loads the policy in a WebView, choosing the English or Chinese URL from a string resource. Each
 * of the two buttons stores the choice under "isAgree" in SPUtils, then passes it to the callback.
 * The buttons don't dismiss the popup, and show disables back-press and outside-touch dismissal,
 * so a choice has to be made. isAgreed reads the stored flag back.
 */
package com.selviro.shiweiheadset.ui.popup

import android.annotation.SuppressLint
import android.content.Context
import android.webkit.WebSettings
import android.webkit.WebView
import cn.zennelia.base.common.clickNoRepeat
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ScreenUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.selviro.shiweiheadset.R
import com.selviro.shiweiheadset.constant.H5Cons
import com.selviro.shiweiheadset.databinding.PrivacyPolicyAgreePopupBinding
import kotlin.math.roundToInt

class PrivacyPolicyAgreePopup(
    context: Context,
    private val callback: (Boolean) -> Unit
) : BottomPopupView(context) {

    private val binding by lazy {
        PrivacyPolicyAgreePopupBinding.bind(popupImplView)
    }

    override fun onCreate() {
        super.onCreate()
        // The language check runs once per onCreate, when the page is loaded.
        addWebView(if (isEn(context)) H5Cons.PRIVACY_POLICY_EN else H5Cons.PRIVACY_POLICY_CN)
        binding.csbCancel.clickNoRepeat {
            // Stored before the callback runs, so isAgreed already returns the new value inside
            // the callback.
            setAgree(false)
            callback(false)
        }
        binding.csbAgree.clickNoRepeat {
            setAgree(true)
            callback(true)
        }
    }


    /**
     * Returns true only when the language_type string is exactly "0"; any other value selects the
     * Chinese page.
     */
    private fun isEn(context:Context):Boolean{
        val string = context.getString(R.string.language_type)
        if (string == "0") {
            return true
        }
        return false
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun addWebView(url: String) {
// A new WebView is built in code on each call rather than declared in the layout.
val mWebView=WebView(context)
        mWebView.apply {
            settings.apply {
                overScrollMode = WebView.OVER_SCROLL_NEVER
                scrollBarSize = 0
                javaScriptEnabled = true
                layoutAlgorithm = WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING
            }
            loadUrl(url)
        }

// Clearing first keeps a single WebView child, which onDestroy expects at index 0.
binding.llWeb.removeAllViews()
binding.llWeb.addView(mWebView)
    }

    override fun onDestroy() {
        // Detaches the WebView and destroys it before the popup is torn down.
        val webView = binding.llWeb.getChildAt(0) as? WebView
        binding.llWeb.removeAllViews()
        webView?.destroy()
        super.onDestroy()
    }

    override fun getPopupHeight(): Int {
        // For example, a screen 2400px high gives a popup 1320px high.
        return (ScreenUtils.getScreenHeight() * 0.55).roundToInt()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.privacy_policy_agree_popup
    }

    companion object {

        fun isAgreed(): Boolean {
            // Returns false until one of the buttons has stored a choice.
            return SPUtils.getInstance().getBoolean("isAgree", false)
        }

        fun setAgree(agree: Boolean) {
            SPUtils.getInstance().put("isAgree", agree)
        }

        fun show(context: Context, callback: (Boolean) -> Unit) {
            XPopup.Builder(context)
                .hasShadowBg(true)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .isViewMode(true)
                .asCustom(PrivacyPolicyAgreePopup(context, callback))
                .show()
        }
    }
}
