/*
 * Robolectric test, run in native graphics mode so text is laid out and measured. It builds
 * ExpandableTextView with its text and toggle children, sets 500 words and checks the expand and
 * collapse cycle. Expanding is done by clicking the text and collapsing by clicking the toggle,
 * and the checks use the listener's recorded states and the view's height.
 */
package com.ms.square.android.expandabletextview

import android.app.Activity
import android.os.Looper
import android.widget.ImageButton
import android.widget.TextView
import com.hhyu.neuron.R
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ExpandableTextViewTest {

    /** Builds the view the way the layout inflater does: children first, then onFinishInflate. */
    private class Inflated(activity: Activity) : ExpandableTextView(activity) {
        /**
         * The children carry the ids that the test later finds them by. They are added before
         * onFinishInflate is called by hand.
         */
        init {
            addView(TextView(activity).apply { id = R.id.expandable_text })
            addView(ImageButton(activity).apply { id = R.id.expand_collapse })
            onFinishInflate()
        }
    }

    @Test
    fun clickExpandsThenCollapsesLongText() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = Inflated(activity)
        activity.setContentView(view)
        val states = mutableListOf<Boolean>()
        view.setOnExpandStateChangeListener { _, isExpanded -> states += isExpanded }
        // "word " repeated 500 times is 2500 characters, far more than 8 lines at the test
        // screen's width.
        view.setText("word ".repeat(500))
        // Idling runs pending layout and posted work, so maxLines and the toggle's visibility are
        // set before they are read.
        shadowOf(Looper.getMainLooper()).idle()

        val text = view.findViewById<TextView>(R.id.expandable_text)!!
        val toggle = view.findViewById<ImageButton>(R.id.expand_collapse)!!
        // Longer than the 8 default lines: cut and the toggle shown.
        assertEquals(8, text.maxLines)
        assertTrue(toggle.isShown)
        val collapsedHeight = view.height

        text.performClick()
        // This advances the main looper clock by one second, so delayed work started by the click
        // has run before heights are compared.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(listOf(true), states)
        assertTrue(view.height > collapsedHeight)

        // Collapsing is done through the toggle button, while expanding was done by clicking the
        // text.
        toggle.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(listOf(true, false), states)
        // After collapsing, the height must match the collapsed height measured earlier.
        assertEquals(collapsedHeight, view.height)
    }
}
