/*
 * Declares the Dagger subcomponent that injects a ConversationFragment within
 * ConversationFragmentScope. Its factory binds the activity, saved-state owner and optional
 * Bundle, so providers in ConversationFragmentModule can request them by type.
 */
package zendesk.messaging.android.internal.conversationscreen.di

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.savedstate.SavedStateRegistryOwner
import dagger.BindsInstance
import dagger.Subcomponent
import zendesk.messaging.android.internal.conversationscreen.ConversationFragment

@ConversationFragmentScope
@Subcomponent(
    modules = [ConversationFragmentModule::class]
)
internal interface ConversationFragmentComponent {
    fun inject(conversationFragment: ConversationFragment)

    @Subcomponent.Factory
    interface Factory {
        // Omitting defaultArgs binds null, so consumers must accept Bundle?.
        fun create(
            @BindsInstance activity: AppCompatActivity,
            @BindsInstance savedStateRegistryOwner: SavedStateRegistryOwner,
            @BindsInstance defaultArgs: Bundle? = null,
        ): ConversationFragmentComponent
    }
}
