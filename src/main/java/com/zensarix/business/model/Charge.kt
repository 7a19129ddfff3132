/*
 * Serializable holder for one charge's id, amounts, creation value, currency and description, each
 * private and null until set.
 */
package com.zensarix.business.model

import java.io.Serializable

/**
 * 金流詳細資料。
 */
class Charge : Serializable {
    private var id: String? = null
    private var amount: Long? = null
    private var amountRefunded: Long? = null
    private var created: Long? = null
    private var currency: String? = null
    private var description: String? = null
}
