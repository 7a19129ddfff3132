/*
 * Shows the user's concession discount status, with one section and a grid of support file names
 * chosen by the status string. Each onResume asks DiscountViewModel to load "concession"
 * discounts. The observers registered in init pass the result to updateDiscount, and pass any
 * error to handleApiError. A loading dialog is opened in init and closed through onHideLoading.
 * Buttons in each section open the evidence entry, evidence review or pass screens, and each click
 * first records an analytics event.
 */
package com.zensarix.business.ui.account.profile

import android.content.Context
import android.content.Intent
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.view.Gravity
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.GridLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.hhyu.neuron.R
import com.zensarix.business.analytics.AnalyticsTracker2
import com.zensarix.business.extension.appendDrawable
import com.zensarix.business.extension.observe
import com.zensarix.business.extension.setSafeClickListener
import com.zensarix.business.model.ConcessionDiscount
import com.zensarix.business.ui.pass.PassActivity
import com.zensarix.business.ui.pass.PassEventSourceType
import com.zensarix.business.util.DateFormatter
import com.zensarix.business.view.activity.EnterEvidenceFullNameActivity
import com.zensarix.business.view.activity.NeuronViewModelBaseActivity
import com.zensarix.business.view.activity.ReviewEvidenceActivity
import com.zensarix.business.view.fragment.LoadingDotDialog
import com.zensarix.business.viewmodels.NeuronViewModel
import databinding.ActivityConcessionDiscountBinding
import java.util.Date

class ConcessionDiscountActivity : NeuronViewModelBaseActivity() {
    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, ConcessionDiscountActivity::class.java)
        }
    }

    /**
     * Created lazily by binding to the view with id root, so it must not be touched before the
     * layout from getLayoutId is set; the lifecycle owner lets bound LiveData update the views.
     */
    private val binding by lazy {
        ActivityConcessionDiscountBinding.bind(findViewById(R.id.root)).apply {
            lifecycleOwner = this@ConcessionDiscountActivity
        }
    }

    /**
     * Formats the string resource with the given params, then appends the yellow arrow drawable
     * through appendDrawable; the result is copied into an immutable SpannedString.
     */
    private fun buildTextWithArrow(@StringRes stringId: Int, vararg params: Any): SpannedString {
        val builder = SpannableStringBuilder()

        builder.append(baseContext.getString(stringId, *params))
        builder.appendDrawable(baseContext, R.drawable.ic_yellow_arrow, 2)

        return SpannedString(builder)
    }

    /**
     * 创建支撑文件布局。
     *
     * @param supportFiles 支撑文件列表
     * @return 包含支撑文件信息的网格布局，列表为空时返回null
     */
    private fun createSupportFilesLayout(supportFiles: List<String>?): GridLayout? {
        // 检查支撑文件列表是否为空
        if (supportFiles.isNullOrEmpty()) {
            // With a null or empty list no grid is built, so callers skip their remove-and-add
            // step entirely.
            return null
        }

        // 创建网格布局
        val gridLayout = GridLayout(this)
        gridLayout.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Cells fill left to right in two columns, so 3 files give 2 rows with the third cell
        // alone in the second row.
        gridLayout.columnCount = 2
        gridLayout.alignmentMode = GridLayout.ALIGN_MARGINS
        gridLayout.isColumnOrderPreserved = false
        gridLayout.useDefaultMargins = true
        gridLayout.setBackgroundColor(
            ContextCompat.getColor(
                gridLayout.context,
                R.color.white
            )
        )

        // 遍历支撑文件列表，为每项创建视图并添加到网格布局中
        supportFiles.forEach {
            // 创建文本视图
            val textView = TextView(this)
            val layoutParams = GridLayout.LayoutParams().apply {
                // Width 0 combined with weight 1f in columnSpec makes the grid share spare width
                // equally between the two columns; row height is fixed at dp_40.
                width = 0
                height = textView.resources.getDimension(R.dimen.dp_40).toInt()
                columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f)
                rowSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f)
            }
            textView.gravity = Gravity.CENTER_VERTICAL

            // 配置文本视图
            textView.apply {
                this.layoutParams = layoutParams
                // CENTER replaces the CENTER_VERTICAL set just above, so text is centred both
                // ways.
                gravity = Gravity.CENTER
                setTextColor(
                    ContextCompat.getColor(
                        textView.context,
                        R.color.slate_4
                    )
                )
                setBackgroundResource(R.drawable.bg_rectangle_stoke_slate7)
                text = it
                // A long file name wraps to at most two lines inside the fixed-height cell, with
                // small horizontal padding only.
                maxLines = 2
                setPadding(
                    textView.resources.getDimension(R.dimen.dp_2).toInt(),
                    0,
                    textView.resources.getDimension(R.dimen.dp_2).toInt(),
                    0
                )
            }

            // 添加文本视图到网格布局中
            gridLayout.addView(textView)
        }

        // 设置网格布局的标签
        gridLayout.tag = "supportFiles"

        // 返回创建的网格布局
        return gridLayout
    }


    /**
     * 观察优惠信息ViewModel中的折扣信息。
     * 当折扣信息更新时，调用updateDiscount方法更新UI。
     * 当发生错误时，调用signMessageFailed方法处理错误。
     */
    private fun initObserver() {
        // 观察折扣信息
        observe(discountViewModel.discountResult) {
            // A null response or a null concession reaches the else branch of updateDiscount and
            // shows the apply section.
            updateDiscount(it?.concession)
        }
        // 观察错误信息
        observe(discountViewModel.errors) {
            handleApiError(it)
        }
    }



    /**
     * 根据优惠信息的状态更新UI显示。
     *
     * @param discount 潜在的优惠信息对象，包括状态、过期时间和支持文件等信息。
     *                 如果discount为null或状态未知，则显示申请界面。
     */
    private fun updateDiscount(discount: ConcessionDiscount?) {
        // 初始状态下，隐藏所有界面元素
        binding.success.isVisible = false
        binding.unSuccess.isVisible = false
        binding.apply.isVisible = false
        binding.underReview.isVisible = false
        binding.applyNow.isVisible = false

        // Status strings map as "VERIFIED" to success, "PENDING" or "RE_AUDIT" to underReview, and
        // "FAILED" to unSuccess; a null discount, a null status or any other value shows apply and
        // applyNow. Because the data reloads on every resume, all sections are reset first so only
        // one stays visible.
        when (discount?.status) {
            "VERIFIED" -> {
                binding.success.isVisible = true
                // 更新有效期信息和显示支持文件
                discount?.let {
                    // If expiredAt is null the description keeps whatever it showed before;
                    // otherwise the value is read as epoch milliseconds and formatted with
                    // yyyyMMddhhmmssDash.
                    it.expiredAt?.let { timestamp ->
                        binding.titleDescriptionVerifiedUntil.description =
                            getString(
                                R.string.valid_until,
                                DateFormatter.formatDate(
                                    Date(timestamp.toLong()),
                                    DateFormatter.yyyyMMddhhmmssDash
                                )
                            )
                    }
                }
                // 创建并显示支持文件的布局
                createSupportFilesLayout(discount?.supportFiles)?.let {
                    // The previous grid is removed by its tag before the new one is added, so
                    // repeated loads never stack grids.
                    binding.layoutSupportFilesVerified.removeCustomViewWithTag("supportFiles")
                    binding.layoutSupportFilesVerified.addCustomView(it)
                }
            }

            "PENDING","RE_AUDIT" -> {
                binding.underReview.isVisible = true
                // 创建并显示支持文件的布局
                createSupportFilesLayout(discount?.supportFiles)?.let {
                    binding.layoutSupportFilesPending.removeCustomViewWithTag(
                        "supportFiles"
                    )
                    binding.layoutSupportFilesPending.addCustomView(it)
                }
            }

            "FAILED" -> {
                binding.unSuccess.isVisible = true
                // 创建并显示支持文件的布局
                createSupportFilesLayout(discount?.supportFiles)?.let {
                    binding.layoutSupportFilesFailed.removeCustomViewWithTag(
                        "supportFiles"
                    )
                    binding.layoutSupportFilesFailed.addCustomView(it)
                }
            }

            else -> {
                // 处理未定义的状态，例如显示申请界面
                binding.apply.isVisible = true
                binding.applyNow.isVisible = true
                // 尝试找到现有的支持文件布局，如果存在则移除，然后添加新的布局
                createSupportFilesLayout(discount?.supportFiles)?.let {
                    // Here the apply container is searched by tag directly, since it is a plain
                    // view group rather than the custom layouts used above.
                    binding.apply.findViewWithTag<GridLayout>("supportFiles")
                        ?.let { existingView ->
                            binding.apply.removeView(existingView)
                        }
                    binding.apply.addView(it)
                }
            }
        }
    }


    private fun openEnterFullName() {
        startActivity(
            EnterEvidenceFullNameActivity.createIntent(this)
        )
    }

    /**
     * Passes "FROM_PROFILE_PAGE" so ReviewEvidenceActivity receives this screen as its source.
     */
    private fun openReviewEvidence() {
        startActivity(
            ReviewEvidenceActivity.createIntent(
                this,
                "FROM_PROFILE_PAGE"
            )
        )
    }

    /**
     * Holds the dialog that is showing so it can be dismissed later; null when none is shown.
     */
    private var loadingDialog: LoadingDotDialog? = null

    override fun onShowLoading() {
        // Any earlier dialog is dismissed first, so repeated calls replace the dialog instead of
        // stacking several.
        onHideLoading()
        loadingDialog = LoadingDotDialog.Factory.create().apply {
            show(supportFragmentManager, "LoadingDotDialog")
        }
    }

    override fun onHideLoading() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    /**
     * Scoped to this activity, so the same instance and its LiveData outlive configuration
     * changes.
     */
    private val discountViewModel: DiscountViewModel by viewModels()

    override val viewModels: List<NeuronViewModel> get() {
        return listOf(discountViewModel)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_concession_discount
    }

    override fun init() {
        AnalyticsTracker2.track("Concession Discount Viewed")

        initLightStatusBar(R.color.color_faf4ee)

        binding.root.setBackgroundResource(R.color.color_faf4ee)

        binding.toolbar.setNavigationIcon(R.drawable.ic_back)
        // The title is cleared before the toolbar becomes the action bar, so only the back icon is
        // shown.
        title = null
        setSupportActionBar(binding.toolbar)

        // The loading dialog appears at once, before the first load started from onResume.
        onShowLoading()

        // Observers are registered here so that they exist before onResume triggers the load.
        initObserver()

        binding.viewApplication.text = buildTextWithArrow(R.string.review_application)
        binding.viewApplicationA.text = buildTextWithArrow(R.string.view_application)

        binding.viewApplication.setSafeClickListener {
            AnalyticsTracker2.track("Concession Review Application Clicked")
            openReviewEvidence()
        }

        binding.viewApplicationA.setSafeClickListener {
            AnalyticsTracker2.track("Concession View Application Clicked")
            openReviewEvidence()
        }

        binding.applyNow.setSafeClickListener {
            AnalyticsTracker2.track("Concession Apply Now Clicked")
            openEnterFullName()
        }

        // Opens PassActivity with the concession event source type.
        binding.redeemNow.setSafeClickListener {
            AnalyticsTracker2.track("Concession Redeem Now Clicked")
            startActivity(
                PassActivity.createIntent(this, eventSource = PassEventSourceType.CONCESSION.type)
            )
        }

        binding.tryAgain.setSafeClickListener {
            AnalyticsTracker2.track("Concession Try Again Clicked")
            openEnterFullName()
        }
    }

    /**
     * 处理选项卡点击事件
     * 当用户点击返回按钮时，退出当前活动
     *
     * @param item 被点击的选项卡
     * @return 如果事件被消费，则返回true，否则返回false
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // The toolbar's home arrow is handled as a back press; the result of super is
                // still returned.
                onBackPressedDispatcher.onBackPressed()
            }
        }
        return super.onOptionsItemSelected(item)
    }


    override fun onResume() {
        super.onResume()
        // Reloading on every resume refreshes the status after the user returns from the evidence
        // or pass screens.
        discountViewModel.loadUserDiscounts("concession")
    }
}
