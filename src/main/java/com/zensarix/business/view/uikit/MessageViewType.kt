/*
 * Four message kinds that MessageView maps to an icon and a background color; the messageViewType
 * attribute is matched against their ordinals.
 */
package com.zensarix.business.view.uikit

enum class MessageViewType {
  SUCCESS,
  WARNING,
  ERROR,
  INFO
}
