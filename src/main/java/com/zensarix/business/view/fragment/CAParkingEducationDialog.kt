/*
 * Shows parking instructions whose text and image depend on the user's city from User, closed by a
 * Got it button, with a dismiss callback run after each dismissal. Views are looked up through
 * getCachedView, whose cache lasts until onDestroyView clears it.
 */
package com.zensarix.business.view.fragment

import com.zensarix.business.view.fragment.AppDialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import butterknife.OnClick
import com.hhyu.neuron.R
import com.zensarix.business.model.User

class CAParkingEducationDialog : AppDialog() {

    private var dismissCallback: Function0<Unit>? = null

    // Views looked up by id, kept until the view is destroyed
    private val viewCache: MutableMap<Int, View> = LinkedHashMap()

    /**
     * Yow and any other city share the same HTML string parsed with Html.fromHtml; only YYC gets
     * its own plain string.
     */
    override fun initView(savedInstanceState: Bundle?) {
        (getCachedView(R.id.txParkingDetail) as TextView).text =
                if (User.isYowCity()) {
                    Html.fromHtml(getString(R.string.label_yow_parking_detail_text))
                } else if (User.isYYCCity()) {
                    getString(R.string.label_yyc_parking_detail_text)
                } else {
                    Html.fromHtml(getString(R.string.label_yow_parking_detail_text))
                }

        // As with the text, only YYC gets a separate image; every other city shows
        // icon_parking_requirements.
        if (User.isYowCity()) {
            (getCachedView(R.id.ivParkingRequirements) as ImageView).setImageResource(R.mipmap.icon_parking_requirements)
        } else if (User.isYYCCity()) {
            (getCachedView(R.id.ivParkingRequirements) as ImageView).setImageResource(R.mipmap.icon_parking_requirements_big_yyc)
        } else {
            (getCachedView(R.id.ivParkingRequirements) as ImageView).setImageResource(R.mipmap.icon_parking_requirements)
        }
    }

    fun setDismissCallback(dismissCallback: Function0<Unit>?) {
        this.dismissCallback = dismissCallback
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissCallback?.invoke()
    }

    @OnClick(R.id.btn_got_it)
    fun onGotItClicked() {
        dismiss()
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_ca_parking_education
    }

    fun getCachedView(id: Int): View? {
        // A lookup that returns null is not stored, so a later call searches the view again.
        var cached = viewCache[id]
        if (cached == null) {
            cached = view?.findViewById(id)
            if (cached != null) {
                viewCache[id] = cached
            }
        }
        return cached
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so that views from a destroyed hierarchy are not handed out once the view is
        // recreated.
        viewCache.clear()
    }

    companion object {

        fun newInstance(): CAParkingEducationDialog {
            return CAParkingEducationDialog()
        }
    }
}
