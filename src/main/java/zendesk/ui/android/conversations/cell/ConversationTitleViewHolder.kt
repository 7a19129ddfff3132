/*
 * Binds a conversation cell's title: the TextView is found once at construction, then each onBind
 * call overwrites its text and color.
 */
package zendesk.ui.android.conversations.cell

import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import com.hhyu.neuron.R

internal class ConversationTitleViewHolder(view: View) {

    private val conversationTitleTextView: TextView = view.findViewById(R.id.zuia_conversation_title)!!

    internal fun onBind(
        conversationTitle: String,
        @ColorInt conversationTitleTextColorInt: Int
    ) {
        conversationTitleTextView.text = conversationTitle
        // The color must be a resolved ARGB value, not a color resource id.
        conversationTitleTextView.setTextColor(conversationTitleTextColorInt)
    }
}
