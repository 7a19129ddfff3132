/*
 * Pairs a nullable name with a nullable numeric value, and is Serializable so it works with Java
 * serialization.
 */
package com.zensarix.business.model

import java.io.Serializable

data class Taxe(val name: String?, val value: Double?) : Serializable
