/*
 * Hosts the pass screens in one container, choosing between the active-pass view, the pass list
 * and a detail view stacked on top, based on the loaded pass data and the launch extras.
 * createIntent logs an analytics event and packs the source page and pass id. init wires the
 * toolbar, the notice bar and the observers. Pass data reloads on every resume and half a second
 * after a payment succeeds. The first data emission picks the screen, and the first emission after
 * a payment switches to the active view.
 */
package com.zensarix.business.ui.pass

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.MenuItem
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.fragment.app.FragmentManager
import com.hhyu.neuron.R
import com.zensarix.business.analytics.AnalyticsTracker2
import com.zensarix.business.extension.observe
import com.zensarix.business.model.Pass
import com.zensarix.business.ui.pass.active.PassActiveFragment
import com.zensarix.business.ui.pass.detail.PassDetailFragment
import com.zensarix.business.ui.pass.list.PassListFragment
import com.zensarix.business.util.ToastHelper
import com.zensarix.business.view.activity.NeuronViewModelBaseActivity
import com.zensarix.business.view.fragment.LoadingDotDialog
import com.zensarix.business.viewmodels.NeuronViewModel
import com.zensarix.business.viewmodels.PayViewModel
import databinding.ActivityPassBinding

class PassActivity : NeuronViewModelBaseActivity() {

    companion object {
        /**
         * The event is logged when the intent is built, even if it is never started, and a null
         * eventSource is logged as UNKNOWN. A null passId is read back later as 0, meaning no pass
         * was requested.
         */
        fun createIntent(
            context: Context,
            fromPage:String? = null,
            passId:Long? = null,
            eventSource:String? =null
        ): Intent {
            // 添加分析跟踪
            if (eventSource != null) {
                AnalyticsTracker2.trackEvent(eventSource)
            } else {
                AnalyticsTracker2.trackEvent(PassEventSourceType.UNKNOWN.type)
            }
            val intent = Intent(context, PassActivity::class.java)
            intent.putExtra("PARAM_FROM_PAGE",fromPage)
            intent.putExtra("PASS_ID",passId)
            return intent
        }
    }

    private var loadingDialog: LoadingDotDialog? = null
    private val layoutResId = R.layout.activity_pass

    /**
     * Binds to the already-inflated root, so it must not be used before the layout from
     * getLayoutResId is set; its first use is in init.
     */
    private val binding by lazy { ActivityPassBinding.bind(findViewById(R.id.root)).apply { setLifecycleOwner(this@PassActivity) } }
    private val passViewModel by viewModels<PassViewModel>()
    private val payViewModel by viewModels<PayViewModel>()
    /**
     * True until the first pass data emission has been routed; the code only ever compares it with
     * == true.
     */
    private var firstLoadFlag: Boolean? = true

    /**
     * Set by the payment-success reload so that the next pass emission switches to the active
     * view; it is cleared the moment it is used.
     */
    private var pendingRefreshFlag: Boolean? = false


    // 处理Intent中的fromPage参数，来自举报证据弹窗时显示提示栏
    private fun handleFromPageIntent(intent: Intent?) {
        // Only the report-evidence source shows the notice bar; any other value or a missing extra
        // leaves the bar as it is. onNewIntent calls this too, so relaunching the screen can show
        // the bar again.
        intent?.getStringExtra("PARAM_FROM_PAGE")?.let { fromPage ->
            when (fromPage) {
                "PAGE_FROM_REPORT_EVIDENCE_DIALOG" -> {
                    binding.noticeBar.show()
                    binding.noticeBar.clickRightIcon {
                        binding.noticeBar.hide()
                    }
                }
            }
        }
    }

    private fun observeData() {
        // Each payment success waits 500 ms on the main thread, then reloads both view models and
        // marks a pending refresh for the next pass emission.
        observe(payViewModel.successEvent) {
            // 如果发生支付成功事件，然后刷新数据
            // 延缓0.5秒刷新
            Handler(Looper.getMainLooper()).postDelayed({
                payViewModel.refresh()
                refreshPassData()
                pendingRefreshFlag = true
            }, 500)
        }



        observe(passViewModel.passMonsterLiveData) { monsterData ->

            // 处理首次加载时的Intent参数
            if (firstLoadFlag == true) {
                // A missing or null extra gives 0, and any id not above 0 counts as no pass
                // requested.
                val passId = intent?.getLongExtra("PASS_ID", 0L) ?: 0L

                if (passId > 0) {
                    // 如果有传入的passId
                    val activePassId = monsterData?.activePass?.pass?.id

                    // Example: with PASS_ID 12 and an active pass id of 12, the back stack is
                    // cleared and the active view is shown. With an active pass id of 7, or no
                    // active pass, the list is shown and pass 12 is looked up in it.
                    if (activePassId != null && passId == activePassId) {
                        // passId匹配active的pass.id，显示PassActiveFragment
                        // 清空回退栈
                        supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)

                        // 添加PassActiveFragment
                        supportFragmentManager.beginTransaction().apply {

                            replace(R.id.container, PassActiveFragment.newInstance())
                            commit()
                        }
                    } else {
                        // passId不匹配active的pass.id
                        // 找到匹配的pass并打开详情
                        monsterData?.passList?.let { passList ->


                            // 先显示PassList的Fragment
                            supportFragmentManager.beginTransaction().apply {

                                // The list goes into the container first so the detail fragment is
                                // added over it and back returns to the list. When passList is
                                // null, nothing is placed at all.
                                replace(R.id.container, PassListFragment.newInstance())
                                commit()
                            }

                            // Uses the first pass whose id matches; if none matches, a sold-out
                            // toast appears over the list.
                            val matchingPass = passList.filter { it.id == passId }.firstOrNull()
                            if (matchingPass != null) {
                                showPassDetail(matchingPass)
                            } else {
                                // 在passList中没有找到对应pass，显示Toast
                                ToastHelper.showToast(getString(R.string.the_pass_is_currently_sold_out_in_the_city))

                            }
                        }
                    }
                } else {
                    // 没有传入passId
                    if (monsterData?.activePass != null) {
                        // 显示PassActiveFragment

                        supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)

                        // 添加PassActiveFragment
                        supportFragmentManager.beginTransaction().apply {

                            replace(R.id.container, PassActiveFragment.newInstance())
                            commit()
                        }
                    } else if (monsterData?.passList != null) {
                        // 显示PassList

                        supportFragmentManager.beginTransaction().apply {

                            replace(R.id.container, PassListFragment.newInstance())
                            commit()
                        }
                    }
                }
            }
            //支付成功后，然后刷新页面
            if (pendingRefreshFlag == true){
                // Cleared before routing so only one emission after a payment reroutes. If there
                // is still no active pass, the current screen is kept.
                pendingRefreshFlag = false
                if (monsterData?.activePass != null) {
                    supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                    // 添加PassActiveFragment
                    supportFragmentManager.beginTransaction().apply {
                        replace(R.id.container, PassActiveFragment.newInstance())
                        commit()
                    }
                }

            }

            // Later emissions, such as the reload on each resume, leave the screen alone unless a
            // payment refresh is pending.
            firstLoadFlag =false
        }
    }

    private fun refreshPassData(){
        passViewModel.loadPass()
    }

    /**
     * Pushes the pass into passViewModel first, then adds the detail fragment over the current
     * content rather than replacing it. It uses the tag and back-stack name PassDetailFragment,
     * which is the tag onActivityResult looks up.
     */
    fun showPassDetail(pass: Pass) {
        passViewModel.refreshUiState(pass)

        // 添加新的 PassDetailFragment
        val transaction = supportFragmentManager.beginTransaction()
        transaction.setCustomAnimations(
            R.anim.slide_in_right,     // enter
            R.anim.slide_out_right,    // exit
            R.anim.slide_in_right,     // popEnter
            R.anim.slide_out_right     // popExit
        )
        transaction.add(R.id.container, PassDetailFragment.newInstance(), "PassDetailFragment")
        transaction.addToBackStack("PassDetailFragment")
        transaction.commit()
    }


    override fun getLayoutResId() = layoutResId

    override fun init() {
        initLightStatusBar(R.color.color_faf4ee)
        binding.appBar.setBackgroundResource(R.color.color_faf4ee)
        binding.toolbar.setNavigationIcon(R.drawable.ic_back)

        // 处理从其他页面传递的fromPage参数
        handleFromPageIntent(intent)
        title = null

        setSupportActionBar(binding.toolbar)


        // 监听 状态
        observeData()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // 处理新的Intent参数
        handleFromPageIntent(intent)
    }

    // 加载弹窗实现
    override fun showLoadingDialog() {
        // The previous dialog is dismissed first, so at most one dialog is referenced and a repeat
        // call does not leave an orphan.
        dismissLoadingDialog()
        loadingDialog = LoadingDotDialog.FACTORY.create().apply {
            show(supportFragmentManager, LoadingDotDialog::class.java.simpleName)
        }
    }

    override fun dismissLoadingDialog() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    override val viewModels: List<NeuronViewModel>
        get() = listOf(passViewModel)

    override fun initBackPressedCallback() {
        onBackPressedDispatcher.addCallback {
            popBackOrFinish()
        }
    }

    // 处理返回按钮点击
    private fun popBackOrFinish() {
        // Only detail views are put on the back stack; the active and list views use replace
        // without it. So back pops a detail view, otherwise it finishes the activity.
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        } else {
            finish()
        }
    }

    // 处理ActionBar的返回按钮
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            popBackOrFinish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    // 处理Fragment结果返回
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request code 400 goes to the fragment tagged PassDetailFragment, bypassing the
        // superclass. If no such fragment exists, the result is dropped.
        if (requestCode == 400) {
            val fragmentManager = supportFragmentManager
            val passDetailFragment = fragmentManager.findFragmentByTag("PassDetailFragment")
            passDetailFragment?.onActivityResult(requestCode, resultCode, data)
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Also runs on first start, so the first emission from this load is what picks the initial
     * screen.
     */
    override fun onResume() {
        super.onResume()
        // 每次回到前台时重新加载pass数据
        refreshPassData()
    }
}
