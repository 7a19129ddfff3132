/*
 * Serializable holder for an optional convenience fee, which stays null until set.
 */
package com.zensarix.business.model

import java.io.Serializable

class AppConfig : Serializable{
    var convenienceFee : Int? = null
        private set
}
