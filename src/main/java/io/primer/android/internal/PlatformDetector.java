/*
 * Reports RN_ANDROID when com.facebook.react.ReactActivity can be loaded, and ANDROID_NATIVE
 * otherwise; each call repeats the class lookup.
 */
package io.primer.android.internal;

public abstract class PlatformDetector {
    public static PlatformType detect() {
        try {
            Class.forName("com.facebook.react.ReactActivity");
            return PlatformType.RN_ANDROID;
        } catch (ClassNotFoundException unused) {
            return PlatformType.ANDROID_NATIVE;
        }
    }
}
