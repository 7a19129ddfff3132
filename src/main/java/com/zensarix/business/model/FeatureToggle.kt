/*
 * Serializable type with no fields, so its instances hold no state of their own.
 */
package com.zensarix.business.model

import java.io.Serializable

class FeatureToggle : Serializable
