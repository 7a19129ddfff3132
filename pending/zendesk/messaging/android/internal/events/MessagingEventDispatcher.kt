/*
 * Turns messaging UI actions and selected ConversationKit events into ZendeskEvent values and
 * passes each to the injected dispatchEvent callback. On construction it subscribes to
 * ConversationKit and forwards connection changes, send failures and added conversations. The
 * handle methods are called by screens and build exactly one event per call. Most fill id with a
 * fresh random UUID and timestamp with Date().toUnixTimeStamp() unless the caller supplies them.
 * Nothing is queued or filtered: every call invokes dispatchEvent directly on the caller's thread.
 */
package zendesk.messaging.android.internal.events

import java.util.Date
import java.util.UUID
import javax.inject.Inject
import zendesk.android.events.ArticleBrowserClickedDetails
import zendesk.android.events.ArticleClickedDetails
import zendesk.android.events.ConnectionStatus
import zendesk.android.events.ConversationAgentAssignedDetails
import zendesk.android.events.ConversationExtensionDisplayedDetails
import zendesk.android.events.ConversationExtensionOpenedDetails
import zendesk.android.events.ConversationServedByAgentDetails
import zendesk.android.events.ConversationUnreadCountChange
import zendesk.android.events.ConversationWithAgentRequestedDetails
import zendesk.android.events.NewConversationButtonClickedDetails
import zendesk.android.events.PostbackButtonClickedDetails
import zendesk.android.events.ProactiveMessageClickedDetails
import zendesk.android.events.ProactiveMessageDisplayedDetails
import zendesk.android.events.ZendeskEvent
import zendesk.android.events.ZendeskMessage
import zendesk.conversationkit.android.ConversationKit
import zendesk.conversationkit.android.ConversationKitEvent
import zendesk.core.android.internal.toUnixTimeStamp
import zendesk.messaging.android.internal.di.MessagingScope
import zendesk.messaging.android.internal.validation.ValidationError

/**
 * Scoped to MessagingScope, so within one such component all callers share this instance and its
 * single ConversationKit listener.
 */
@MessagingScope
internal class MessagingEventDispatcher @Inject constructor(
    private val dispatchEvent: (ZendeskEvent) -> Unit,
    conversationKit: ConversationKit
) {
    /**
     * Registering in init makes the listener active as soon as Dagger builds the dispatcher;
     * events sent before that are not seen here.
     */
    init {
        // Forwards selected ConversationKit events as public Zendesk events
        conversationKit.addEventListener { event ->
            when (event) {
                is ConversationKitEvent.ConnectionStatusChanged -> {
                    // Status is mapped by enum name; valueOf throws IllegalArgumentException if
                    // ConnectionStatus has no constant with that name, so both enums must keep
                    // matching names.
                    dispatchEvent.invoke(
                        ZendeskEvent.ConnectionStatusChanged(
                            ConnectionStatus.valueOf(
                                event.connectionStatus.name
                            )
                        )
                    )
                }

                is ConversationKitEvent.SendMessageFailed -> {
                    // The failure cause is passed through unchanged.
                    dispatchEvent.invoke(ZendeskEvent.SendMessageFailed(event.cause))
                }

                is ConversationKitEvent.ConversationAddedSuccess -> {
                    // Only the conversation id is forwarded, not the Conversation object.
                    dispatchEvent.invoke(ZendeskEvent.ConversationAdded(event.conversation.id))
                }

                else -> {}
            }
        }
    }

    /**
     * The id and timestamp defaults precede the required url, so callers relying on them must name
     * it, e.g. handleArticleClickedBrowserEvent(url = link). Defaults are evaluated per call, so
     * each call gets its own UUID and current time.
     */
    internal fun handleArticleClickedBrowserEvent(
        id: String = UUID.randomUUID().toString(),
        timestamp: Long = Date().toUnixTimeStamp(),
        url: String
    ) {
        dispatchEvent.invoke(
            ZendeskEvent.ArticleBrowserClicked(
                id,
                timestamp,
                ArticleBrowserClickedDetails(url)
            )
        )
    }

    /**
     * The article id and title are wrapped together in ArticleClickedDetails with no checks here.
     */
    internal fun handleArticleClickedEvent(
        id: String = UUID.randomUUID().toString(),
        timestamp: Long = Date().toUnixTimeStamp(),
        articleId: Long,
        articleTitle: String
    ) {
        dispatchEvent.invoke(
            ZendeskEvent.ArticleClicked(
                id,
                timestamp,
                ArticleClickedDetails(articleId, articleTitle)
            )
        )
    }

    internal fun handleConversationAgentAssignedEvent(
        id: String = UUID.randomUUID().toString(),
        timestamp: Long = Date().toUnixTimeStamp(),
        conversationId: String
    ) {
        dispatchEvent.invoke(
            ZendeskEvent.ConversationAgentAssigned(
                id,
                timestamp,
                ConversationAgentAssignedDetails(conversationId)
            )
        )
    }

    /**
     * The displayed and opened extension events carry the same conversationId and url details and
     * differ only in event type.
     */
    internal fun handleConversationExtensionDisplayedEvent(
        id: String = UUID.randomUUID().toString(),
        timestamp: Long = Date().toUnixTimeStamp(),
        conversationId: String,
        url: String
    ) {
        dispatchEvent.invoke(
            ZendeskEvent.ConversationExtensionDisplayed(
                id,
                timestamp,
                ConversationExtensionDisplayedDetails(conversationId, url)
            )
        )
    }

    internal fun handleConversationExtensionOpenedEvent(
        id: String = UUID.randomUUID().toString(),
        timestamp: Long = Date().toUnixTimeStamp(),
        conversationId: String,
        url: String
    ) {
        dispatchEvent.invoke(
            ZendeskEvent.ConversationExtensionOpened(
                id,
                timestamp,
                ConversationExtensionOpenedDetails(conversationId, url)
            )
        )
    }

    /**
     * Unlike most handlers, conversationId comes first and may be null, which is passed through
     * as-is; ConversationOpened takes id, conversationId, timestamp in that order.
     */
    internal fun handleConversationOpenedEvent(
        conversationId: String?,
        timestamp: Long = Date().toUnixTimeStamp(),
        id: String = UUID.randomUUID().toString()
    ) {
        dispatchEvent.invoke(ZendeskEvent.ConversationOpened(id, conversationId, timestamp))
    }

    /**
     * The caller builds the details object; this method only adds id and timestamp.
     */
    internal fun handleConversationServedByAgent(
        id: String = UUID.randomUUID().toString(),
        timestamp: Long = Date().toUnixTimeStamp(),
        data: ConversationServedByAgentDetails
    ) {
        dispatchEvent.invoke(ZendeskEvent.ConversationServedByAgent(id, timestamp, data))
    }

    /**
     * Same parameter order as handleConversationOpenedEvent, but here conversationId is non-null.
     */
    internal fun handleConversationStartedEvent(
        conversationId: String,
        timestamp: Long = Date().toUnixTimeStamp(),
        id: String = UUID.randomUUID().toString()
    ) {
        dispatchEvent.invoke(ZendeskEvent.ConversationStarted(id, conversationId, timestamp))
    }

    internal fun handleConversationWithAgentRequestedEvent(
        id: String = UUID.randomUUID().toString(),
        timestamp: Long = Date().toUnixTimeStamp(),
        conversationId: String
    ) {
        dispatchEvent.invoke(
            ZendeskEvent.ConversationWithAgentRequested(
                id,
                timestamp,
                ConversationWithAgentRequestedDetails(conversationId)
            )
        )
    }

    /**
     * Declared without internal and without id or timestamp: the ValidationError list is wrapped
     * in FieldValidationFailed as given, including when it is empty.
     */
    fun handleFieldValidationFailedEvent(result: List<ValidationError>) {
        dispatchEvent.invoke(ZendeskEvent.FieldValidationFailed(result))
    }

    /**
     * MessagesShown receives conversationId before timestamp, unlike the details-based events.
     */
    internal fun handleMessagesShownEvent(
        id: String = UUID.randomUUID().toString(),
        timestamp: Long = Date().toUnixTimeStamp(),
        conversationId: String,
        messages: List<ZendeskMessage>
    ) {
        dispatchEvent.invoke(ZendeskEvent.MessagesShown(id, conversationId, timestamp, messages))
    }

    /**
     * Closed and opened events carry only id and timestamp, with no conversation attached.
     */
    internal fun handleMessagingClosedEvent(
        id: String = UUID.randomUUID().toString(),
        timestamp: Long = Date().toUnixTimeStamp()
    ) {
        dispatchEvent.invoke(ZendeskEvent.MessagingClosed(id, timestamp))
    }

    internal fun handleMessagingOpenedEvent(
        id: String = UUID.randomUUID().toString(),
        timestamp: Long = Date().toUnixTimeStamp()
    ) {
        dispatchEvent.invoke(ZendeskEvent.MessagingOpened(id, timestamp))
    }

    internal fun handleNewConversationButtonClicked(
        id: String = UUID.randomUUID().toString(),
        timestamp: Long = Date().toUnixTimeStamp(),
        data: NewConversationButtonClickedDetails
    ) {
        dispatchEvent.invoke(ZendeskEvent.NewConversationButtonClicked(id, timestamp, data))
    }

    /**
     * conversationId and actionName go into PostbackButtonClickedDetails in that order.
     */
    internal fun handlePostbackButtonClickedEvent(
        id: String = UUID.randomUUID().toString(),
        timestamp: Long = Date().toUnixTimeStamp(),
        conversationId: String,
        actionName: String
    ) {
        dispatchEvent.invoke(
            ZendeskEvent.PostbackButtonClicked(
                id,
                timestamp,
                PostbackButtonClickedDetails(conversationId, actionName)
            )
        )
    }

    /**
     * proactiveMessageId is an Int while campaignId is a String; both go into the details
     * unchanged, and the displayed event below uses the same shape.
     */
    internal fun handleProactiveMessageClickedEvent(
        id: String = UUID.randomUUID().toString(),
        timestamp: Long = Date().toUnixTimeStamp(),
        proactiveMessageId: Int,
        campaignId: String
    ) {
        dispatchEvent.invoke(
            ZendeskEvent.ProactiveMessageClicked(
                id,
                timestamp,
                ProactiveMessageClickedDetails(proactiveMessageId, campaignId)
            )
        )
    }

    internal fun handleProactiveMessageDisplayedEvent(
        id: String = UUID.randomUUID().toString(),
        timestamp: Long = Date().toUnixTimeStamp(),
        proactiveMessageId: Int,
        campaignId: String
    ) {
        dispatchEvent.invoke(
            ZendeskEvent.ProactiveMessageDisplayed(
                id,
                timestamp,
                ProactiveMessageDisplayedDetails(proactiveMessageId, campaignId)
            )
        )
    }

    /**
     * currentUnreadCount is passed beside data and is neither computed nor checked here, so a
     * negative or stale value is forwarded unchanged.
     */
    internal fun handleUnreadMessageCountChanged(
        id: String = UUID.randomUUID().toString(),
        timestamp: Long = Date().toUnixTimeStamp(),
        data: ConversationUnreadCountChange,
        currentUnreadCount: Int
    ) {
        dispatchEvent.invoke(ZendeskEvent.UnreadMessageCountChanged(id, timestamp, data, currentUnreadCount))
    }
}
