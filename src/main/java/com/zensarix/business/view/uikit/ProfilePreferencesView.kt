/*
 * Preferences panel built from three ProfileCardView cards (communications, location, usage data)
 * plus a description with policy links. Cards get their strings and click listeners in
 * onAttachedToWindow, and each switch click is forwarded to the optional actions collected by
 * setListener. Those actions are looked up at click time, so setListener may run before or after
 * attach. The location and usage-data cards label their first switch On or Off, and
 * mLocationChecked and mUseDataChecked remember those states so a re-attach redraws the right
 * label. setUserProfile and the setSwitch methods push a User's flags into the switches without
 * triggering any action.
 */
package com.zensarix.business.view.uikit

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView


import com.hhyu.neuron.R
import com.zensarix.business.model.User
import com.zensarix.business.view.activity.WebViewActivity

import com.zensarix.business.util.PolicyUrls
import com.zensarix.business.extension.setClickableLinks

class ProfilePreferencesView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Null until setListener runs; clicks before that only update the UI, and the safe calls drop
     * the action.
     */
    private var mListener: ListenerBuilder? = null
    /**
     * Last known location switch state, read when the card is configured on attach to choose the
     * On or Off label.
     */
    private var mLocationChecked = false
    private var mUseDataChecked = false

    init {
        inflate(context, R.layout.view_profile_prefence, this)
    }

    /**
     * Runs on every attach, so all labels and listeners are rebuilt each time; checked states live
     * in the checkboxes and are not reset here.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Communications views
        findViewById<ProfileCardView>(R.id.tvCardCommunications).run {
            setTitle(context.getString(R.string.communications))
            setSubtitle(context.getString(R.string.communications_subtitle))
            setIntroduce(context.getString(R.string.communications_introduce))
            setSwitchTitle(context.getString(R.string.communications_switch_title))
            setSwitchIntroduce(context.getString(R.string.communications_switch_introduce))
            setFirstSwitchName(context.getString(R.string.label_push_notifications))
            // Only this card shows the second and third rows; the other two cards never change
            // those rows' visibility here.
            setSecondSwitchVisibility(View.VISIBLE)
            setSecondSwitchName(context.getString(R.string.title_email))
            setThirdSwitchVisibility(View.VISIBLE)
            setThirdSwitchName(context.getString(R.string.label_sms))
            setFirstSwitchListener {
                // it.isChecked is the state after the tap, so a tap that turns push on passes
                // true.
                mListener?.mPushListenerAction?.invoke(it.isChecked)
            }
            setSecondFSwitchListener {
                mListener?.mEmailListenerAction?.invoke(it.isChecked)
            }
            setThirdSwitchListener {
                mListener?.mSmsListenerAction?.invoke(it.isChecked)
            }
        }
        // Location view
        findViewById<ProfileCardView>(R.id.tvCardLocation).run {
            setTitle(context.getString(R.string.location))
            setSubtitle(context.getString(R.string.location_subtitle))
            setIntroduce(context.getString(R.string.location_introduce))
            setSwitchTitle(context.getString(R.string.location_switch_title))
            setSwitchIntroduce(context.getString(R.string.location_switch_introduce))
            // The first switch label shows On or Off instead of a name; for example,
            // mLocationChecked true gives the on string.
            changeFirstCheckBoxStatusText(mLocationChecked, this)
            setFirstSwitchListener {
                // The field is updated before the callback, so a re-attach during or after the
                // action still shows the tapped state.
                mLocationChecked = it.isChecked
                mListener?.mLocationListenerAction?.invoke(it.isChecked)
                // Inside run, findViewById resolves against the card itself, which matches its own
                // id, so the label is refreshed on this same card.
                changeFirstCheckBoxStatusText(
                    it.isChecked,
                    findViewById<ProfileCardView>(R.id.tvCardLocation)
                )
            }
        }
        // Use data view
        findViewById<ProfileCardView>(R.id.tvCardUseData).run {
            setTitle(context.getString(R.string.usage_data))
            setSubtitle(context.getString(R.string.usage_data_subtitle))
            setIntroduce(context.getString(R.string.usage_data_introduce))
            setSwitchTitle(context.getString(R.string.usage_data_switch_title))
            setSwitchIntroduce(context.getString(R.string.usage_data_switch_introduce))
            changeFirstCheckBoxStatusText(mUseDataChecked, this)
            setFirstSwitchListener {
                mUseDataChecked = it.isChecked
                mListener?.mTrackUserListenerAction?.invoke(it.isChecked)
                changeFirstCheckBoxStatusText(
                    it.isChecked,
                    findViewById<ProfileCardView>(R.id.tvCardUseData)
                )
            }
        }
        val privacyPolicy = context.getString(R.string.label_privacy_policy)
        val cookiePolicy = context.getString(R.string.label_cookie_policy)

        // Tapping a policy link in the description opens the matching web page
        findViewById<TextView>(R.id.tvPreferenceDesc).setClickableLinks(
            context.getString(R.string.label_profile_preference_desc),
            listOf(privacyPolicy, cookiePolicy)
        ) {
            // The callback receives the tapped link text; anything other than the privacy label,
            // in practice the cookie label, falls through to the cookie page.
            if (privacyPolicy == it) {
                context.startActivity(
                    WebViewActivity.buildIntent(
                        context,
                        "",
                        PolicyUrls.privacyPolicyUrl(),
                        "neuron_privacy_policy"
                    )
                )
            } else {
                context.startActivity(
                    WebViewActivity.buildIntent(
                        context,
                        "",
                        PolicyUrls.cookiePolicyUrl(),
                        "neuron_privacy_cookie"
                    )
                )
            }
        }
    }

    /**
     * Only relabels the first switch; the checked state itself is left to the caller.
     */
    private fun changeFirstCheckBoxStatusText(enable: Boolean, view: ProfileCardView) {
        if (enable) view.setFirstSwitchName(context.getString(R.string.on))
        else view.setFirstSwitchName(context.getString(R.string.off))
    }

    fun setLocationCardVisibility(visibility: Int) {
        findViewById<ProfileCardView>(R.id.tvCardLocation).visibility = visibility
    }

    fun setUseDataCardVisibility(visibility: Int) {
        findViewById<ProfileCardView>(R.id.tvCardUseData).visibility = visibility
    }

    /**
     * Sets the checkbox, the remembered flag and the label together so all three agree; no
     * location action fires because no click happens.
     */
    fun setLocationSwitch(isCheck: Boolean) {
        findViewById<ProfileCardView>(R.id.tvCardLocation).setFirstSwitch(isCheck)
        mLocationChecked = isCheck
        changeFirstCheckBoxStatusText(isCheck, findViewById<ProfileCardView>(R.id.tvCardLocation))
    }

    fun setUseDataSwitch(isCheck: Boolean) {
        findViewById<ProfileCardView>(R.id.tvCardUseData).setFirstSwitch(isCheck)
        mUseDataChecked = isCheck
        changeFirstCheckBoxStatusText(isCheck, findViewById<ProfileCardView>(R.id.tvCardUseData))
    }

    /**
     * Comparing with true makes anything but true, including a null flag, an unchecked switch.
     */
    fun setUserProfile(user: User) {
        findViewById<ProfileCardView>(R.id.tvCardCommunications).run {
            setFirstSwitch(true == user.notificationMarketing)
            setSecondSwitch(true == user.emailMarketing)
            setThirdSwitch(true == user.smsMarketing)
        }
        findViewById<ProfileCardView>(R.id.tvCardLocation).run {
            setFirstSwitch(true == user.locationMarketing)
            // Also updates the field so the On/Off label survives a later attach, which recomputes
            // it from mLocationChecked.
            mLocationChecked = true == user.locationMarketing
            changeFirstCheckBoxStatusText(
                true == user.locationMarketing,
                findViewById<ProfileCardView>(R.id.tvCardLocation)
            )
        }
        findViewById<ProfileCardView>(R.id.tvCardUseData).run {
            setFirstSwitch(true == user.usageTracking)
            mUseDataChecked = true == user.usageTracking
            changeFirstCheckBoxStatusText(
                true == user.usageTracking, findViewById<ProfileCardView>(R.id.tvCardUseData)
            )
        }
    }

    /**
     * Builds a fresh ListenerBuilder on each call and replaces the previous one, so actions left
     * out of the latest block become null.
     */
    fun setListener(listenerBuilder: ListenerBuilder.() -> Unit) {
        val builder = ListenerBuilder()
        builder.listenerBuilder()
        mListener = builder
    }

    /**
     * Inner class holding five nullable actions; each one is invoked with the new checked state of
     * its matching switch, and an unset action is skipped.
     */
    inner class ListenerBuilder {
        internal var mPushListenerAction: ((Boolean) -> Unit)? = null
        internal var mEmailListenerAction: ((Boolean) -> Unit)? = null
        internal var mSmsListenerAction: ((Boolean) -> Unit)? = null
        internal var mLocationListenerAction: ((Boolean) -> Unit)? = null
        internal var mTrackUserListenerAction: ((Boolean) -> Unit)? = null

        fun onPushListener(action: (Boolean) -> Unit) {
            mPushListenerAction = action
        }

        fun onEmailListener(action: (Boolean) -> Unit) {
            mEmailListenerAction = action
        }

        fun onSmsListener(action: (Boolean) -> Unit) {
            mSmsListenerAction = action
        }

        fun onLocationListener(action: (Boolean) -> Unit) {
            mLocationListenerAction = action
        }

        fun onTrackUserListener(action: (Boolean) -> Unit) {
            mTrackUserListenerAction = action
        }
    }
}
