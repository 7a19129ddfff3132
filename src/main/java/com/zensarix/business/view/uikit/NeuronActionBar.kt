/*
 * Forwards clicks on the pass and menu icons to an optional listener and lets the host toggle an
 * unread-notification marker. Click handlers are wired once, at construction. refreshView reads
 * the stored user on each call, so the host has to call it again whenever the user's passes may
 * have changed.
 */
package com.zensarix.business.view.uikit

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.zensarix.business.extension.setOnSafeClickListener
import com.zensarix.business.util.SharedPreferenceMgr
import databinding.NeuronActionBarBinding

class NeuronActionBar @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

  private val binding: NeuronActionBarBinding =
    NeuronActionBarBinding.inflate(LayoutInflater.from(context), this, true)

  /**
   * Read at click time, so replacing it affects the next click without rewiring. While it is null,
   * clicks are dropped.
   */
  var listener: NeuronActionBarListener? = null

  init {
    initListener()
  }

  private fun initListener() {
    binding.homeIconPass.setOnSafeClickListener { onPassClicked() }
    binding.homeIconMenu.setOnSafeClickListener { onMenuClicked() }
  }

  private fun onPassClicked() {
    listener?.onActionBarPassClicked()
  }

  private fun onMenuClicked() {
    listener?.onActionBarMenuClicked()
  }

  fun toggleUnreadNotification(isVisible: Boolean) {
    binding.unreadNotification.isVisible = isVisible
  }

  /**
   * Marks the pass icon selected while the rider holds an active pass, as stored with the user.
   */
  fun refreshView() {
    // A missing user or pass list makes the chain null, and null == true is false, so the icon
    // ends up unselected.
    binding.homeIconPass.isSelected =
      SharedPreferenceMgr.getInstance().getUser()?.myPassList?.any { it.isActivePass() } == true
  }
}
