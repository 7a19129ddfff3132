// Stand-in for zendesk.messaging.android.DefaultMessagingFactory: a messaging that keeps the
// conversation tags and fields in memory and opens no chat window. See zendesk/android/Zendesk.kt.
package zendesk.messaging.android

import android.content.Context
import zendesk.android.messaging.Messaging
import zendesk.android.messaging.MessagingFactory

class DefaultMessagingFactory : MessagingFactory {

    override fun create(context: Context): Messaging = object : Messaging {
        val tags = mutableListOf<String>()
        val fields = mutableMapOf<String, Any>()

        override fun showMessaging(context: Context) {
        }

        override fun setConversationTags(tags: List<String>) {
            this.tags.clear()
            this.tags.addAll(tags)
        }

        override fun clearConversationTags() = tags.clear()

        override fun setConversationFields(fields: Map<String, Any>) {
            this.fields.clear()
            this.fields.putAll(fields)
        }

        override fun clearConversationFields() = fields.clear()
    }
}
