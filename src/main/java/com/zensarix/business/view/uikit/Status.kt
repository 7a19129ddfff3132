/*
 * Three outcome levels: success, warning and error.
 */
package com.zensarix.business.view.uikit

enum class Status {
    SUCCESS,WARNING,ERROR
}
