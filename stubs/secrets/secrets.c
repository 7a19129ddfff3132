/* Stand-in for the native library "secrets" behind com.zensarix.business.security.Secrets.
 * The real library hides the app's service keys; it is not available and no key is written here.
 * Each getter hands out the setting meant for the stand-in services: the system property
 * "secrets.<name>" (e.g. secrets.stripeKey), else the environment variable NEURON_SECRET_<NAME>
 * (e.g. NEURON_SECRET_STRIPEKEY), else "". */
#include <jni.h>
#include <stdlib.h>
#include <string.h>
#include <ctype.h>
#include <stdio.h>

static jstring setting(JNIEnv *env, const char *name) {
    char key[96];
    snprintf(key, sizeof key, "secrets.%s", name);
    jclass system = (*env)->FindClass(env, "java/lang/System");
    if (system != NULL) {
        jmethodID getProperty = (*env)->GetStaticMethodID(env, system, "getProperty",
                                                         "(Ljava/lang/String;)Ljava/lang/String;");
        if (getProperty != NULL) {
            jstring jkey = (*env)->NewStringUTF(env, key);
            jobject value = (*env)->CallStaticObjectMethod(env, system, getProperty, jkey);
            (*env)->DeleteLocalRef(env, jkey);
            if ((*env)->ExceptionCheck(env)) (*env)->ExceptionClear(env);
            else if (value != NULL) return (jstring) value;
        }
    }
    char var[96] = "NEURON_SECRET_";
    size_t n = strlen(var);
    for (const char *p = name; *p && n < sizeof var - 1; p++) var[n++] = (char) toupper((unsigned char) *p);
    var[n] = '\0';
    const char *v = getenv(var);
    return (*env)->NewStringUTF(env, v != NULL ? v : "");
}

#define GETTER(method, name) \
    JNIEXPORT jstring JNICALL Java_com_zensarix_business_security_Secrets_##method(JNIEnv *env, jobject self) { \
        (void) self; return setting(env, name); }

JNIEXPORT void JNICALL Java_com_zensarix_business_security_Secrets_initialize(JNIEnv *env, jobject self) {
    (void) env; (void) self;
}

GETTER(getZendeskMessagingChannelId, "zendeskMessagingChannelId")
GETTER(getStripeKey, "stripeKey")
GETTER(getRecaptchaKey, "recaptchaKey")
GETTER(getSegmentKey, "segmentKey")
GETTER(getClevertapAccountId, "clevertapAccountId")
GETTER(getClevertapToken, "clevertapToken")
GETTER(getRudderStackKey, "rudderStackKey")
GETTER(getHtk, "htk")
GETTER(getMat, "mat")
GETTER(getLeanplumAppId, "leanplumAppId")
GETTER(getLeanplumDevKey, "leanplumDevKey")
GETTER(getLeanplumProKey, "leanplumProKey")
GETTER(getSpAesKey, "spAesKey")
GETTER(getBtAesKey, "btAesKey")
