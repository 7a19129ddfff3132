/*
 * Shows text cut to a set number of lines, ending in a bold end label that, when expansion is
 * allowed, can be tapped to show the whole text. setCollapsibleText stores the text and line
 * limit, then registers a one-shot layout listener. After layout, that listener posts truncate,
 * which finds where the last allowed line ends and rebuilds the text with the label spans. Tapping
 * the label calls expand.
 */
package com.zensarix.business.ui.videoplayer.views

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.hhyu.neuron.R

class MoreTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs) {

    private var collapsedMaxLines: Int? = null
    private var fullText: String? = null

    init {
        // LinkMovementMethod routes taps on the text to the ClickableSpan that truncate attaches;
        // without it the end label would not react.
        movementMethod = LinkMovementMethod.getInstance()
    }

    fun setCollapsibleText(fullText: String?, collapsedMaxLines: Int, isCanExpand: Boolean) {
        this.fullText = fullText
        this.collapsedMaxLines = collapsedMaxLines
        // A null text becomes a single space, so truncate always gets a non-null string to cut.
        applyCollapsed(this, collapsedMaxLines, fullText ?: " ", context.getString(R.string.more), isCanExpand)
    }

    private class TruncateLayoutListener(
        private val textView: TextView,
        private val maxLines: Int,
        private val endText: String,
        private val moreTextView: MoreTextView,
        private val originText: String,
        private val canExpend: Boolean
    ) : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // truncate is posted so it runs after the current layout pass, and the listener
            // removes itself so each applyCollapsed call truncates at most once.
            textView.post { truncate(textView, maxLines, endText, moreTextView, originText, canExpend) }
            textView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        }

        companion object {
            // Cuts the text so that "... " and the end text fit at the end of the last visible line.
            private fun truncate(
                textView: TextView,
                maxLines: Int,
                endText: String,
                thisView: MoreTextView,
                originText: String,
                canExpend: Boolean
            ) {
                // Example: with maxLines 3, a third line ending at index 120 and a 4-character end
                // text, extraChars is 8, so 112 characters are kept and "... " plus the label
                // bring it back to 120; coerceAtLeast(0) stops a negative cut when that line ends
                // before index 8.
                if (textView.lineCount > maxLines) {
                    val lastCharIndex = thisView.layout.getLineEnd(maxLines - 1)
                    val extraChars = "... $endText".length
                    val truncatedText =
                        originText.substring(0, (lastCharIndex - extraChars).coerceAtLeast(0)) + "... $endText"
                    val spannableString = SpannableStringBuilder(truncatedText)
                    // The click span covers only the trailing label and is added only when
                    // expansion is allowed.
                    if (canExpend) {
                        spannableString.setSpan(object : ClickableSpan() {
                            override fun onClick(widget: View) {
                                thisView.expand(thisView, maxLines, originText, thisView.context.getString(R.string.label_less))
                            }
                        }, truncatedText.length - endText.length, truncatedText.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    }
                    spannableString.setSpan(
                        StyleSpan(Typeface.BOLD), truncatedText.length - endText.length, truncatedText.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    // The bold and color spans apply whether or not the label is clickable,
                    // painting it in the view's current text color.
                    val endTextColor = textView.currentTextColor
                    spannableString.setSpan(
                        ForegroundColorSpan(endTextColor),
                        truncatedText.length - endText.length, truncatedText.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    textView.text = spannableString
                } else {
                    // Text that fits within maxLines is set back unchanged, with no label.
                    textView.text = originText
                }
            }
        }
    }

    companion object

    private fun applyCollapsed(
        textView: TextView,
        maxLines: Int,
        originText: String,
        moreText: String,
        canExpend: Boolean
    ) {
        textView.text = originText
        textView.maxLines = maxLines
        textView.viewTreeObserver.addOnGlobalLayoutListener(
            TruncateLayoutListener(
                textView,
                maxLines,
                moreText,
                this,
                originText,
                canExpend
            )
        )
    }

    private fun expand(textView: TextView, maxLines: Int, originText: String, endText: String) {
        textView.text = originText
        // Int.MAX_VALUE lifts the limit set in applyCollapsed, and the uncut original replaces the
        // truncated text.
        textView.maxLines = Int.MAX_VALUE
    }

}
