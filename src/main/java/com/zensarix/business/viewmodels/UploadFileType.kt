/*
 * Distinguishes the two upload kinds, CONCESSION_ID and FEEDBACK.
 */
package com.zensarix.business.viewmodels

enum class UploadFileType() {
    CONCESSION_ID, FEEDBACK
}
