/*
 * Shows a video's comments in a bottom sheet. Each root comment gets its own CommentAdapter, which
 * holds that root and its replies, and all of them are joined in one QuickAdapterHelper that is
 * only built when the first comment arrives. User actions such as sending, liking, expanding
 * replies and paging go to the activity-scoped ExploreCityViewModel. The results come back as
 * events handled in initObservers, which find the matching CommentAdapter by root comment id. Text
 * is typed in a separate CommentInputDialog, and the field here only mirrors that text.
 */
package com.zensarix.business.ui.videoplayer.comment

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter4.QuickAdapterHelper
import com.chad.library.adapter4.loadState.LoadState
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.hhyu.neuron.R
import com.zensarix.business.analytics.Analytics
import com.zensarix.business.event.AddCommentEvent
import com.zensarix.business.extension.observeEvent
import com.zensarix.business.extension.onSingleClick
import com.zensarix.business.model.CreateSocialCommentsRequest
import com.zensarix.business.model.VideoComment
import com.zensarix.business.model.VideoModel
import com.zensarix.business.ui.explorecity.ExploreCityViewModel
import com.zensarix.business.ui.videoplayer.AdSelectListener
import com.zensarix.business.view.component.LoadMoreAdapter
import com.zensarix.business.view.fragment.BaseDialogFragment
import databinding.CommentDialogBinding
import com.zensarix.business.util.CountFormatter
import java.util.Locale
import org.greenrobot.eventbus.EventBus

class VideoCommentDialog : BaseDialogFragment() {
    private val viewModel by activityViewModels<ExploreCityViewModel>()
    /**
     * Read from the arguments in initView. Its commentsNum is raised in place when a comment is
     * created, so the count header stays in step without a reload.
     */
    private var video: VideoModel? = null
    /**
     * Stays null until the first comment arrives from createdComments or moreComments. The null
     * checks on it decide whether the empty view or the retry button appears.
     */
    private var adapter: QuickAdapterHelper? = null
    /**
     * Sent with every load request and compared with each received page. A page shorter than this
     * is taken as the last one.
     */
    private var pageSize: Int = 10
    /**
     * Set only by setInputText. The send button therefore replies to the node the input dialog was
     * last opened for, and null means a new root comment.
     */
    private var replyTarget: CommentNode? = null
    private var listener: AdSelectListener? = null

    /**
     * Bound with requireView on first use, so it must not be touched before the view exists.
     */
    private val binding by lazy {
        CommentDialogBinding.bind(requireView()).apply {
            lifecycleOwner = viewLifecycleOwner
        }
    }

    fun setListener(listener: AdSelectListener?) {
        this.listener = listener
    }

    override fun getLayoutResId(): Int {
        return R.layout.dialog_video_comment
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = BottomSheetDialog(requireContext(), theme)

    override fun initView(savedInstanceState: Bundle?) {
        video = requireArguments().getParcelable("VIDEO_DATA")
        Analytics.logEvent("Comment Dialog Viewed", listOf("videoId" to video?.id?.toString()))
        bindAddressClick()
        initObservers()

        // Typing happens in CommentInputDialog. This field is made non-focusable and the window
        // does not resize, so clicking the field only opens that dialog and never shows the
        // keyboard here.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        binding.commentInput.focusable = View.NOT_FOCUSABLE
        binding.commentInput.onSingleClick {
            Analytics.logEvent("Comment Add Comment Button Clicked", listOf("videoId" to video?.id?.toString()))
            showCommentInput(false, null)
        }
        binding.emoji.onSingleClick {
            Analytics.logEvent("Comment Add Emoji Button Clicked", listOf("videoId" to video?.id?.toString()))
            showCommentInput(true, null)
        }
        binding.send.onSingleClick {
            // If the field has no text the click does nothing. A reply goes to the node stored by
            // the last input session.
            sendComment(replyTarget?.getCommentId(), binding.commentInput?.text?.toString() ?: return@onSingleClick)
        }
        renderCommentCount()
        renderAddress()
        // A null sinceId and a null threadId ask for the first page of root comments.
        loadComments(null, null)

        val bottomSheetDialog = dialog
        val bottomSheet = bottomSheetDialog?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
        bottomSheet?.let {
            val behavior = BottomSheetBehavior.from(it)
            behavior.setPeekHeight(BottomSheetBehavior.PEEK_HEIGHT_AUTO)
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        }
    }

    private fun bindAddressClick() {
        binding.addressContainer.onSingleClick {
            // Only the first ad is used, the same one renderAddress displays.
            video?.adList?.firstOrNull()?.let { listener?.onAdClick(it) }
        }
    }

    private fun initObservers() {
        // A comment with no threadId is a new root comment and gets its own adapter, passed with
        // index 0. Any other comment is a reply and goes to the adapter whose root id equals its
        // threadId.
        observeEvent(viewModel.createdComments) { comment: VideoComment? ->
            binding.emptyView.visibility = View.GONE
            val threadId = comment?.threadId
            if (threadId == null) {
                val node = CommentNode().also { it.bind(comment, video) }
                val adapter = createCommentAdapter(node)
                this.adapter?.addBeforeAdapter(0, adapter) ?: run {
                    this.adapter = createConcatAdapter(adapter)
                }
                binding.commentList.postDelayed({
                    binding.commentList.smoothScrollToPosition(0)
                }, 100)
            } else {
                // A reply goes into the thread of its root comment
                val adapters = this.adapter?.adapter?.adapters
                val node = CommentNode().also { it.bind(comment, video) }
                adapters?.forEach {
                    if (it is CommentAdapter && it.getRootNode()?.getCommentId() == threadId) {
                        it.addReply(node)
                    }
                }
            }

            video?.let {
                // Raised by one for roots and replies alike. For example, 9 becomes 10, and
                // renderCommentCount then uses the plural text.
                it.commentsNum = (video?.commentsNum ?: 0) + 1
            }
            EventBus.getDefault().post(AddCommentEvent(video?.id))
            renderCommentCount()
        }

        observeEvent(viewModel.moreComments) { list: List<VideoComment>? ->
            setRetryVisible(false)
            // The empty view appears only when a page is empty and nothing has been shown yet. An
            // empty later page keeps the existing list.
            if ((list?.size ?: 0) == 0 && adapter == null) {
                binding.emptyView.visibility = View.VISIBLE
            } else {
                binding.emptyView.visibility = View.GONE
                list?.forEach { comment ->
                    val node = CommentNode().also { it.bind(comment, video) }
                    val adapter = createCommentAdapter(node)
                    this.adapter?.addAfterAdapter(adapter) ?: run {
                        this.adapter = createConcatAdapter(adapter)
                    }
                }
                // With pageSize 10, a page of 7 passes true and a page of 10 passes false.
                if ((list?.size ?: 0) < pageSize) {
                    this.adapter?.trailingLoadState = LoadState.NotLoading(true)
                } else {
                    this.adapter?.trailingLoadState = LoadState.NotLoading(false)
                }
            }
        }

        observeEvent(viewModel.comments) { secondComments: List<VideoComment>? ->
            val adapters = adapter?.adapter?.adapters
            val firstComment = secondComments?.firstOrNull()
            // The whole batch is taken to belong to one thread, found from the first reply's
            // threadId. Only the first matching adapter receives it.
            if (secondComments != null && firstComment != null && adapters != null) {
                for (commentAdapter in adapters) {
                    if (commentAdapter is CommentAdapter &&
                        commentAdapter.getRootNode()?.getCommentId() == firstComment.threadId
                    ) {
                        val repliesNode = mutableListOf<CommentNode>()
                        secondComments.forEach { comment ->
                            CommentNode().also { it.bind(comment, video) }.let {
                                repliesNode.add(it)
                            }
                        }
                        commentAdapter.addReplies(repliesNode)
                        break
                    }
                }
            }
        }

        observeEvent(viewModel.likedComment) { commentId: Long? ->
            adapter?.adapter?.adapters?.let {
                for (adapter in it) {
                    if (!(adapter is CommentAdapter)) continue
                    // updateLike returns true for the adapter that holds the comment, so the
                    // search stops there.
                    if (adapter.updateLike(commentId, true)) break
                }
            }
        }

        observeEvent(viewModel.unlikedComment) { commentId: Long? ->
            adapter?.adapter?.adapters?.let {
                for (adapter in it) {
                    if (!(adapter is CommentAdapter)) continue
                    if (adapter.updateLike(commentId, false)) break
                }
            }
        }

        observeEvent(viewModel.commentLoadState) { _ ->
            adapter?.trailingLoadState = LoadState.NotLoading(false)
            if (adapter == null) {
                setRetryVisible(true)
            }
        }
    }

    private fun showCommentInput(isEmoji: Boolean, commentData: CommentNode?) {
        // The input dialog starts with the current field text. It reports every change back
        // through setInputText, which also stores commentData as the reply target. It sends with
        // commentData's id as the threadId, which is null for a root comment.
        val dialog = CommentInputDialog.newInstance(isEmoji)
        dialog.setInitialText(binding.commentInput.text.toString())
        dialog.setReplyTarget(commentData)
        dialog.onTextChanged = {
            setInputText(it, commentData)
        }
        dialog.onSend = {
            sendComment(commentData?.getCommentId(), it)
        }
        dialog.show(parentFragmentManager, "CommentInputDialog")
    }

    private fun setInputText(text: String?, commentData: CommentNode?) {
        binding.commentInput.setText(text)
        // Send is hidden only while the text is empty.
        binding.send.visibility = if (text?.isEmpty() == true) {
            android.view.View.GONE
        } else {
            android.view.View.VISIBLE
        }
        replyTarget = commentData
    }

    private fun onReplyClick(adapter: CommentAdapter) {
        // The reply target is always the adapter's root node, so replies stay one level deep under
        // the root.
        val node = adapter.getRootNode()
        Analytics.logEvent(
            "Comment Reply Button Clicked",
            listOf(
                "videoId" to video?.id?.toString(),
                "commentId" to node?.getCommentId()?.toString()
            )
        )
        showCommentInput(false, node)
    }

    private fun renderCommentCount() {
        // The singular text is used only for exactly one comment. A count of 0 or a missing video
        // shows the count form with 0.
        binding.commentCount.text = if (video != null && video?.commentsNum == 1) {
            getString(R.string.oneComment)
        } else {
            getString(R.string.commentsCount, CountFormatter.format(video?.commentsNum ?: 0))
        }
        if (binding.commentList.layoutManager == null) {
            binding.commentList.layoutManager = LinearLayoutManager(requireContext())
        }
    }

    private fun setRetryVisible(visible: Boolean) {
        binding.retry.visibility = if (visible) {
            android.view.View.VISIBLE
        } else {
            android.view.View.GONE
        }
        // Retry reloads the first page of root comments.
        binding.retry.onSingleClick {
            loadComments(null, null)
        }
    }

    // Shows the first ad of the video either as a shop with its distance or as a link
    private fun renderAddress() {
        binding.addressContainer.visibility = View.GONE
        val ad = video?.adList?.firstOrNull() ?: return
        // Ad types other than SHOP and LINK leave the container hidden, as set above.
        when (ad.type) {
            "SHOP" -> {
                binding.addressContainer.visibility = View.VISIBLE
                // Formatted with two decimals in Locale.ENGLISH so the decimal mark is always a
                // dot; for example, 1.5 becomes "1.50".
                val distanceText = requireContext().getString(
                    R.string.distanceFormat, String.format(
                        Locale.ENGLISH, "%.2f", ad.distance
                    )
                )
                binding.addressText.text = if (ad.distance != null) {
                    "$distanceText｜${ad.title}"
                } else {
                    ad.title
                }
                binding.addressIcon.setImageResource(R.drawable.ic_shop)
            }

            "LINK" -> {
                binding.addressContainer.visibility = View.VISIBLE
                binding.addressText.text = ad.title
                binding.addressIcon.setImageResource(R.drawable.ic_link)
            }
        }
    }

    /**
     * isSec marks a request for replies. sinceId is the id of the last item already shown: the
     * last root comment when paging roots, or the last reply when expanding a thread.
     */
    private fun loadComments(sinceId: Long?, threadId: Long?, isSec: Boolean = false) {
        viewModel.loadSocialContentComments(video?.id, sinceId, pageSize, threadId, isSec)
    }

    private fun toggleLike(adapter: CommentAdapter, position: Int) {
        // Every item is cast to CommentNode. The liked state only decides which request to send;
        // the row changes when the likedComment or unlikedComment event comes back.
        val data = adapter.getItem(position) as CommentNode
        val id = data.getCommentId()
        if (data.isLiked()) {
            viewModel.unlikeComment(id)
        } else {
            viewModel.likeComment(id)
        }
    }

    private fun expandReplies(adapter: CommentAdapter) {
        val node = adapter.getRootNode()
        // This is null when no reply is loaded yet, so the first expand starts the thread from its
        // beginning.
        val sinceId = adapter.getReplies()?.lastOrNull()?.getCommentId()
        loadComments(sinceId, node?.getCommentId(), true)
    }

    private fun hideReplies(adapter: CommentAdapter) {
        adapter.hideReplies()
    }

    private fun sendComment(threadId: Long?, text: String) {
        // The field is cleared and send is hidden as soon as the request is issued, not when it
        // succeeds. The new comment appears only through the createdComments event.
        viewModel.createSocialContentComments(
            video?.id, CreateSocialCommentsRequest(
                threadId, text
            )
        )
        binding.commentInput.setText("")
        binding.send.visibility = android.view.View.GONE
    }

    /**
     * Built once around the first comment adapter plus a LoadMoreAdapter, then installed as the
     * RecyclerView's adapter. Later comment adapters are added to the returned helper.
     */
    private fun createConcatAdapter(adapter: CommentAdapter): QuickAdapterHelper {
        val loadView = LoadMoreAdapter(requireContext()).apply {
            setOnLoadMoreListener(object : TrailingLoadStateAdapter.OnTrailingListener {
                override fun isAllowLoading(): Boolean = true

                override fun onFailRetry() = onLoad()

                // Loads the next page after the last root comment
                override fun onLoad() {
                    // The last CommentAdapter in the list gives the sinceId for the next page. If
                    // there is none, nothing is loaded.
                    val lastComment =
                        this@VideoCommentDialog.adapter?.adapter?.adapters?.reversed()
                            ?.filterIsInstance<CommentAdapter>()
                            ?.firstOrNull() ?: return
                    loadComments(lastComment.getRootNode()?.getCommentId(), null)
                }
            })
            isAutoLoadMore = true
        }
        val result = QuickAdapterHelper.Builder(adapter).setTrailingLoadStateAdapter(loadView).build()
        binding.commentList.adapter = result.adapter
        return result
    }

    private fun createCommentAdapter(rootNode: CommentNode): CommentAdapter {
        val result = CommentAdapter()
        result.setRootNode(rootNode)
        result.addOnItemChildClickListener(R.id.replyButton) { adapter, _, position ->
            if (position == 0) {
                onReplyClick(adapter as CommentAdapter)
            }
        }
        result.addOnItemChildClickListener(R.id.replyArea) { adapter, _, position ->
            if (position == 0) {
                onReplyClick(adapter as CommentAdapter)
            }
        }
        result.addOnItemChildClickListener(R.id.likeButton) { adapter, _, position ->
            toggleLike(adapter as CommentAdapter, position)
        }
        result.addOnItemChildClickListener(R.id.expandReplies) { adapter, _, _ ->
            Analytics.logEvent("Comment Expand Reply Clicked")
            expandReplies(adapter as CommentAdapter)
        }
        result.addOnItemChildClickListener(R.id.hideReplies) { adapter, _, _ ->
            Analytics.logEvent("Comment Hide Reply Clicked")
            hideReplies(adapter as CommentAdapter)
        }
        return result
    }

    companion object {
        /**
         * The video is stored under "VIDEO_DATA", the key initView reads. A dialog created without
         * arguments makes requireArguments throw.
         */
        fun newInstance(videoData: VideoModel): VideoCommentDialog {
            val dialog = VideoCommentDialog()
            val bundle = Bundle().apply {
                putParcelable("VIDEO_DATA", videoData)
            }
            dialog.arguments = bundle
            return dialog
        }
    }
}
