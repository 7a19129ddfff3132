package com.zensarix.business.model

/**
 * Both fields are mutable, and items may be an empty list.
 */
class SafetyRules(var title: String, var items: List<String>)
