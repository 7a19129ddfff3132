/*
 * Supplies a VisibleScreenTracker by asking the held MessagingModule for one and passing it
 * through Preconditions.d, with no other inputs needed.
 */
package zendesk.messaging.android.internal.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import zendesk.messaging.android.internal.VisibleScreenTracker;

public final class MessagingModule_ScreenTracker$zendesk_messaging_messaging_androidFactory implements Factory<VisibleScreenTracker> {
    private final MessagingModule module;

    public MessagingModule_ScreenTracker$zendesk_messaging_messaging_androidFactory(MessagingModule module) {
        this.module = module;
    }

    @Override
    public VisibleScreenTracker get() {
        // Each get() goes back to the module instead of storing the tracker here, so whether
        // callers share one instance depends on the module method.
        return screenTracker$zendesk_messaging_messaging_android(module);
    }

    public static MessagingModule_ScreenTracker$zendesk_messaging_messaging_androidFactory create(MessagingModule module) {
        return new MessagingModule_ScreenTracker$zendesk_messaging_messaging_androidFactory(module);
    }

    public static VisibleScreenTracker screenTracker$zendesk_messaging_messaging_android(MessagingModule instance) {
        return Preconditions.d(instance.screenTracker$zendesk_messaging_messaging_android());
    }
}
