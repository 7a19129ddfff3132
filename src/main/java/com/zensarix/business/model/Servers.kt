/*
 * Pairs two non-null strings, qa and pro, in a Serializable value.
 */
package com.zensarix.business.model

import java.io.Serializable

data class Servers(val qa: String, val pro: String) : Serializable
