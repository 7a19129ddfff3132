/*
 * Five tags, declared in a fixed order whose ordinals start at SCAN as zero.
 */
package com.zensarix.business.model

enum class UserEducationCardTag {
    SCAN,
    KICK_ONE,
    CHECK_BRAKE,
    RETURN_STATION,
    RULES_SAFETY
}
