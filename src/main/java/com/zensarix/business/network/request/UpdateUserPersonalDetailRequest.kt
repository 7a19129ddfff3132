/*
 * Carries the avatar, nickname and slogan that are sent to update a user's profile.
 */
package com.zensarix.business.network.request

class UpdateUserPersonalDetailRequest(
    private val avatar: String,
    private val nickname: String,
    private val slogan: String
)
