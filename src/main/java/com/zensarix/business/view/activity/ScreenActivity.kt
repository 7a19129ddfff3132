package com.zensarix.business.view.activity

/**
 * The form of [BaseActivity] whose screens name their layout as a property and report their
 * screen name through [screenName].
 */
abstract class ScreenActivity : BaseActivity() {

    protected abstract val layoutRes: Int

    override fun getLayoutId(): Int = layoutRes

    abstract fun screenName(): String

    override fun getScreenName(): String? = screenName()
}
