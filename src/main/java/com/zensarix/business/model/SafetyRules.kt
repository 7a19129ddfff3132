/*
 * Serializable titled list of rule strings; both properties stay mutable.
 */
package com.zensarix.business.model

import java.io.Serializable

class SafetyRules(var title: String, var items: List<String>) : Serializable
