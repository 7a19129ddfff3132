// Stand-in for the Kotlin extensions of firebase-dynamic-links-ktx, which no registry here serves:
// only the members the app calls, each handing on to the served firebase-dynamic-links API.
package com.google.firebase.dynamiclinks.ktx

import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.ShortDynamicLink
import com.google.firebase.ktx.Firebase
import java.util.WeakHashMap

/** The default FirebaseDynamicLinks instance. */
val Firebase.dynamicLinks: FirebaseDynamicLinks
    get() = FirebaseDynamicLinks.getInstance()

/** Builds a dynamic link with [init] and asks for its short form with the given suffix. */
fun FirebaseDynamicLinks.shortLinkAsync(suffix: Int, init: DynamicLink.Builder.() -> Unit): Task<ShortDynamicLink> =
    createDynamicLink().apply(init).buildShortDynamicLink(suffix)

fun DynamicLink.Builder.androidParameters(packageName: String, init: DynamicLink.AndroidParameters.Builder.() -> Unit) {
    setAndroidParameters(DynamicLink.AndroidParameters.Builder(packageName).apply(init).build())
}

fun DynamicLink.Builder.iosParameters(bundleId: String, init: DynamicLink.IosParameters.Builder.() -> Unit) {
    setIosParameters(DynamicLink.IosParameters.Builder(bundleId).apply(init).build())
}

fun DynamicLink.Builder.socialMetaTagParameters(init: DynamicLink.SocialMetaTagParameters.Builder.() -> Unit) {
    setSocialMetaTagParameters(DynamicLink.SocialMetaTagParameters.Builder().apply(init).build())
}

// The builders of firebase-dynamic-links 18 only have setters; the ktx properties keep the value
// they were last given so that they read back as written.
private val builderValues = WeakHashMap<Any, MutableMap<String, Any?>>()

private fun Any.valueOf(name: String): Any? = synchronized(builderValues) { builderValues[this]?.get(name) }

private fun Any.keep(name: String, value: Any?) = synchronized(builderValues) {
    builderValues.getOrPut(this) { HashMap() }[name] = value
}

var DynamicLink.Builder.link: Uri?
    get() = valueOf("link") as Uri?
    set(value) { keep("link", value); value?.let { setLink(it) } }

var DynamicLink.Builder.domainUriPrefix: String?
    get() = valueOf("domainUriPrefix") as String?
    set(value) { keep("domainUriPrefix", value); value?.let { setDomainUriPrefix(it) } }

var DynamicLink.SocialMetaTagParameters.Builder.imageUrl: Uri?
    get() = valueOf("imageUrl") as Uri?
    set(value) { keep("imageUrl", value); setImageUrl(value) }

var DynamicLink.SocialMetaTagParameters.Builder.title: String?
    get() = valueOf("title") as String?
    set(value) { keep("title", value); setTitle(value) }

var DynamicLink.SocialMetaTagParameters.Builder.description: String?
    get() = valueOf("description") as String?
    set(value) { keep("description", value); setDescription(value) }
