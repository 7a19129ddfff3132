/*
 * Three banner severities, success, warning and error, held as an enum.
 */
package com.zensarix.business.view.uikit

enum class MessageBannerType {
  SUCCESS,
  WARNING,
  ERROR
}
