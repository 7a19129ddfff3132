/*
 * Five font weights as enum constants, with no behaviour attached.
 */
package com.zensarix.business.util

enum class FontFamilyType {
    SEMI_BOLD,
    BOLD,
    LIGHT,
    REGULAR,
    EXTRA_BOLD
}
