/*
 * Shows one user-education page built from a UserEducationCard that travels in the fragment's
 * arguments. newInstance stores the card in a Bundle under a private key, and onViewCreated reads
 * it back. The view then shows either an auto-playing animated image with an optional description,
 * or a titled block of scrollable text. The card's content field decides which one appears, and
 * the fragment uses no presenter.
 */
package com.zensarix.business.view.fragment

import android.net.Uri
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import butterknife.BindView

import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.AbstractDraweeController
import com.facebook.drawee.view.SimpleDraweeView
import com.hhyu.neuron.R
import com.zensarix.business.model.UserEducationCard
import com.zensarix.business.presenter.Presenter

class UserEducationFragment : BaseFragment() {

    @BindView(R.id.root_gif_text)
    lateinit var rootGifTextView: LinearLayout
    @BindView(R.id.user_education_image)
    lateinit var userEducationImage: SimpleDraweeView
    @BindView(R.id.tv_user_education_desc)
    lateinit var userEducationDesc: TextView
    @BindView(R.id.view_rules_safety)
    lateinit var viewRulesSafety: LinearLayout
    @BindView(R.id.tv_rules_safety_title)
    lateinit var txRulesSafetyTitle: TextView
    @BindView(R.id.tv_rules_safety_content)
    lateinit var txRulesSafetyContent: TextView

    override val layoutResId: Int get() {
        return R.layout.fragment_user_education
    }

    override fun getPresenter(): Presenter<*>? {
        return null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The cast is to a non-null type, so this throws if the fragment was built without
        // newInstance and has no card under this key.
        val userEducationCard = arguments?.getSerializable(PARAM_USER_EDUCATION_PAGE) as UserEducationCard
        // A null content means an image page, and the text block is hidden. Any non-null content,
        // even an empty one, selects the text page instead.
        if (userEducationCard.content == null) {
            rootGifTextView.visibility = View.VISIBLE
            viewRulesSafety.visibility = View.GONE
            // Fresco reads a res URI whose path is a resource id. Here that id is gifResource
            // turned into text.
            val imageFrom = Uri.Builder().scheme("res").path(userEducationCard.gifResource.toString()).build()
            val privateDraweeController: AbstractDraweeController<*, *> = Fresco.newDraweeControllerBuilder()
                    .setUri(imageFrom)
                    .setAutoPlayAnimations(true)
                    .build()
            userEducationImage.controller = privateDraweeController
            // The description holds a string resource id. When it is null, the text view keeps
            // whatever text the layout gave it.
            userEducationCard.description?.let {
                userEducationDesc.text = getString(it)
            }

        } else {
            viewRulesSafety.visibility = View.VISIBLE
            rootGifTextView.visibility = View.GONE
            // Without a movement method, text longer than the view would be cut off instead of
            // scrolling.
            txRulesSafetyContent.movementMethod = ScrollingMovementMethod.getInstance()
            txRulesSafetyContent.text = userEducationCard.content
            txRulesSafetyTitle.text = userEducationCard.title
        }
    }

    companion object {
        private const val PARAM_USER_EDUCATION_PAGE = "userEducationPage"
        fun newInstance(userEducationCard: UserEducationCard): UserEducationFragment {
            val userEducationFragment = UserEducationFragment()
            val bundle = Bundle()
            bundle.putSerializable(PARAM_USER_EDUCATION_PAGE, userEducationCard)
            userEducationFragment.arguments = bundle
            return userEducationFragment
        }
    }
}
