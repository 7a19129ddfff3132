/*
 * Three states for showing more comments: unopened, partly opened, exhausted.
 */
package com.zensarix.business.ui.videoplayer.comment

enum class CommentMoreType {
   UN_OPENED,
   OPENED_PART,
   NO_MORE_DATA
}
