/*
 * Dagger module that builds a MessagingScreenViewModelFactory from objects already in the graph.
 * It holds no state; the saved-state owner and nullable Bundle must come from an enclosing
 * component, such as the ones binding them with @BindsInstance.
 */
package zendesk.messaging.android.internal.di

import android.os.Bundle
import androidx.savedstate.SavedStateRegistryOwner
import dagger.Module
import dagger.Provides
import zendesk.messaging.android.internal.MessagingEntryPointHandler
import zendesk.messaging.android.internal.analytics.AnalyticsProcessor
import zendesk.messaging.android.internal.events.MessagingEventDispatcher
import zendesk.messaging.android.internal.messagingscreen.MessagingScreenViewModelFactory

@Module
internal class MessagingScreenModule {
    @Provides
    fun providesMessagingScreenViewModelFactory(
        messagingEntryPointHandler: MessagingEntryPointHandler,
        analyticsProcessor: AnalyticsProcessor,
        messagingEventDispatcher: MessagingEventDispatcher,
        savedStateRegistryOwner: SavedStateRegistryOwner,
        defaultArgs: Bundle?,
    ): MessagingScreenViewModelFactory {
        return MessagingScreenViewModelFactory(
            messagingEntryPointHandler,
            analyticsProcessor,
            messagingEventDispatcher,
            savedStateRegistryOwner,
            defaultArgs
        )
    }
}
