package com.zensarix.business.ui.pass.detail

/**
 * True for a null or empty string.
 */
fun isStrEmpty(str: String?): Boolean = str.isNullOrEmpty()
