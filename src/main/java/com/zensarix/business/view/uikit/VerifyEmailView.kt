/*
 * A dismissible banner that inflates its own layout, hides itself when the close button is tapped,
 * and opens the verify-email screen when its container is tapped.
 */
package com.zensarix.business.view.uikit

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import com.hhyu.neuron.R
import com.zensarix.business.view.activity.VerifyEmailActivity

class VerifyEmailView : FrameLayout {

    @JvmOverloads
    constructor(
        context: Context,
        attributeSet: AttributeSet? = null,
        defStyleAttr: Int = 0,
    ) : super(context, attributeSet, defStyleAttr) {
        // Inflation must come first, because both lookups below search for ids inside this layout.
        inflate(context, R.layout.view_verify_email, this)
        findViewById<ImageButton>(R.id.close_button)
            .setOnClickListener { visibility = GONE }
        findViewById<LinearLayout>(R.id.verifyEmailContainer)
            .setOnClickListener {
                context.startActivity(VerifyEmailActivity.createIntent(context))
            }
    }
}
