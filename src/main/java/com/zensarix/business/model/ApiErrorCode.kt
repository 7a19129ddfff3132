package com.zensarix.business.model

/**
 * The server's error code of a business error; null for transport and other failures.
 */
val ApiError.code: String?
    get() = (this as? BizError)?.value?.errorCode
