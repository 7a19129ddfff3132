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
import com.hhyu.neuron.R.id as ViewIds
import com.zensarix.business.util.DeviceInfo as DeviceBuildInfo

@SuppressLint("SetJavaScriptEnabled")
class UserProtocolWebView @JvmOverloads constructor(context : Context, attrs : AttributeSet? = null, defStyleAttr : Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The WebView is destroyed on detach, so it cannot load again after reattaching.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        findViewById<WebView>(ViewIds.webView)!!.removeAllViews()
        findViewById<WebView>(ViewIds.webView)!!.destroy()

    }

    init {
        inflate(context, R.layout.view_user_protocol, this)
        findViewById<WebView>(ViewIds.webView)!!.settings.javaScriptEnabled = true
        findViewById<WebView>(ViewIds.webView)!!.settings.displayZoomControls = true
        findViewById<WebView>(ViewIds.webView)!!.isVerticalScrollBarEnabled = false
        if(DeviceBuildInfo.isOreoOrAbove()){
            findViewById<WebView>(ViewIds.webView)!!.settings.safeBrowsingEnabled = false
        }

    }

    fun setItemName(text : String) {
        findViewById<TextView>(ViewIds.tvItemName)!!.text = text
    }

    fun loadUrl(url : String){
        findViewById<WebView>(ViewIds.webView)!!.loadUrl(url)
    }


    /**
     * Expanded state: arrow at 0 degrees with the web area shown. hideWebView turns it to 90 and
     * collapses the area.
     */
    fun showWebView() {
        spinArrow(0.0f)
        findViewById<FrameLayout>(ViewIds.flWebView)!!.visibility = View.VISIBLE
    }

    fun hideWebView() {
        spinArrow(90.0f)
        findViewById<FrameLayout>(ViewIds.flWebView)!!.visibility = View.GONE
    }

    /**
     * Pivot at the arrow's centre so it turns in place. Before layout, width and height are 0, so
     * the pivot falls on the corner.
     */
    private fun spinArrow(value : Float) {
        findViewById<ImageView>(ViewIds.ivArrow)!!.pivotX =  (findViewById<ImageView>(ViewIds.ivArrow)!!.width/2).toFloat()
        findViewById<ImageView>(ViewIds.ivArrow)!!.pivotY =  (findViewById<ImageView>(ViewIds.ivArrow)!!.height/2).toFloat()
        findViewById<ImageView>(ViewIds.ivArrow)!!.rotation = value
    }

    /**
     * Open or closed is read from the container's visibility, not kept in a field.
     */
    fun isWebViewVisible() : Boolean {
        return findViewById<FrameLayout>(ViewIds.flWebView)!!.visibility == View.VISIBLE
    }
}
