// Stand-in for the Kotlin extensions of firebase-dynamic-links-ktx, which no registry here serves:
// only the members the app calls, each handing on to the served firebase-dynamic-links API.
package com.google.firebase.dynamiclinks.ktx

import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.ktx.Firebase

/** The default FirebaseDynamicLinks instance. */
val Firebase.dynamicLinks: FirebaseDynamicLinks
    get() = FirebaseDynamicLinks.getInstance()
