/*
 * Runtime platform kinds: native Android or React Native on Android.
 */
package io.primer.android.internal;

public enum PlatformType {
    ANDROID_NATIVE,
    RN_ANDROID,
    ;
}
