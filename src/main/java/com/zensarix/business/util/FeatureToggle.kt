/*
 * Holds a serializable switch: signing validation is on by default but may be set to null.
 */
package com.zensarix.business.util

import java.io.Serializable

class FeatureToggle : Serializable {
    var enableSigningValidation: Boolean? = true
}
