/*
 * Shows a paged list of notifications and opens the link of a tapped one. init attaches the
 * adapter and divider, shows a prompt while system notifications are off, then starts two
 * coroutines. One feeds pages from the user view model into the adapter; the other maps the
 * refresh load state to the loading indicator and error handling. A tap records an analytics event
 * for a few fixed ids, then routes the link to the home screen as an app deep link or to the web
 * view.
 */
package com.zensarix.business.ui.notification

import android.Manifest
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.DividerItemDecoration
import com.hhyu.neuron.R
import com.zensarix.business.analytics.AnalyticsTracker2
import com.zensarix.business.extension.setOnSafeClickListener
import com.zensarix.business.model.Notification
import com.zensarix.business.model.toApiError
import com.zensarix.business.util.DeviceInfo
import com.zensarix.business.util.isWebLink
import com.zensarix.business.util.toNeuronDeepLink
import com.zensarix.business.view.activity.BaseActivity
import com.zensarix.business.view.activity.HomeActivity
import com.zensarix.business.view.activity.WebViewActivity
import databinding.ActivityNotificationBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class NotificationActivity : BaseActivity() {

    companion object {
        fun createIntent(context: Context) =
            Intent(context, NotificationActivity::class.java)
    }

    override fun getLayoutId(): Int = R.layout.activity_notification

    /**
     * Setting the lifecycle owner lets observable values bound in the layout update while the
     * activity is alive.
     */
    private val binding: ActivityNotificationBinding by lazy {
        ActivityNotificationBinding.bind(findViewById(R.id.root)).apply {
            lifecycleOwner = this@NotificationActivity
        }
    }

    /**
     * Every tapped item is forwarded to openNotification.
     */
    private val adapter: NotificationAdapter by lazy {
        NotificationAdapter().apply {
            onItemClick = { openNotification(it) }
        }
    }

    override fun getScreenName(): String =
        "notification_screen"

    override fun getAnalyticsName(): String =
        "Notification Viewed"

    override fun init() {
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(
            DividerItemDecoration(this, DividerItemDecoration.VERTICAL).apply {
                setDrawable(ContextCompat.getDrawable(this@NotificationActivity, R.drawable.bg_divider)!!)
            }
        )
        // The prompt is shown only while notifications are disabled for the app at the system
        // level.
        binding.prompt.isVisible = !NotificationManagerCompat.from(this).areNotificationsEnabled()
        binding.prompt.setOnSafeClickListener {
            requestNotificationAccess()
        }
        loadNotifications()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Because the paging source supplies no refresh key, this reloads the list from page 1.
        adapter.refresh()
    }

    private fun loadNotifications() {
        lifecycleScope.launch {
            // collectLatest drops submission of an older PagingData as soon as a newer one is
            // emitted.
            getUserViewModel().loadNotificationsFlow().collectLatest { adapter.submitData(it) }
        }
        lifecycleScope.launch {
            adapter.loadStateFlow.collectLatest {
                val refreshState = it.refresh
                // Only the refresh state drives the indicator, so loading further pages while
                // scrolling never shows it.
                if (refreshState is LoadState.Loading) onShowLoading() else onHideLoading()

                // Only a failed initial or refresh load reaches handleApiError; failures while
                // appending pages are not passed on here.
                if (refreshState is LoadState.Error) {
                    handleApiError(refreshState.error.toApiError())
                }
            }
        }
    }

    private fun openNotification(notification: Notification) {
        trackNotificationOpened(notification)

        notification.link?.let {
            val uri = it.toUri() ?: return
            // An app deep link takes priority; otherwise only web links open in the web view, and
            // any other kind of link is ignored.
            val deepLink = uri.toNeuronDeepLink()
            if (deepLink != null) {
                startActivity(HomeActivity.newDeepLinkIntent(this, deepLink))
            } else if (uri.isWebLink()) {
                val url = uri.toString()
                startActivity(WebViewActivity.IntentFactory.buildIntent(this, "", url, "notification_open_action_screen"))
            }
        }
    }

    private fun requestNotificationAccess() {
        // POST_NOTIFICATIONS is a runtime permission only from Android 13 (Tiramisu), so older
        // versions return here without asking and the prompt is left as it is.
        if (!DeviceInfo.isAtLeastTiramisu()) return

        lifecycleScope.launch {
            // The prompt hides when the suspending request returns true and shows again when it
            // returns false.
            binding.prompt.isVisible = !requestPermissionAccess(
                Manifest.permission.POST_NOTIFICATIONS,
                R.drawable.permission_notification,
                R.string.turn_on_notifications_title,
                R.string.turn_on_notifications_desc
            )
        }
    }

    private fun trackNotificationOpened(notification: Notification) {
        // Only these negative ids produce an event; for example, id -2 tracks the age event, while
        // any other id tracks nothing.
        val event = when(notification.id) {
            -1L -> "Notification VerifyEmail Clicked" // verify email
            -2L -> "Notification VerifyYourAge Clicked" // verify age
            -3L -> "Notification AddPayment Clicked" // add payment method
            else -> null
        }
        if (event != null) {
            AnalyticsTracker2.trackEvent(event)
        }
    }
}
