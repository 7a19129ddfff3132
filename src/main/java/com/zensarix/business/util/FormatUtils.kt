package com.zensarix.business.util

import android.net.Uri

object FormatUtils {

    /**
     * A text starting with "http" is read as a URI and only its qrCode query value is used: a URL
     * whose query holds qrCode=ABC yields "ABC", and one without that parameter yields null. Any
     * other text is returned unchanged.
     */
    fun parseQrCode(text: String): String? {
        return if (text.startsWith("http")) {
            Uri.parse(text).getQueryParameter("qrCode")
        } else {
            text
        }
    }
}
