// Stand-in for the Zendesk SDK entry point (zendesk.android.Zendesk, messaging-android): only the
// calls the feedback screen makes. A plain stand-in for a support-chat service that can't be had
// here: initialisation succeeds with a local instance; the signed-in user and the conversation
// tags and fields are kept in memory; no chat window is opened.
package zendesk.android

import android.content.Context
import zendesk.android.messaging.Messaging
import zendesk.android.messaging.MessagingFactory

class Zendesk private constructor(val messaging: Messaging) {

    /** The JWT of the signed-in user, or null when nobody is signed in. */
    var loggedInJwt: String? = null
        private set

    fun loginUser(jwt: String, successCallback: (ZendeskUser) -> Unit, failureCallback: (Throwable) -> Unit) {
        if (jwt.isBlank()) {
            failureCallback(IllegalArgumentException("The JWT is empty"))
            return
        }
        loggedInJwt = jwt
        successCallback(ZendeskUser(jwt))
    }

    suspend fun logoutUser() {
        loggedInJwt = null
    }

    companion object {
        private var current: Zendesk? = null

        /** The instance made by [initialize]; before it, a call fails as in the SDK. */
        val instance: Zendesk
            get() = current ?: throw IllegalStateException("Zendesk has not been initialized")

        fun initialize(
            context: Context,
            channelKey: String,
            successCallback: (Zendesk) -> Unit,
            failureCallback: (Throwable) -> Unit,
            messagingFactory: MessagingFactory
        ) {
            if (channelKey.isBlank()) {
                failureCallback(IllegalArgumentException("The channel key is empty"))
                return
            }
            val zendesk = Zendesk(messagingFactory.create(context.applicationContext))
            current = zendesk
            successCallback(zendesk)
        }
    }
}

/** The signed-in user. */
class ZendeskUser(val jwt: String)
