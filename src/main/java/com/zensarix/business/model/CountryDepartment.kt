/*
 * Serializable data class of two non-null strings; equality compares both.
 */
package com.zensarix.business.model

import java.io.Serializable

data class CountryDepartment(val lang: String, val department: String) : Serializable
