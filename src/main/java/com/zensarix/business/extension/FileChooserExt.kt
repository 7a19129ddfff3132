package com.zensarix.business.extension

import android.content.Intent
import android.webkit.WebChromeClient

/**
 * The picker a page's file input asks for: its accepted types, and several files when the input
 * takes more than one.
 */
fun WebChromeClient.FileChooserParams.toFileChooserIntent(): Intent =
    createIntent().apply {
        if (mode == WebChromeClient.FileChooserParams.MODE_OPEN_MULTIPLE) {
            putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        }
    }
