/*
 * Declares the Dagger subcomponent that injects a MessagingActivity within MessagingActivityScope;
 * its factory binds the activity, saved-state owner and optional Bundle for
 * MessagingActivityModule's providers.
 */
package zendesk.messaging.android.internal.di

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.savedstate.SavedStateRegistryOwner
import dagger.BindsInstance
import dagger.Subcomponent
import zendesk.messaging.android.internal.messagingscreen.MessagingActivity

@MessagingActivityScope
@Subcomponent(
    modules = [MessagingActivityModule::class]
)
internal interface MessagingActivityComponent {
    fun inject(messagingActivity: MessagingActivity)

    @Subcomponent.Factory
    interface Factory {
        // Omitting defaultArgs binds null, so consumers must take Bundle?.
        fun create(
            @BindsInstance activity: AppCompatActivity,
            @BindsInstance savedStateRegistryOwner: SavedStateRegistryOwner,
            @BindsInstance defaultArgs: Bundle? = null,
        ): MessagingActivityComponent
    }
}
