package com.zensarix.business.model

/**
 * A sealed marker that every API failure kind, such as BizError, implements.
 */
sealed interface ApiError
