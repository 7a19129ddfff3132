/*
 * Shows a collapsible panel with a title, an arrow and an embedded WebView. init inflates the
 * layout, turns on JavaScript and zoom controls, hides the vertical scrollbar and, on Oreo and
 * later, turns safe browsing off. showWebView and hideWebView toggle the frame holding the WebView
 * and rotate the arrow to 0 or 90 degrees. isWebViewVisible reads the same frame so callers can
 * toggle it. On detach the WebView is destroyed, and after that it must not be used.
 */
package com.zensarix.business.view.uikit

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.hhyu.neuron.R
import com.zensarix.business.util.DeviceInfo

@SuppressLint("SetJavaScriptEnabled")
class UserProtocolWebView @JvmOverloads constructor(context : Context, attrs : AttributeSet? = null, defStyleAttr : Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Child views are removed before destroy.
        findViewById<WebView>(R.id.webView)!!.removeAllViews()
        findViewById<WebView>(R.id.webView)!!.destroy()

    }

    init {
        inflate(context, R.layout.view_user_protocol, this)
        findViewById<WebView>(R.id.webView)!!.settings.javaScriptEnabled = true
        findViewById<WebView>(R.id.webView)!!.settings.displayZoomControls = true
        findViewById<WebView>(R.id.webView)!!.isVerticalScrollBarEnabled = false
        if(DeviceInfo.isOreoOrAbove()){
            findViewById<WebView>(R.id.webView)!!.settings.safeBrowsingEnabled = false
        }

    }

    fun setItemName(text : String) {
        findViewById<TextView>(R.id.tvItemName)!!.text = text
    }

    fun loadUrl(url : String){
        findViewById<WebView>(R.id.webView)!!.loadUrl(url)
    }


    fun showWebView() {
        spinArrow(0.0f)
        findViewById<FrameLayout>(R.id.flWebView)!!.visibility = View.VISIBLE
    }

    fun hideWebView() {
        spinArrow(90.0f)
        findViewById<FrameLayout>(R.id.flWebView)!!.visibility = View.GONE
    }

    private fun spinArrow(value : Float) {
        // Pivot at the centre makes the arrow turn in place; integer division gives width 25 → 12.
        // Before layout the size is 0, so the pivot is the top-left corner.
        findViewById<ImageView>(R.id.ivArrow)!!.pivotX =  (findViewById<ImageView>(R.id.ivArrow)!!.width/2).toFloat()
        findViewById<ImageView>(R.id.ivArrow)!!.pivotY =  (findViewById<ImageView>(R.id.ivArrow)!!.height/2).toFloat()
        findViewById<ImageView>(R.id.ivArrow)!!.rotation = value
    }

    fun isWebViewVisible() : Boolean {
        return findViewById<FrameLayout>(R.id.flWebView)!!.visibility == View.VISIBLE
    }
}
