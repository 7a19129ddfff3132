/*
 * Lets the user review and submit photo evidence for a concession application, with the full name
 * and evidence type taken from the intent. Photos live in the list that AppSettings holds, not in
 * this screen: the camera screen adds to it, and each resume rebuilds the grid from it, re-checks
 * the photo count and recomputes whether submit is enabled. Card-type evidence needs at least two
 * photos and other types need one. Submitting sends the file ids of the stored photos through
 * EvidenceViewModel. A result from evidenceFormResult posts a reload event and moves on to the
 * success screen, while confirming the exit dialog clears the shared list.
 */
package com.zensarix.business.view.activity

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.zensarix.business.analytics.AnalyticsTracker2
import com.zensarix.business.event.ReloadUserInfoEvent
import com.zensarix.business.extension.observe
import com.zensarix.business.extension.onClick
import com.zensarix.business.model.EvidenceType
import com.zensarix.business.model.MediaEntity
import com.zensarix.business.util.AppSettings
import com.zensarix.business.util.DeviceInfo
import com.zensarix.business.util.SharedPreferenceMgr
import com.zensarix.business.view.adapter.MediaDisplayAdapter
import com.zensarix.business.view.component.HomeDialogManager
import com.zensarix.business.view.fragment.MediaPreviewFragment
import com.zensarix.business.viewmodels.EvidenceViewModel
import com.zensarix.business.viewmodels.NeuronViewModel
import databinding.EvidenceFormBinding
import com.hhyu.neuron.R
import org.greenrobot.eventbus.EventBus
import java.io.File
import java.io.Serializable

class EditEvidenceFormActivity : NeuronViewModelBaseActivity() {
    
    /**
     * Binds to the view with id root, so it must not be read before the layout holding that view
     * is set.
     */
    private val binding by lazy {
        EvidenceFormBinding.bind(findViewById<View>(R.id.root)).apply {
            lifecycleOwner = this@EditEvidenceFormActivity
        }
    }
    
    /**
     * Late-initialised in initRecyclerView; refreshMediaList and updateSubmitButtonState throw if
     * either runs before that.
     */
    private lateinit var mediaDisplayAdapter: MediaDisplayAdapter
    
    // 使用 viewModels 委托
    private val viewModel: EvidenceViewModel by viewModels()
    
    /**
     * createIntent always writes this extra, even as null, so a null name reaches getStringExtra
     * as null and falls back to the stored user's name.
     */
    private val fullName: String? by lazy {
        intent.getStringExtra("PARAM_FULL_NAME") ?: SharedPreferenceMgr.getInstance().getUser()?.fullName
    }
    
    /**
     * On Tiramisu and later the typed overload is used; older versions cast the untyped result, so
     * a value of another class becomes null instead of throwing.
     */
    private val evidenceType: EvidenceType? by lazy {
        val extra: Serializable? = if (DeviceInfo.isAtLeastTiramisu()) {
            if (intent.hasExtra("PARAM_EVIDENCE_TYPE")) {
                intent.getSerializableExtra("PARAM_EVIDENCE_TYPE", EvidenceType::class.java)
            } else {
                null
            }
        } else if (intent.hasExtra("PARAM_EVIDENCE_TYPE")) {
            intent.getSerializableExtra("PARAM_EVIDENCE_TYPE") as? EvidenceType
        } else {
            null
        }
        extra.let { it as? EvidenceType }
    }

    companion object {
        // 伴生对象中的工厂方法
        fun createIntent(context: Context, fullName: String?, evidenceType: EvidenceType?): Intent {
            return Intent(context, EditEvidenceFormActivity::class.java).apply {
                putExtra("PARAM_FULL_NAME", fullName)
                putExtra("PARAM_EVIDENCE_TYPE", evidenceType)
            }
        }
    }
    
    override fun getScreenName(): String {
        return "Profile ConcessionReview Viewed"
    }
    
    /**
     * Opens the help page with an empty title and state.
     */
    fun openHelpCenter() {
        startActivity(
            WebViewActivity.IntentFactory.buildIntent(
                context = this,
                title = "",
                url = "https://help.example/hc/en-us/sections/concession-program",
                state = ""
            )
        )
    }
    
    override val viewModels: List<NeuronViewModel>
        get() = listOf(viewModel)
    
    override fun getLayoutId() = R.layout.activity_edit_evidence
    
    override fun initBackPressedCallback() {
        // Replaces the default back behaviour, so back always asks before leaving.
        onBackPressedDispatcher.addCallback {
            showAreYouSureExitDialog()
        }
    }
    
    /**
     * Runs on each return from the camera, which adds to the shared list, so the grid and button
     * reflect the latest photos. The list is refreshed first because the button state reads the
     * adapter's data.
     */
    override fun onResume() {
        super.onResume()
        refreshMediaList()
        updateSubmitButtonState()
    }
    
    override fun init() {
        initViews()
        observer()
    }
    
    private fun initViews() {
        // 初始化 UI 控件
        bindEvidenceInfo()
        initRecyclerView()
        setOnClickerListener()
    }
    
    private fun initRecyclerView() {
        // 使用 layoutEvidenceCard 中的 RecyclerView
        val layoutManager = GridLayoutManager(this, 3)
        binding.layoutEvidenceCard.rvPhoto.layoutManager = layoutManager
        
        // 设置适配器
        mediaDisplayAdapter = MediaDisplayAdapter().apply {
            onDeleteListener = { entity ->
                deleteMedia(entity)
            }
            
            // A null entity or the add-photo tile opens the camera; any other entity opens the
            // preview.
            onItemClickListener = { mediaEntity ->
                if (mediaEntity != null && !mediaEntity.isAddPhoto) {
                    // 非添加按钮则显示预览
                    showPreviewFragment(mediaEntity)
                } else {
                    // 否则启动相机
                    startCamera()
                }
            }
        }
        
        binding.layoutEvidenceCard.rvPhoto.adapter = mediaDisplayAdapter
    }
    
    private fun observer() {
        // The result value is passed on but not read by onSubmitSuccess.
        observe(viewModel.evidenceFormResult) {
            onSubmitSuccess(it)
        }
        
        observe(viewModel.errors) { error ->
            handleApiError(error)
        }
    }
    
    /**
     * With no evidence type, isCardType counts as false, so one photo is enough here.
     */
    private fun updateSubmitButtonState() {
        // 是否为卡证类
        val isCardType = evidenceType?.isCardType ?: false
        
        // 计算有效媒体文件数量（排除添加按钮）
        val mediaCount = mediaDisplayAdapter.getDataList()?.count { it.path != null } ?: 0
        
        // Example: a card type with one photo gives 1 > 1, false, so submit stays disabled. A null
        // typeName leaves the concession text empty, which also disables it.
        val canSubmit = when {
            // 卡证类：需要两张图片
            isCardType -> mediaCount > 1
            // 非卡证类：只需要一张图片
            else -> mediaCount > 0
        } && binding.layoutEvidenceCard.tvFullName.text.isNotEmpty() && 
             binding.layoutEvidenceCard.tvConcessionName.text.isNotEmpty()
        
        binding.btSubmit.isEnabled = canSubmit
    }
    
    private fun startCamera() {
        AnalyticsTracker2.trackEvent("Profile ConcessionReview AddImage Clicked")
        startActivity(
            CameraHostActivity.newIntent(
                context = this,
                directToCamera = true,
                fullName = fullName,
                evidenceType = evidenceType
            )
        )
    }

    private fun onSubmitSuccess(result: Any?) {
        // Tells EventBus subscribers to reload user info before this screen finishes.
        EventBus.getDefault().post(ReloadUserInfoEvent())

        startActivity(
            SubmitEvidenceSuccessActivity.createIntent(this)
        )
        finish()
    }
    
    /**
     * 刷新媒体列表的RecyclerView
     */
    private fun refreshMediaList() {
        // 没有添加图片项时追加一个
        if (!AppSettings.containsAddPhoto()) {
            // Keeps exactly one add-photo entry in the shared list, so repeated resumes do not add
            // duplicates.
            AppSettings.getMediaList().add(MediaEntity(isAddPhoto = true))
        }
        
        // 达到5张时只显示已有图片
        val list = if (AppSettings.getMediaCount() >= 5) {
            AppSettings.getMediaList().filter { it.path != null }
        } else {
            AppSettings.getMediaList()
        }
        
        mediaDisplayAdapter.setData(list)
        
        // 根据图片数量更新提示
        validateMediaCount(list)
    }
    
    /**
     * 删除指定媒体文件
     */
    private fun deleteMedia(drawable: MediaEntity) {
        // 删除数据
        AppSettings.getMediaList().remove(drawable)
        
        // 删除本地文件
        drawable.path?.let { path ->
            File(path).delete()
        }
        
        // 更新列表
        refreshMediaList()
        
        // 更新提交按钮状态
        updateSubmitButtonState()
    }
    
    /**
     * Counts entries with a path in the displayed list, so the add tile is not counted.
     */
    private fun validateMediaCount(list: List<MediaEntity>) {
        val itemCount = list.count { it.path != null }
        
        when {
            // 非卡证类：只需要1张图片(以上)
            evidenceType?.isCardType == false -> {
                if (itemCount <= 0) {
                    showMissingEvidenceError(getString(R.string.label_missing_supporting_evidence))
                    setPhotoSectionVisible(true)
                } else {
                    // 有图片就隐藏错误
                    binding.layoutEvidenceCard.tvMissEvidence.visibility = View.GONE
                    setPhotoSectionVisible(false)
                }
            }
            // 卡证类：需要2张图片(以上)
            else -> {
                if (itemCount <= 0) {
                    showMissingEvidenceError(getString(R.string.label_missing_phtoto))
                    setPhotoSectionVisible(true)
                } else if (itemCount < 2) {
                    showMissingEvidenceError(getString(R.string.label_missing_phtoto))
                    setPhotoSectionVisible(false)
                } else {
                    // 有足够材料就隐藏错误
                    setPhotoSectionVisible(false)
                    binding.layoutEvidenceCard.tvMissEvidence.visibility = View.GONE
                }
            }
        }
    }

    private fun bindEvidenceInfo() {
        binding.layoutEvidenceCard.tvFullName.text = fullName
        binding.layoutEvidenceCard.tvConcessionName.text = evidenceType?.typeName
    }

    /**
     * Exactly one of the add-photo section and the grid is visible at a time.
     */
    private fun setPhotoSectionVisible(b: Boolean) {
        binding.layoutEvidenceCard.llAddPhoto.visibility = if (b) View.VISIBLE else View.GONE
        binding.layoutEvidenceCard.rvPhoto.visibility = if (b) View.GONE else View.VISIBLE
    }

    private fun showMissingEvidenceError(content: String) {
        binding.layoutEvidenceCard.tvMissEvidence.text = content
        binding.layoutEvidenceCard.tvMissEvidence.visibility = View.VISIBLE
    }
    
    private fun setOnClickerListener() {
        // 添加照片点击事件
        binding.layoutEvidenceCard.llAddPhoto.onClick {
            startCamera()
        }
        
        // 提交按钮点击事件
        binding.btSubmit.onClick {
            AnalyticsTracker2.trackEvent("Profile ConcessionReview Submit Clicked")
            submitEvidence()
        }
    }
    
    private fun showAreYouSureExitDialog() {
        // 显示退出确认对话框
        HomeDialogManager.showAreYouSureExitDialog(this) {
            // 清除缓存的图片
            AppSettings.getMediaList().clear()
            
            // 导航到上传页面
            goToUpload()
        }
    }
    
    private fun showPreviewFragment(mediaItem: MediaEntity) {
        // 显示媒体预览
        AnalyticsTracker2.trackEvent("Profile ConcessionReview Image Clicked")
        val dialog = MediaPreviewFragment.newInstance(mediaItem)
        
        // 设置删除回调
        dialog.onDeleteListener = { drawable ->
            drawable?.let { deleteMedia(it) }
        }
        
        dialog.show(supportFragmentManager, "MediaPreviewFragment")
    }
    
    private fun goToUpload() {
        // 跳转到上传证明页面
        startActivity(UploadEvidenceActivity.createIntent(this))
        // Finishing removes this screen from the back stack, so back from the upload screen does
        // not return here.
        finish()
    }

    private fun submitEvidence() {
        // Returns without any message if the name, type or type name is missing; the disabled
        // button usually prevents this.
        val fullName = fullName ?: return
        val evidenceType = evidenceType ?: return
        val typeName = evidenceType.typeName ?: return
        
        // 收集所有已上传的媒体文件ID
        val submitIds = mutableListOf<String>()
        // Entries without a fileId, such as the add tile or photos with no id yet, are left out,
        // so fewer ids than shown photos may be sent.
        AppSettings.getMediaList().forEach { media ->
            media.fileId?.let { fileId ->
                submitIds.add(fileId)
            }
        }
        
        viewModel.reportEvidenceForm(
            fullName = fullName,
            typeName = typeName,
            imageIds = submitIds
        )
    }
}
