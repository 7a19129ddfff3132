/*
 * Robolectric tests that pass URIs to LeanplumInboxProxy.openLeanPlumMessageUrl from a plain
 * Activity and inspect the intent Robolectric records as started next.
 */
package com.leanplum

import android.app.Activity
import android.net.Uri
import com.zensarix.business.util.NeuronDeepLink
import com.zensarix.business.view.activity.HomeActivity
import com.zensarix.business.view.activity.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** An inbox message's URL opens as the app's deep link, in the web view, or not at all. */
@RunWith(RobolectricTestRunner::class)
class LeanplumInboxProxyTest {

    /**
     * JUnit creates a new test-class instance per test, so each test gets a new activity with an
     * empty started-activity queue.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun appLinkOpensItsScreenThroughTheHomePage() {
        LeanplumInboxProxy.openLeanPlumMessageUrl(activity, Uri.parse("nss://pass"))

        val next = shadowOf(activity).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, next.component?.className)
        assertEquals(NeuronDeepLink.PASS, next.getSerializableExtra("targetScreen"))
    }

    @Test
    fun webLinkOpensInTheWebViewAndOtherLinksOpenNothing() {
        // An https URL must start WebViewActivity with the URL and a state extra.
        LeanplumInboxProxy.openLeanPlumMessageUrl(activity, Uri.parse("https://example.org/offer"))

        val next = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, next.component?.className)
        assertEquals("https://example.org/offer", next.getStringExtra("url"))
        assertEquals("notification_open_action_screen", next.getStringExtra("state"))

        // The first intent has already been popped, so a null here means the mailto link started
        // nothing.
        LeanplumInboxProxy.openLeanPlumMessageUrl(activity, Uri.parse("mailto:help@example.org"))
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
