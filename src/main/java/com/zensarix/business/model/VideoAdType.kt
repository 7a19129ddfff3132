/*
 * Defines the two video ad kinds, shop and link, as enum constants.
 */
package com.zensarix.business.model

enum class VideoAdType {
    SHOP,
    LINK
}
