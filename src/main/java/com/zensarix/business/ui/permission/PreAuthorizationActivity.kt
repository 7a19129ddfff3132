/*
 * Shows a pre-authorization screen laid out edge to edge. onPreCreate turns off system-window
 * fitting, applies the base class's status and navigation bar styling, and installs an insets
 * listener on the container that moves the title and the next button clear of the system bars.
 * init logs a view event. Tapping next logs the tap, saves the pre-authorization flag through
 * sharedPreferenceMgr and closes the screen. Callers build the launch intent with createIntent.
 */
package com.zensarix.business.ui.permission

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import com.hhyu.neuron.R
import com.zensarix.business.analytics.AnalyticsTracker2
import com.zensarix.business.extension.setDebouncedClickListener
import com.zensarix.business.view.activity.BaseActivity
import databinding.ActivityPreAuthorizationBinding

class PreAuthorizationActivity : BaseActivity()  {
    override fun getLayoutId() = R.layout.activity_pre_authorization
    /**
     * The binding is created on first access by finding R.id.root, so it needs the layout from
     * getLayoutId to be in place already.
     */
    private val binding: ActivityPreAuthorizationBinding by lazy {
        ActivityPreAuthorizationBinding.bind(this.findViewById<View>(R.id.root)).apply {
            lifecycleOwner = this@PreAuthorizationActivity
        }
    }
    companion object {
        fun createIntent(context: Context): Intent = Intent(context, PreAuthorizationActivity::class.java)
    }

    override fun onPreCreate() {
        // 开启 Edge-to-Edge
        WindowCompat.setDecorFitsSystemWindows(window, false)
        initLightStatusBar(R.color.transparent)
        setNavigationBarStyle(false)
        // The listener runs on every insets dispatch, so margins are recomputed from the current
        // system bar sizes rather than added on top of earlier values.
        ViewCompat.setOnApplyWindowInsetsListener(binding.container) { view, windowInsets ->
            applyInsets(view, windowInsets)
        }
    }
    /**
     * 抽离 Apply Insets 的处理逻辑
     */
    private fun applyInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
        binding.title.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            // Worked example: a status bar inset of 80px plus dp_120 resolving to 360px gives a
            // top margin of 440px; getDimension is truncated by toInt.
            topMargin = insets.top + resources.getDimension(R.dimen.dp_120).toInt()
        }
        binding.next.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            bottomMargin = insets.bottom + resources.getDimension(R.dimen.dp_32).toInt()
        }
        // Returning CONSUMED stops the insets from reaching the container's children, so only
        // these two margins react to the system bars.
        return WindowInsetsCompat.CONSUMED
    }

    override fun init() {
        AnalyticsTracker2.track("Permission PreAuth Viewed")
        binding.next.setDebouncedClickListener {
            AnalyticsTracker2.track("Permission PreAuth Continue Clicked")
            sharedPreferenceMgr.setPreAuthorization()
            finish()
        }
    }
}
