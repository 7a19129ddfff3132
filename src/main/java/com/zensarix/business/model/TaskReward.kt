package com.zensarix.business.model

/**
 * Constant names are compared as strings against the user's taskAwards, so renaming one breaks
 * that match.
 */
enum class TaskReward {
    PRE_RIDE_VIDEO, //观看骑行前教学视频 奖励 Coupon
}
