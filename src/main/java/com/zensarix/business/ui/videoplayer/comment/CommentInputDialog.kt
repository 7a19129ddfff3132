/*
 * Runs a bottom-sheet dialog for typing a comment or a reply, with an emoji panel that takes the
 * soft keyboard's place. initView wires the text field, the send and delete buttons, two emoji
 * grids and a global layout listener. That listener measures the keyboard by comparing the
 * window's current visible height with the height taken at start. A keyboard height measured while
 * the panel is hidden is saved in SharedPreferenceMgr and reused as the panel height. Reply
 * target, initial text and callbacks are read once in initView, so callers set them before the
 * view is created.
 */
package com.zensarix.business.ui.videoplayer.comment

import databinding.CommentInputBinding
import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.hhyu.neuron.R
import com.zensarix.business.extension.setOnClick
import com.zensarix.business.util.DisplayUtils
import com.zensarix.business.util.EmojiManager
import com.zensarix.business.util.KeyboardUtil
import com.zensarix.business.util.SharedPreferenceMgr
import com.zensarix.business.view.fragment.BaseDialogFragment

class CommentInputDialog : BaseDialogFragment() {

    override fun getLayoutResId() = R.layout.dialog_comment_input

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = BottomSheetDialog(requireContext(), theme)

    companion object {
        private const val PARAM_IS_EMOJI = "PARAM_IS_EMOJI"

        /**
         * The emoji flag goes into the arguments bundle, which the fragment keeps across
         * recreation; initView reads it to choose whether the panel or the keyboard opens first.
         */
        fun newInstance(isEmoji: Boolean): CommentInputDialog {
            val dialog = CommentInputDialog()
            val args = Bundle().apply { putBoolean(PARAM_IS_EMOJI, isEmoji) }
            dialog.arguments = args
            return dialog
        }
    }

    private var replyTarget: CommentNode? = null

    fun setReplyTarget(replyTarget: CommentNode?) {
        this.replyTarget = replyTarget
    }

    /**
     * Lazy, so binding happens on first use in initView when a view exists; using it earlier would
     * throw from requireView.
     */
    private val binding by lazy {
        val binding = CommentInputBinding.bind(requireView())
        binding.setLifecycleOwner(viewLifecycleOwner)
        binding
    }
    /**
     * Visible height taken in initView before the keyboard opens; the layout listener subtracts
     * the current visible height from it to get the keyboard height.
     */
    private var initialWindowHeight = 0
    private var emojiMode = false
    /**
     * A closed keyboard within 500 ms of opening does not dismiss the dialog, so it is not closed
     * before the keyboard first appears.
     */
    private var openedTimeMillis: Long? = null

    override fun initView(savedInstanceState: Bundle?) {
        initialWindowHeight = DisplayUtils.getVisibleHeight(binding.input)
        openedTimeMillis = System.currentTimeMillis()

        emojiMode = requireArguments().getBoolean(PARAM_IS_EMOJI)
        // Posted so the container is sized before the first toggle.
        postPanelHeightUpdate()

        if (emojiMode) {
            toggleEmojiPanel(true)
        } else {
            toggleEmojiPanel(false)
        }

        if (replyTarget == null) {
            binding.input.hint = getString(R.string.comment_input_hint)
        } else {
            binding.input.hint = getString(R.string.comment_reply_hint, replyTarget?.userName)
        }

        binding.emojiButton.setOnClick {
            val isEmojiVisible = binding.emojiContainer.visibility == View.VISIBLE

            toggleEmojiPanel(!isEmojiVisible)
        }

        binding.input.setText(initialText)
        updateSendButton(initialText ?: "")
        binding.input.setSelection(initialText?.length ?: 0)

        // Tapping the field switches from emojis back to the keyboard; returning false lets the
        // EditText still handle the touch and place the cursor.
        binding.input.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                toggleEmojiPanel(false)
            }
            false
        }

        // Empty text is ignored; the dialog dismisses only after onSend has run, and stays open
        // when onSend is null.
        binding.send.setOnClick {
            val text = binding.input.text

            if (text.isNotEmpty()) {
                onSend?.let { callback ->
                    callback.invoke(binding.input.text.toString())
                    dialog?.dismiss()
                }
            }
        }

        binding.input.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
                this@CommentInputDialog.onTextChanged?.let { callback ->
                    callback.invoke(sequence?.toString() ?: "")
                }

                updateSendButton(sequence?.toString() ?: "")
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })

        binding.deleteButton.setOnClickListener { deleteCharBeforeCursor() }

        // Runs on every layout pass of the dialog window until onDestroyView removes it.
        dialog?.window?.decorView?.rootView?.viewTreeObserver?.addOnGlobalLayoutListener(
            keyboardListener
        )

        val mainEmojiAdapter = EmojiAdapter(EmojiManager.mainEmojis) {
            insertEmoji(it)
        }
        val emojiAdapter = EmojiAdapter(EmojiManager.emojis) {
            insertEmoji(it)
        }
        // Each RecyclerView needs its own layout manager; both grids use eight columns.
        val layoutManager =
            StaggeredGridLayoutManager(8, StaggeredGridLayoutManager.VERTICAL)
        val layoutManager2 =
            StaggeredGridLayoutManager(8, StaggeredGridLayoutManager.VERTICAL)

        binding.emojiList.layoutManager = layoutManager
        binding.mainEmojiList.layoutManager = layoutManager2
        binding.mainEmojiList.adapter = mainEmojiAdapter
        binding.emojiList.adapter = emojiAdapter

        (dialog?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet))?.let {
            val behavior = BottomSheetBehavior.from(it)

            behavior.setPeekHeight(BottomSheetBehavior.PEEK_HEIGHT_AUTO)
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        }
    }

    private fun updateSendButton(text: String) {
        binding.send.isEnabled = text.isNotEmpty()
    }

    /**
     * Showing uses ADJUST_NOTHING so hiding the keyboard does not shrink the window while the
     * panel takes its space, then resize mode returns after 200 ms. Hiding shows the keyboard
     * first and removes the panel after 500 ms, so the space stays filled while the keyboard
     * opens.
     */
    private fun toggleEmojiPanel(visible: Boolean) {
        if (visible) {
            if (!binding.emojiContainer.isShown) {
                dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
                binding.emojiButton.setImageResource(R.drawable.ic_comment_keyboard)

                // 显示表情面板
                setEmojiPanelVisibility(true)

                KeyboardUtil.hideKeyboard(binding.input)

                // 恢复输入法模式
                binding.emojiContainer.postDelayed({ restoreInputModeAfterShow() }, 200)
            }
        } else {
            if (binding.emojiContainer.isShown) {
                dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
            }

            // 显示键盘
            binding.emojiButton.setImageResource(R.drawable.ic_comment_emoji)
            binding.input.requestFocus()

            KeyboardUtil.showKeyboard(binding.input)

            // 恢复输入法模式
            // 隐藏 panel
            binding.emojiContainer.postDelayed({ restoreInputModeAfterHide() }, 500)
        }
    }

    private fun restoreInputModeAfterShow() {
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    private fun restoreInputModeAfterHide() {
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        postPanelHeightUpdate()
        // 隐藏表情面板
        setEmojiPanelVisibility(false)
    }

    private fun setEmojiPanelVisibility(visible: Boolean) {
        binding.emojiContainer.visibility = if (visible) View.VISIBLE else View.GONE
        // INVISIBLE rather than GONE keeps the main row's height, which postPanelHeightUpdate adds
        // to the container height.
        binding.mainEmojiList.visibility = if (visible) View.INVISIBLE else View.VISIBLE
    }

    /**
     * Replaces the selection, or inserts at the cursor when start equals end; min and max cover a
     * backward selection. Example: selection 5 to 2 with a two-unit emoji replaces units 2 to 5
     * and leaves the cursor at 4.
     */
    private fun insertEmoji(emoji: String) {
        val start = binding.input.selectionStart
        val end = binding.input.selectionEnd
        binding.input.text.replace(minOf(start, end), maxOf(start, end), emoji, 0, emoji.length)
        val newPos = minOf(start, end) + emoji.length
        binding.input.setSelection(newPos)
    }

    /**
     * Falls back to a fixed height until a keyboard height has been measured and saved.
     */
    private fun getEmojiPanelHeight(): Int {
        return if (SharedPreferenceMgr.instance.keyboardHeight > 0) {
            SharedPreferenceMgr.instance.keyboardHeight
        } else {
            787
        }
    }

    /**
     * A positive height is saved only while the panel is hidden, since the window shrink then
     * comes from the keyboard alone. Height 0 with the panel hidden means the keyboard was closed,
     * which closes the dialog.
     */
    private fun onKeyboardHeightChanged(height: Int) {
        val isKeyboardShown = height > 0

        if (isKeyboardShown && !binding.emojiContainer.isShown) {
            SharedPreferenceMgr.instance.keyboardHeight = height
            postPanelHeightUpdate()
        }

        if (height == 0 && !binding.emojiContainer.isShown && System.currentTimeMillis() - openedTimeMillis!! > 500) {
            dialog?.dismiss()
        }
    }

    /**
     * Posted so mainEmojiList has been laid out and has a real height. Example: panel height 787
     * plus a 120-pixel main row gives a 907-pixel container.
     */
    private fun postPanelHeightUpdate() {
        binding.mainEmojiList?.post {
            val layoutParams = binding.emojiContainer.layoutParams as FrameLayout.LayoutParams
            layoutParams.height =
                getEmojiPanelHeight() + binding.mainEmojiList.height
            binding.emojiContainer.layoutParams = layoutParams
            binding.emojiList.scrollToPosition(0)
        }
    }

    /**
     * A drop of 15% or less of the start height counts as no keyboard. Example: start 2000 and
     * current 1200 give 800, above 300, so it is shown; current 1800 gives 200 and counts as
     * closed. A height equal to the saved one is not reported again.
     */
    private val keyboardListener = ViewTreeObserver.OnGlobalLayoutListener {

        val currentHeight = DisplayUtils.getVisibleHeight(dialog?.window?.decorView?.rootView!!)
        val keyboardHeight = initialWindowHeight - currentHeight

        val isShown = initialWindowHeight > 0 && keyboardHeight > initialWindowHeight * 0.15
        if (isShown) {
            if (keyboardHeight != getEmojiPanelHeight()) {
                onKeyboardHeightChanged(keyboardHeight)
            }
        } else {
            onKeyboardHeightChanged(0)
        }
    }

    /**
     * Removing the listener stops it reading the dialog window once the view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        dialog?.window?.decorView?.rootView?.viewTreeObserver?.removeOnGlobalLayoutListener(
            keyboardListener
        )
    }

    /**
     * With no selection, one code point before the cursor is deleted, so a two-unit emoji goes
     * whole; at position 0 nothing happens. With a selection, the selected range is deleted.
     */
    private fun deleteCharBeforeCursor() {
        val start = binding.input.selectionStart
        val end = binding.input.selectionEnd
        val editable = binding.input.text

        if (start == end) {
            if (start > 0) {
                val textBefore = editable.toString().substring(0, start)
                // Example: "a" followed by a two-unit emoji, cursor at 3: offsetByCodePoints(3,
                // -1) returns 1, so units 1 to 3 are deleted.
                val index = textBefore.offsetByCodePoints(textBefore.length, -1)
                editable.delete(index, start)
            }
        } else {
            val selectionStart = minOf(start, end)
            val selectionEnd = maxOf(start, end)
            editable.delete(selectionStart, selectionEnd)
        }
    }

    /**
     * Read once in initView to fill the field and place the cursor at its end.
     */
    private var initialText: String? = null

    fun setInitialText(initialText: String?) {
        this.initialText = initialText
    }

    /**
     * Receives the full text after each edit.
     */
    var onTextChanged: ((String) -> Unit)? = null
    /**
     * Receives the text when send is tapped, just before the dialog dismisses itself.
     */
    var onSend: ((String) -> Unit)? = null

}
