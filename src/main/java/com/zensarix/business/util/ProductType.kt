/*
 * Kinds of product that a payment can be made for.
 */
package com.zensarix.business.util

enum class ProductType {
    ORDER,
    WALLET,
    PASS,
    DEPOSIT,
    ARREARS
}
