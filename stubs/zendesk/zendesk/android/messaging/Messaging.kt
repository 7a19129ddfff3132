// Stand-in for zendesk.android.messaging (the Zendesk SDK's messaging API): what the feedback
// screen calls. See Zendesk.kt.
package zendesk.android.messaging

import android.content.Context

interface Messaging {
    fun showMessaging(context: Context)
    fun setConversationTags(tags: List<String>)
    fun clearConversationTags()
    fun setConversationFields(fields: Map<String, Any>)
    fun clearConversationFields()

    companion object {
        /** The app's handler for links in the conversation; null until set. */
        var delegate: MessagingDelegate? = null
            private set

        fun setDelegate(messagingDelegate: MessagingDelegate?) {
            delegate = messagingDelegate
        }
    }
}

/** Builds the [Messaging] that Zendesk.initialize hands out. */
fun interface MessagingFactory {
    fun create(context: Context): Messaging
}

/** Lets the app decide whether a link tapped in the conversation is opened by the SDK. */
abstract class MessagingDelegate {
    open fun shouldHandleUrl(url: String, urlSource: UrlSource): Boolean = true
}

enum class UrlSource {
    TEXT,
    CAROUSEL,
    IMAGE,
    FILE
}
