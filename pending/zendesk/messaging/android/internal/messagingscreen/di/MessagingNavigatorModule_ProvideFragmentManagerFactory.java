/*
 * Supplies a FragmentManager for the messaging screen from the module and an activity provider,
 * both fixed at construction. Each get takes an activity from activityProvider and passes it to
 * the module. The static provideFragmentManager runs the same step for callers that already hold
 * an activity.
 */
package zendesk.messaging.android.internal.messagingscreen.di;

import androidx.appcompat.app.d_2;
import androidx.fragment.app.FragmentManager;

import dagger.internal.e_2;
import dagger.internal.h_2;

import javax.inject.Provider;

public final class MessagingNavigatorModule_ProvideFragmentManagerFactory implements e_2 {
  private final MessagingNavigatorModule module;
  private final Provider<d_2> activityProvider;
  public MessagingNavigatorModule_ProvideFragmentManagerFactory(MessagingNavigatorModule module,
      Provider<d_2> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }
  @Override
  public FragmentManager get() {
    // The activity is fetched anew on every call rather than stored, so the result follows
    // whatever activity the provider gives at that moment.
    return provideFragmentManager(module, activityProvider.get());
  }
  public static MessagingNavigatorModule_ProvideFragmentManagerFactory create(
      MessagingNavigatorModule module, Provider<d_2> activityProvider) {
    return new MessagingNavigatorModule_ProvideFragmentManagerFactory(module, activityProvider);
  }
  public static FragmentManager provideFragmentManager(MessagingNavigatorModule instance,
      d_2 activity) {
    return (FragmentManager) h_2.d(instance.provideFragmentManager(activity));
  }
}
