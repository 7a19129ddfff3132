/*
 * Callbacks that NeuronActionBar calls when its menu or pass icon is clicked.
 */
package com.zensarix.business.view.uikit

interface NeuronActionBarListener {

  fun onActionBarMenuClicked()
  fun onActionBarPassClicked()
}
