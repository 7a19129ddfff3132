/*
 * Overlay with share-location and help buttons that forward taps to a listener set by the host;
 * until one is set, taps do nothing. refreshView shows the share button only when active and
 * passes the sharing flag to it.
 */
package com.zensarix.business.view.uikit

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.zensarix.business.extension.setSafeClickListener
import databinding.MapLeftControlBinding

class MapLeftControlView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                   defStyleAttr: Int = 0): FrameLayout(context,
    attrs, defStyleAttr) {

    private val binding = MapLeftControlBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        initView()
    }

    private fun initView() {
        binding.shareLocation.setSafeClickListener {
            controlListener?.shareLiveLocation()
        }
        binding.help.setSafeClickListener {
            controlListener?.openHelp()
        }
    }

    fun refreshView(active: Boolean, isSharing: Boolean) {
        binding.shareLocation.visibility = if (active) View.VISIBLE else View.GONE
        binding.shareLocation.refreshView(isSharing)
    }

    /**
     * Its null initializer runs after init. This does no harm because the click lambdas read it
     * only at tap time, so setControlListener can be called later.
     */
    private var controlListener: MapLeftControlListener? = null

    fun setControlListener(listener: MapLeftControlListener) {
        this.controlListener = listener
    }

}
