/*
 * An empty click handler that lets a scooter preview ignore taps.
 */
package com.zensarix.business.view.component

import android.view.View

internal object NoOpScooterClickListener : View.OnClickListener {
  override fun onClick(view: View)  {

  }
}
