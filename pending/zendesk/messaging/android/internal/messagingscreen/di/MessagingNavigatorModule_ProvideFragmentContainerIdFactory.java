/*
 * Supplies the fragment container id for the messaging screen by handing it off to a
 * MessagingNavigatorModule fixed at construction. Both get and the static
 * provideFragmentContainerId end in the module's own method.
 */
package zendesk.messaging.android.internal.messagingscreen.di;

import dagger.internal.e_2;

public final class MessagingNavigatorModule_ProvideFragmentContainerIdFactory implements e_2 {
  private final MessagingNavigatorModule module;
  public MessagingNavigatorModule_ProvideFragmentContainerIdFactory(MessagingNavigatorModule module) {
    this.module = module;
  }
  @Override
  public Integer get() {
    // The module's int is boxed to Integer here. Nothing is cached, so every call asks the module
    // again.
    return provideFragmentContainerId(module);
  }
  public static MessagingNavigatorModule_ProvideFragmentContainerIdFactory create(
      MessagingNavigatorModule module) {
    return new MessagingNavigatorModule_ProvideFragmentContainerIdFactory(module);
  }
  public static int provideFragmentContainerId(MessagingNavigatorModule instance) {
    return instance.provideFragmentContainerId();
  }
}
