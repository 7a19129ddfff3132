package com.zensarix.business.extension

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File

/**
 * A content URI for [file] that other apps may read when granted, served by the app's
 * FileProvider under the authority "<package>.fileprovider".
 */
fun Context.getFileUri(file: File): Uri = FileProvider.getUriForFile(this, "$packageName.fileprovider", file)
