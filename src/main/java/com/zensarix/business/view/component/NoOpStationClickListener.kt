/*
 * An empty click handler that lets a station preview ignore taps.
 */
package com.zensarix.business.view.component

import android.view.View

internal object NoOpStationClickListener : View.OnClickListener {
  override fun onClick(view: View)  {

  }
}
