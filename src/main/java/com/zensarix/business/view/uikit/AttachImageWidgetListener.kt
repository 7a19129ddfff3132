/*
 * Callbacks an image widget fires for add and delete taps.
 */
package com.zensarix.business.view.uikit

import android.net.Uri

interface AttachImageWidgetListener {

    fun attachImage()

    fun deleteImage(uri: Uri)
}
