/*
 * Runs a step-by-step education dialog over cards that subclasses supply, together with the title,
 * summary, close-button visibility and analytics names. initView fills the header, adds one
 * EducationItemWidget per card tagged with its index, and shows the first card's media. Each click
 * on the root moves to the next card and shows its media in the Lottie, image or Fresco view that
 * matches its animationType, hiding the other two. Going past the last card, or tapping close,
 * dismisses the dialog; onDismiss then calls the subclass hook and after it the optional dismiss
 * callback.
 */
package com.zensarix.business.view.fragment

import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import butterknife.BindView
import butterknife.OnClick
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.model.KeyPath
import com.airbnb.lottie.value.LottieFrameInfo
import com.bumptech.glide.Glide
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.hhyu.neuron.R
import com.zensarix.business.model.UserEducationCard
import com.zensarix.business.model.UserEducationCardFactory
import com.zensarix.business.view.uikit.EducationItemWidget
import com.zensarix.business.analytics.AnalyticsTracker2
import com.zensarix.business.util.PolicyUrls

abstract class BaseEducationDialog : AppDialog() {

    abstract fun onDialogDismissed()

    abstract fun getPageName(): String

    abstract fun getEntryPageName(): String

    open fun getExitEventName(): String? {
        return null
    }

    open fun getEntryEventName(): String? {
        return null
    }

    @BindView(R.id.iv_close)
    lateinit var closeView: View

    @BindView(R.id.tv_education_title)
    lateinit var txEducationTitle: TextView

    @BindView(R.id.tv_education_summary)
    lateinit var txEducationSummary: TextView

    @BindView(R.id.education_animation_gif)
    lateinit var educationAnimatorGif: SimpleDraweeView

    @BindView(R.id.education_animation_lottie)
    lateinit var educationAnimatorLottie: LottieAnimationView

    @BindView(R.id.education_image)
    lateinit var educationImage: ImageView

    @BindView(R.id.view_education_item)
    lateinit var educationItemRoot: LinearLayout

    /**
     * Set through setDismissCallback and invoked after onDialogDismissed on every dismissal.
     */
    private var dismissCallback: Function0<Unit>? = null

    /**
     * Index of the widget the next root click advances from; it only grows.
     */
    private var currentIndex = 0

    protected abstract fun getTitleText(): String?

    protected abstract fun getSummaryText(): String?

    protected abstract fun getCards(): MutableList<UserEducationCard>?

    protected abstract fun isCloseViewHidden(): Boolean

    override fun initView(savedInstanceState: Bundle?) {
        // Only a non-null empty title hides the view; a null title leaves it visible with null
        // text. The summary below follows the same rule.
        if (getTitleText()?.isEmpty() == true) {
            txEducationTitle.visibility = View.GONE
        } else {
            txEducationTitle.text = getTitleText()
            txEducationTitle.visibility = View.VISIBLE
        }

        if (getSummaryText()?.isEmpty() == true) {
            txEducationSummary.visibility = View.GONE
        } else {
            txEducationSummary.text = getSummaryText()
            txEducationSummary.visibility = View.VISIBLE
        }

        closeView.visibility = if (isCloseViewHidden()) View.GONE else View.VISIBLE

        populateCards()
    }

    fun setDismissCallback(callback: Function0<Unit>?) {
        this.dismissCallback = callback
    }

    private fun populateCards() {
        // A null card list adds no widgets; the first root click then finds no child at index 0
        // and dismisses.
        getCards()?.forEachIndexed { index, card ->
            val ctx = requireContext()
            val educationItemWidget = EducationItemWidget(ctx)
            educationItemWidget.data = card
            educationItemWidget.tag = index
            // Only the first card's media is shown now; the others wait for root clicks. The
            // restart mode and infinite repeat set here stay on the shared Lottie view for later
            // Lottie cards.
            if (index == 0) {
                when (card.animationType) {
                    "animation_lottie" -> {
                        educationAnimatorLottie.setRepeatMode(LottieDrawable.RESTART)
                        educationAnimatorLottie.repeatCount = LottieDrawable.INFINITE
                        showLottie(card)
                    }
                    "education_image" -> {
                        showImageResource(card.imageResource, card.isImageResourceBig)
                    }
                    "education_image_url" -> {
                        loadImageUrl(card.imageUrl, card.isImageResourceBig)
                    }
                    else -> {
                        // Any animationType other than the three above, including null, is treated
                        // as a GIF.
                        showGif(card.gifResource.toString())
                    }
                }
                educationItemWidget.toBeRead()
            }
            educationItemRoot.addView(educationItemWidget)
        }
    }

    /**
     * Returns 0 whatever the frame; used as an opacity value, this hides each layer it is attached
     * to.
     */
    private fun returnZeroFrame(frame: LottieFrameInfo<Int>): Int {
        return 0
    }

    private fun returnZeroFrameSecond(frame: LottieFrameInfo<Int>): Int {
        return 0
    }

    private fun showLottie(
            card: UserEducationCard
    ) {
        card.imageAssetsFolder?.let {
            educationAnimatorLottie.setImageAssetsFolder(
                    it
                )
        }
        educationAnimatorLottie.setAnimation(card.animationFile)
        educationAnimatorLottie.playAnimation()

        // For these two factory cards, each layer name listed in PolicyUrls gets the zero-opacity
        // callback, and the ** key path also matches everything nested under that layer.
        if (card === UserEducationCardFactory.HOW_TO_RIDE_VARIOUS_ZONE) {
            PolicyUrls.variousZoneUrls.forEach {
                educationAnimatorLottie.addValueCallback(
                        KeyPath(
                                it,
                                "**"
                        ),
                        LottieProperty.OPACITY
                ) { frame -> returnZeroFrame(frame) }

            }
        } else if (card == UserEducationCardFactory.HOW_TO_RIDE_RIDING_RULES_CA) {
            PolicyUrls.ridingRulesCaUrls.forEach {
                educationAnimatorLottie.addValueCallback(
                        KeyPath(
                                it,
                                "**"
                        ),
                        LottieProperty.OPACITY
                ) { frame -> returnZeroFrameSecond(frame) }

            }
        }

        // After each show method, exactly one of the three media views is left visible.
        educationAnimatorGif.visibility = View.GONE
        educationImage.visibility = View.GONE
        educationAnimatorLottie.visibility = View.VISIBLE
    }

    private fun showImageResource(resId: Int?, isBig: Boolean) {
        resId?.let { educationImage.setImageResource(it) }
        educationAnimatorLottie.visibility = View.GONE
        educationAnimatorGif.visibility = View.GONE
        // Big images get the dp_198 height; otherwise the current layout height is kept.
        if (isBig) {

            educationImage.layoutParams.height = resources.getDimension(R.dimen.dp_198).toInt()
        }

        educationImage.visibility = View.VISIBLE
    }

    private fun loadImageUrl(url: String?, isBig: Boolean) {
        if (url != null) {
            // Glide loads asynchronously into the same ImageView; a null URL loads nothing here.
            Glide.with(requireContext()).load(url).into(educationImage)
        }
        educationAnimatorLottie.visibility = View.GONE
        educationAnimatorGif.visibility = View.GONE
        if (isBig) {
            educationImage.layoutParams.height = resources.getDimension(R.dimen.dp_198).toInt()
        }
        educationImage.visibility = View.VISIBLE
    }

    private fun showGif(resource: String) {
        // Builds a res-scheme URI from the string form of gifResource; the controller starts the
        // animation once it loads.
        val uri: Uri = Uri.Builder().scheme("res")
                .path(resource)
                .build()

        val controller = Fresco.newDraweeControllerBuilder().setUri(uri)
                .setAutoPlayAnimations(true)
                .build()

        educationAnimatorGif.controller = controller
        educationAnimatorLottie.visibility = View.GONE
        educationImage.visibility = View.GONE
        educationAnimatorGif.visibility = View.VISIBLE
    }

    @OnClick(R.id.iv_close)
    fun onCloseClicked() {
        // Logs the page view and the optional exit event before dismissing, so both are sent
        // before onDismiss runs.
        AnalyticsTracker2.getInstance().track(getPageName())
        getExitEventName()?.let { AnalyticsTracker2.log(it) }
        dismiss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The subclass hook runs first, then the external callback.
        onDialogDismissed()
        dismissCallback?.invoke()
    }

    @OnClick
    fun onRootViewClicked() {
        // Advances from the widget at currentIndex. With three cards, the third click reads child
        // 2, computes index 3 and dismisses. Any later click finds no child, and the null widget
        // also leads to dismiss.
        val child = educationItemRoot.getChildAt(currentIndex)
        advanceEducationItem(child as? EducationItemWidget)
        currentIndex++
    }

    private fun advanceEducationItem(
            uiElement: EducationItemWidget?
    ) {
        uiElement?.readed()
        // A missing widget or a non-Int tag ends the dialog at once; otherwise the next index is
        // the widget's tag plus one.
        val index = (uiElement?.tag as? Int ?: return dismiss()) + 1

        // getCards is read again here, and the next card is shown only if it exists both as a
        // child view and in the list.
        val cardSize = getCards()?.size ?: 0

        if (index < educationItemRoot.childCount && index <= cardSize - 1) {
            val nextEducationItem = educationItemRoot.getChildAt(index) as EducationItemWidget
            getCards()?.get(index)?.let { card ->
                when (card.animationType) {
                    "animation_lottie" -> {
                        showLottie(card)
                    }
                    "education_image" -> {
                        showImageResource(card.imageResource, card.isImageResourceBig)
                    }
                    "education_image_url" -> {
                        val url = card.imageUrl
                        loadImageUrl(url, card.isImageResourceBig)
                    }
                    else -> {
                        showGif(card.gifResource.toString())
                    }
                }
            }
            nextEducationItem.toBeRead()
        } else {
            dismiss()
        }
    }

    override fun show(
            manager: FragmentManager,
            tag: String?
    ) {
        // The dialog is made non-cancelable, so back presses and outside taps do not close it;
        // only the close button, advancing past the last card, or a direct dismiss do. Entry
        // analytics are sent before the fragment transaction.
        isCancelable = false
        AnalyticsTracker2.getInstance().track(getEntryPageName())
        getEntryEventName()?.let { AnalyticsTracker2.log(it) }
        super.show(manager, tag)
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_base_education
    }

    companion object
}
