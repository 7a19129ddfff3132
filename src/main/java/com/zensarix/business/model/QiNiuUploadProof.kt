package com.zensarix.business.model

import java.io.Serializable

/**
 * Both values stay null until populated, so check each before attempting an upload.
 */
class QiNiuUploadProof : Serializable {

    /**
     * Qiniu region server to upload the image Ex: https://qiniu.com
     */
    var host: String? = null
        private set

    /**
     * Used to verify upload on the QiNiu region server
     */
    var uploadToken: String? = null
        private set
}
