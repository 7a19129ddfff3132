/*
 * Wraps a single nullable string, large, as a data value.
 */
package com.zensarix.business.model

data class ImageUrl(val large: String?)
