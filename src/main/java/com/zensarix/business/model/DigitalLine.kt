/*
 * Immutable pair of non-null nickName and lang strings, with no checks.
 */
package com.zensarix.business.model

class DigitalLine(val nickName: String, val lang: String)
