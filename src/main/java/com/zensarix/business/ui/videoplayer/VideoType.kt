/*
 * Sources a played video list can come from, each noted beside its case.
 */
package com.zensarix.business.ui.videoplayer

enum class VideoType {
    RECOMMEND,//首页推荐
    BLOGER,//个人主页
    SHOP,//商户主页
    LIKE,//视频点赞列表
    FAVORITE,//视频收藏列表
}
