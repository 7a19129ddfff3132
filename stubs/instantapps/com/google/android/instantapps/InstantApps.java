/*
 * Stand-in for Play Services' Instant Apps client (com.google.android.instantapps:instantapps), which
 * no registry here serves; Stripe's payment controller asks it whether the app runs as an instant app.
 * The app is always installed in full, so the answer is the platform's own.
 */
package com.google.android.instantapps;

import android.content.Context;

public final class InstantApps {
    private InstantApps() {
    }

    public static boolean isInstantApp(Context context) {
        return context.getPackageManager().isInstantApp();
    }
}
