/*
 * Presents a feedback form whose subjects, field definitions and trips come from
 * FeedbackViewModel, and sends the filled-in values back as a FeedbackRequest. Each subject
 * becomes a radio button, and checking one builds a column of FeedbackWidget views from
 * FeedbackWidgetFactory. The widgets list, the trips cache and uploadImageIds are shared state: a
 * subject change clears the widgets, a trip-select widget's choice drives every widget's
 * visibility, and the attached-image widget receives server ids for photos uploaded through
 * PhotoManageViewModel. A chat menu item appears once Zendesk initializes; it requests a token,
 * then opens messaging tagged with country, city, language and user.
 */
package com.zensarix.business.ui.feedback

import com.zensarix.business.extension.setEnable
import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.activity.viewModels
import androidx.core.net.toUri
import androidx.core.view.MenuProvider
import androidx.core.view.forEach
import androidx.lifecycle.lifecycleScope
import com.hhyu.neuron.R
import com.zensarix.business.analytics.LeanplumMgr
import com.zensarix.business.extension.getFileUri
import com.zensarix.business.extension.launchFrom
import com.zensarix.business.extension.observe
import com.zensarix.business.extension.dialNumber
import com.zensarix.business.model.FeedbackData
import com.zensarix.business.model.FeedbackSubject
import com.zensarix.business.model.FeedbackTrip
import com.zensarix.business.network.request.FeedbackRequest
import com.zensarix.business.network.request.FeedbackRequestItem
import com.zensarix.business.security.Secrets
import com.zensarix.business.ui.feedback.bad.parking.BadParkingActivity
import com.zensarix.business.ui.feedback.malfunction.MalfunctionTripActivity
import com.zensarix.business.util.CompressionSettings
import com.zensarix.business.util.CountryMgr
import com.zensarix.business.util.CurrencyFormatter
import com.zensarix.business.util.DeviceInfo
import com.zensarix.business.util.KeyboardUtil
import com.zensarix.business.util.SharedPreferenceMgr
import com.zensarix.business.util.TripHelper
import com.zensarix.business.util.buildDeepLinkIntent
import com.zensarix.business.util.isDeepLink
import com.zensarix.business.util.parseDeepLink
import com.zensarix.business.view.activity.NeuronViewModelBaseActivity
import com.zensarix.business.view.activity.WebViewActivity
import com.zensarix.business.view.component.HomeDialogManager
import com.zensarix.business.view.fragment.AlertDialogFactory
import com.zensarix.business.view.uikit.AttachImageWidgetListener
import com.zensarix.business.view.uikit.AttachedImageWidget
import com.zensarix.business.view.uikit.FeedbackSubmitButtonListener
import com.zensarix.business.view.uikit.FeedbackWidget
import com.zensarix.business.view.uikit.FeedbackWidgetFactory
import com.zensarix.business.view.uikit.FlowRadioGroup
import com.zensarix.business.view.uikit.IncidentTextViewListener
import com.zensarix.business.view.uikit.TripSelectWidget
import com.zensarix.business.viewmodels.NeuronViewModel
import com.zensarix.business.viewmodels.PhotoManageViewModel
import databinding.ActivityFeedbackBinding
import java.io.File
import java.io.FileOutputStream
import java.util.Locale
import com.zensarix.business.util.KeyboardChangeDetector
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import com.zensarix.business.util.Logger
import zendesk.android.Zendesk
import zendesk.android.messaging.Messaging
import zendesk.android.messaging.MessagingDelegate
import zendesk.android.messaging.UrlSource
import zendesk.messaging.android.DefaultMessagingFactory

/**
 * Listens to the subject radio buttons, to keyboard open and close events, and to attach and
 * delete requests from the image widget.
 */
class FeedbackActivity : NeuronViewModelBaseActivity(),
    CompoundButton.OnCheckedChangeListener, KeyboardChangeDetector.Listener, AttachImageWidgetListener {
    override fun getLayoutId(): Int =
        R.layout.activity_feedback

    override fun getScreenName() = "feedback_screen"

    /**
     * Binds to the view with id root in the current content, so it must not be read before that
     * layout is in place; the lifecycle owner lets LiveData expressions in the layout update.
     */
    private val binding: ActivityFeedbackBinding by lazy {
        ActivityFeedbackBinding.bind(findViewById<View>(R.id.root))
            .apply {
                setLifecycleOwner(this@FeedbackActivity)
            }
    }

    private val viewModel: FeedbackViewModel by viewModels()

    private val photoViewModel: PhotoManageViewModel by viewModels()

    /**
     * Only the feedback view model is listed here; photoViewModel is not part of this list.
     */
    override val viewModels: List<NeuronViewModel>
        get() = listOf(viewModel)
    /**
     * The last checked subject button; submitFeedback reads its tag to get the subject.
     */
    private var selectedButton: RadioButton? = null
    /**
     * Config from the latest feedback data, searched by key when a button is checked.
     */
    private var subjects: List<FeedbackSubject>? = null
    /**
     * Trips cache; while it is non-empty, a newly built form reuses it instead of fetching again.
     */
    private val trips = mutableListOf<FeedbackTrip>()
    /**
     * Copied into each widget created by addWidgetsBySubject.
     */
    private var requiredTitle: String? = null
    /**
     * Holds widgets in the same order they were added to widgetContainer, and resetSubjectWidgets
     * clears both together.
     */
    private val widgets = mutableListOf<FeedbackWidget>()
    private var keyboardDetector: KeyboardChangeDetector? = null
    /**
     * Path of the file most recently created for camera output; it stays empty until a camera
     * intent is first built.
     */
    private var cameraImagePath: String = ""
    /**
     * Server image ids in upload-completion order, which deleteImage relies on to match the
     * widget's image indexes.
     */
    private var uploadImageIds: ArrayList<String> = arrayListOf()

    /**
     * Observers are registered before loadFeedbackData so the config response reaches
     * populateSubjects.
     */
    override fun init() {
        initBinding()
        initZendesk()
        setupKeyboardDetector()
        initObservers()
        loadFeedbackData()
    }

    override fun onKeyboardChanged(
        isOpen: Boolean,
        keyboardHeight: Int
    ) {
        // Scrolls the form down by the keyboard height, e.g. an 800 px keyboard gives scrollTo(0,
        // 800); closing the keyboard leaves the scroll position unchanged.
        if (isOpen) {
            binding.scrollView.scrollTo(
                0,
                keyboardHeight
            )
        }
    }

    override fun attachImage() {
        // Runs in lifecycleScope because the permission prompt and the activity result both
        // suspend; both are cancelled if the activity is destroyed.
        lifecycleScope.launch {
            val intents = getImageIntents()
            if (intents.isEmpty()) return@launch
            // The first intent becomes the chooser target and the rest are initial intents. With
            // camera permission, the camera is the target and the gallery is the extra; without
            // it, the gallery is the target with an empty extra array.
            val chooser = Intent.createChooser(intents.first(), "")
                .putExtra(Intent.EXTRA_INITIAL_INTENTS, intents.drop(1).toTypedArray())
            val result = requestActivityResult(chooser)
            if (result.resultCode != Activity.RESULT_OK) return@launch
            // A null uri is passed on as well; it means the camera wrote to its EXTRA_OUTPUT file,
            // which attachBitmapFromUri reads through cameraImagePath.
            result.data?.data.let { attachBitmapFromUri(it) }
        }
    }

    override fun deleteImage(uri: Uri) {
        // Removal happens only inside the confirmation callback.
        HomeDialogManager.showRemoveAttachImageDialog(this@FeedbackActivity) {
            val imageWidget = widgets.filterIsInstance<AttachedImageWidget>().firstOrNull()
            if (imageWidget != null) {
                // Drops the id at the index the widget reports, e.g. ids [a, b, c] with index 1
                // become [a, c]. The size check skips removal when no id exists yet at that
                // position.
                val index = imageWidget.removeAttachImage(uri)
                if (uploadImageIds.size - 1 >= index) {
                    uploadImageIds.removeAt(index)
                    imageWidget.uploadImageIds = uploadImageIds
                }
            }
        }
    }

    private fun initBinding() {
        setupIncidentView()
    }

    /**
     * Called for both checking and unchecking of every subject button.
     */
    override fun onCheckedChanged(
        buttonView: CompoundButton?,
        isChecked: Boolean
    ) {
        val subject = buttonView?.tag as? FeedbackSubject
        // These two subject keys open separate screens instead of building inline widgets. The
        // form is cleared, the button is unchecked and submit is hidden before the screen starts.
        if (subject?.key == "PARKING_BAD") {
            resetSubjectWidgets()
            buttonView?.isChecked = false
            binding.submit.visibility = View.GONE
            startActivity(BadParkingActivity.createIntent(this@FeedbackActivity))
            return
        }
        if (subject?.key == "SCOOTER_BREAKDOWN") {
            resetSubjectWidgets()
            buttonView?.isChecked = false
            binding.submit.visibility = View.GONE
            startActivity(MalfunctionTripActivity.createIntent(this@FeedbackActivity))
            return
        }
        // Uncheck events fall through here, so only the newly checked button rebuilds the form.
        if (isChecked) {
            // The incident subject is recognised by its displayed title, so the server title must
            // match this text exactly.
            binding.submit.isIncidentReportSubject = buttonView?.text == "Incident report"
            // The first time a subject is chosen, submit appears disabled; updateSubmitState
            // enables it later.
            if (binding.submit.visibility == View.GONE) {
                binding.submit.setEnable(false)
                binding.submit.visibility = View.VISIBLE
            }
            resetSubjectWidgets()
            selectedButton = buttonView as RadioButton
            // If no subject matches the key, addWidgetsBySubject receives null and adds nothing.
            val findSubject = subjects?.find { it.key == subject?.key }
            addWidgetsBySubject(findSubject)
        }
    }

    /**
     * Resets the process-wide Zendesk state: tags and fields are cleared, and the delegate is
     * replaced with one that holds no reference to this activity. The logout runs in a fresh
     * main-thread scope because lifecycleScope is cancelled at destroy.
     */
    override fun onDestroy() {
        super.onDestroy()
        keyboardDetector?.release()
        Zendesk.instance.messaging.clearConversationTags()
        Zendesk.instance.messaging.clearConversationFields()
        Messaging.setDelegate(object : MessagingDelegate() {})
        CoroutineScope(Dispatchers.Main).launch {
            Zendesk.instance.logoutUser()
        }
    }

    /**
     * Any touch that reaches the activity unconsumed by a child view hides the keyboard.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        KeyboardUtil.hideKeyboard(binding.scrollView)
        return super.onTouchEvent(event)
    }

    /**
     * Suspends on the camera permission prompt; the camera intent is offered only if permission is
     * granted, and the gallery is always offered.
     */
    private suspend fun getImageIntents(): List<Intent> {
        val isCameraPermissionGranted = this@FeedbackActivity.requestPermissionAccess(
            Manifest.permission.CAMERA,
            title = R.string.camera_access_title,
            description = R.string.camera_access_desc
        )
        val galleryIntent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        if (isCameraPermissionGranted) {
            val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            cameraIntent.putExtra("return-data", true)
            // createImageFile runs every time this list is built, so cameraImagePath is replaced
            // even if the user then picks the gallery.
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, getFileUri(createImageFile()))
            return listOf(cameraIntent, galleryIntent)
        }
        return listOf(galleryIntent)
    }

    // Remembers the path so the camera result can be read back when no uri is returned
    private fun createImageFile(): File {
        val output =
            File(
                CompressionSettings.cacheFolder(),
                "IMG_" + System.currentTimeMillis() + ".jpg"
            )
        cameraImagePath = output.absolutePath
        return output
    }

    /**
     * Uses the gallery uri when one is given, otherwise the camera file if it exists; if neither
     * yields a bitmap, nothing is attached. The bitmap is re-encoded to a new cache JPEG, which is
     * shown in the widget and uploaded.
     */
    private fun attachBitmapFromUri(croppedUri: Uri?) {
        val bitmap = if (croppedUri != null)
            MediaStore.Images.Media.getBitmap(this.contentResolver, croppedUri)
        else {
            val file = File(cameraImagePath)
            var bd: Bitmap? = null
            if (file.exists()) {
                val uri = file.toUri()
                bd = MediaStore.Images.Media.getBitmap(this.contentResolver, uri)
            }
            bd
        }
        if (bitmap == null) return
        val pendingPhoto = saveBitmapToFile(bitmap)
        // Without an attached-image widget in the current form, nothing is shown or uploaded.
        val imageWidget = widgets.filterIsInstance<AttachedImageWidget>().firstOrNull() ?: return
        imageWidget.imageUrl = pendingPhoto.toUri()
        // The upload result arrives in observePhotoUpload, which stores the id and deletes this
        // compressed file.
        photoViewModel.uploadPhoto(pendingPhoto.absolutePath)
    }

    private fun setupMenu() {
        // Called from the Zendesk success callback, so the chat item needs both a successful init
        // and either an active trip or a logged-in user.
        if (TripHelper.isInTrip() || DeviceInfo.isUserLogin()) {
            addMenuProvider(object : MenuProvider {
                override fun onCreateMenu(
                    menu: Menu,
                    menuInflater: MenuInflater
                ) {
                    menuInflater.inflate(R.menu.feedback_menu, menu)
                }

                override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                    return if (menuItem.itemId == R.id.menu_item_chat) {
                        // Chat opens indirectly: the token request leads to zendeskLoginResult,
                        // which observeOpenChat handles.
                        viewModel.requestMessagingJwtToken()
                        return true
                    } else {
                        false
                    }
                }
            }, this)
        }
    }

    /**
     * Builds one new FlowRadioGroup from the config and appends it to subjectContainer. The title
     * is made visible even when data is null.
     */
    private fun populateSubjects(data: FeedbackData?) {
        subjects = data?.config
        binding.categoryTitle.text = data?.topTitle
        binding.categoryTitle.visibility = View.VISIBLE
        requiredTitle = data?.requiredTitle
        val radioGroup = FlowRadioGroup(this)
        val layoutParams =
            RadioGroup.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
        layoutParams.bottomMargin = resources.getDimension(R.dimen.space_normal).toInt()
        radioGroup.apply {
            this.layoutParams = layoutParams
        }
        data?.config?.forEach {
            // Inflated without a parent, so the layout params are set explicitly below.
            val radioButton =
                this.layoutInflater.inflate(R.layout.layout_feedback_radio_button, null) as RadioButton
            radioButton.apply {
                text = it.title
                // The tag carries the whole FeedbackSubject, which onCheckedChanged and
                // submitFeedback read back.
                tag = it
                id = it.id.toInt()
                val rbLP =
                    RadioGroup.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                rbLP.marginEnd = resources.getDimension(R.dimen.space_normal).toInt()
                rbLP.bottomMargin = resources.getDimension(R.dimen.space_middle).toInt()
                this.layoutParams = rbLP
                // Each button reports to this activity, which handles navigation and form
                // building.
                setOnCheckedChangeListener(this@FeedbackActivity)
            }
            radioGroup.addView(radioButton)
        }
        binding.subjectContainer.addView(radioGroup)
    }

    /**
     * A null argument keeps the cached trips and only re-pushes them. The same list instance is
     * shared with every trip widget, and visibility is then recomputed.
     */
    private fun applyTrips(tripsData: List<FeedbackTrip>?) {
        tripsData?.let {
            trips.clear()
            trips.addAll(it)
        }
        widgets.filterIsInstance<TripSelectWidget>().forEach { widget ->
            widget.feedbackTrips = trips
        }
        updateTripSelection()
    }

    /**
     * The response arrives through the feedbackData observer.
     */
    private fun loadFeedbackData() {
        viewModel.getFeedbackConfig()
    }

    /**
     * Does nothing without a selected subject. Only visible widgets with a non-null value become
     * request items.
     */
    private fun submitFeedback() {
        val subject = selectedButton?.tag as? FeedbackSubject ?: return
        val subjectId = subject.id
        val widgetFeedbackData = widgets.filter { it.isVisibility() }.filter { it.getWidgetValue() != null }
        val items = widgetFeedbackData.map {
            val widgetValue = it.getWidgetValue()
            // Lists become arrays, Longs stay numeric, and anything else is sent as its string,
            // e.g. a two-element list becomes a two-element array, 5L stays 5L, and a Boolean true
            // becomes "true".
            FeedbackRequestItem(
                type = it.getType(),
                value = if (widgetValue is List<*>) widgetValue.toTypedArray() else if (widgetValue is Long) widgetValue else widgetValue.toString(),
                key = it.getKey()
            )
        }

        viewModel.sendFeedback(
            FeedbackRequest(subjectId, items)
        )
    }

    private fun observeFeedbackData() {
        observe(viewModel.feedbackData) { data ->
            populateSubjects(data)
        }
    }

    private fun observeFeedbackSubmission() {
        observe(viewModel.feedbackSubmitted) { submitted ->
            if (submitted == true) {
                showSubmittedDialog()
            }
        }
    }

    private fun observeApiError() {
        observe(viewModel.errors) {
            handleApiError(it)
        }
    }

    private fun observePhotoUpload() {
        // Records the server id, then deletes the local compressed copy at imagePath.
        photoViewModel.getUploadedFileLiveData().observe(this) { file ->
            file?.id?.let { addUploadedImageId(it) }
            file?.imagePath?.let { File(it).delete() }
        }
    }

    private fun observeOpenChat() {
        // Any login result opens messaging; tags are set first so the conversation carries them.
        observe(viewModel.zendeskLoginResult) {
            setupZendeskTags()
            Zendesk.instance.messaging.showMessaging(this)
        }
    }

    private fun setupListeners() {
        // The submit button and the incident view both expose the same number-dial action.
        binding.submit.listener = object : FeedbackSubmitButtonListener {
            override fun onSubmitClicked() {
                submitFeedback()
            }

            override fun onZegoNumberClicked(zegoNumber: String) {
                zegoNumber.dialZegoNumber()
            }
        }
        binding.incidentView.listener = object : IncidentTextViewListener {
            override fun onIncidentReportClicked() {
                // Checks the incident subject's button, which then goes through onCheckedChanged
                // like a manual tap.
                selectIncidentReport()
            }

            override fun onZegoNumberClicked(zegoNumber: String) {
                zegoNumber.dialZegoNumber()
            }
        }
    }

    private fun loadTripData() {
        viewModel.getFeedbackTrips()
    }

    private fun observeTripData() {
        observe(viewModel.feedbackTripsData) { result ->
            applyTrips(result)
        }
    }

    /**
     * The factory may return null, and those configs are skipped. Each widget gets its required
     * flag, title, data and change callback before it is added to the container and the list.
     */
    private fun addWidgetsBySubject(subject: FeedbackSubject?) {
        subject?.widgets?.forEach {
            val feedbackWidget = FeedbackWidgetFactory.providerWidget(this, it).also { widget ->
                if (widget is AttachedImageWidget) {
                    widget.listener = this
                }
            }
            feedbackWidget?.apply {
                isRequired = it.required
                requiredTitle = this@FeedbackActivity.requiredTitle
                data = it
                setContentChange { contentChangedWidget ->
                    updateSubmitState(contentChangedWidget)
                }
            }
            feedbackWidget?.let { fw ->
                binding.widgetContainer.addView(fw)
                widgets.add(fw)
            }
        }
        // Trips matter only when the new form has a trip widget: they are fetched if the cache is
        // empty, otherwise the cached list is reapplied.
        if (widgets.any { it is TripSelectWidget }) {
            if (trips.size == 0) {
                loadTripData()
            } else {
                applyTrips(null)
            }
        }
    }

    /**
     * Hidden widgets are ignored, e.g. 3 visible with 2 valid keeps submit disabled. With no
     * visible widgets, 0 equals 0 and submit is enabled.
     */
    private fun updateSubmitState(feedbackWidget: FeedbackWidget) {
        if (feedbackWidget is TripSelectWidget) {
            updateTripSelection()
        }
        val visibleWidgets = widgets.filter { it.isVisibility() }
        val validCount = visibleWidgets.count { it.isValidate() }
        binding.submit.setEnable(validCount == visibleWidgets.size)
    }

    /**
     * Takes the selection of the first trip widget, or null if there is none or nothing is picked,
     * and lets every widget decide its own visibility from it.
     */
    private fun updateTripSelection() {
        val trip =
            widgets.filterIsInstance<TripSelectWidget>()
                .firstOrNull()?.selectedFeedbackTrip
        widgets.forEach {
            it.setVisibility(trip)
        }
    }

    /**
     * Also deletes the camera file, since its content has already been re-encoded and uploaded.
     */
    private fun addUploadedImageId(imageId: String) {
        val imageWidget = widgets.filterIsInstance<AttachedImageWidget>().firstOrNull()
        uploadImageIds.add(imageId)
        imageWidget?.uploadImageIds = uploadImageIds
        val file = File(cameraImagePath)
        if (file.exists()) {
            file.delete()
        }
    }

    /**
     * Builds tags such as "country_" plus the formatted, lowercased country name. The city falls
     * back to "Unknown", and with no stored user the uid tag becomes "uid_null".
     */
    private fun setupZendeskTags() {
        val user = SharedPreferenceMgr.instance.getUser()
        val city = user?.city ?: "Unknown"
        val countryTag = "country_" + CurrencyFormatter.formatTag(CountryMgr.instance.countryName)
            .lowercase(Locale.getDefault())
        val cityTag = "city_" + CurrencyFormatter.formatTag(city).lowercase(Locale.getDefault())
        val languageTag = "language_" + CurrencyFormatter.languageCode()
        val tags = listOf(countryTag, cityTag, languageTag, "uid_" + user?.id.toString())
        // Only the last pending trip is used; without one, no conversation field is set.
        TripHelper.getPendingTrips()?.lastOrNull()?.trip?.let { trip ->
            // Conversation field holding the vehicle QR code
            Zendesk.instance.messaging.setConversationFields(
                mapOf("25249544257177" to trip.vehicle?.qrCode.toString())
            )
        }
        Zendesk.instance.messaging.setConversationTags(tags)
    }

    /**
     * Initialization completes asynchronously and only success adds the menu; the URL delegate is
     * installed right away either way.
     */
    private fun initZendesk() {
        Zendesk.initialize(
            this,
            Secrets.getZendeskMessagingChannelId(),
            { _ ->
                Logger.log("Zendesk Initialization successful")
                setupMenu()
            },
            { error ->
                Logger.e(
                    error,
                    "Zendesk Initialization failed"
                )
            },
            DefaultMessagingFactory()
        )
        Messaging.setDelegate(object : MessagingDelegate() {
            // Every URL tapped in messaging is handled here: deep links open in-app, other URLs
            // open in WebViewActivity. Both branches return false so the SDK does not also open
            // the URL.
            override fun shouldHandleUrl(
                url: String,
                urlSource: UrlSource
            ): Boolean {
                if (url.isDeepLink()) {
                    val deepLink = url.parseDeepLink()
                    deepLink?.let {
                        // Only the idx query parameter is forwarded; when it is absent, the extras
                        // map is null.
                        val idx = Uri.parse(url).getQueryParameter("idx")
                        val deeplinkIntent =
                            it.buildDeepLinkIntent(
                                this@FeedbackActivity,
                                idx?.let { value -> mapOf("idx" to value) }
                            )
                        deeplinkIntent?.launchFrom(this@FeedbackActivity)
                    }
                    return false
                } else {
                    this@FeedbackActivity.startActivity(
                        WebViewActivity.buildIntent(
                            context = this@FeedbackActivity,
                            url = url
                        )
                    )
                    return false
                }
            }
        })
    }

    private fun setupKeyboardDetector() {
        keyboardDetector = KeyboardChangeDetector(this).also {
            it.setListener(this@FeedbackActivity)
        }
    }

    private fun setupIncidentView() {
        // The incident view is shown only for country code GB, but listeners are attached in both
        // cases.
        if (CountryMgr.instance.countryCode == "GB") {
            binding.incidentView.initView()
            binding.incidentView.visibility = View.VISIBLE
        } else {
            binding.incidentView.visibility = View.GONE
        }
        setupListeners()
    }

    private fun initObservers() {
        observeFeedbackData()
        observeTripData()
        observeFeedbackSubmission()
        observeApiError()
        observePhotoUpload()
        observeOpenChat()
    }

    /**
     * Clearing the widgets also disables submit until a new form validates.
     */
    private fun resetSubjectWidgets() {
        binding.submit.setEnable(false)
        binding.widgetContainer.removeAllViews()
        widgets.clear()
    }

    /**
     * Writes a new timestamped JPEG at quality 50 into the cache folder on each call.
     */
    private fun saveBitmapToFile(bitmap: Bitmap): File {
        val output =
            File(
                CompressionSettings.cacheFolder(),
                "IMG_" + System.currentTimeMillis() + ".jpg"
            )
        val fos = FileOutputStream(output)
        bitmap.compress(
            Bitmap.CompressFormat.JPEG,
            50,
            fos
        )
        fos.flush()
        fos.close()
        return output
    }

    /**
     * Reached only from the submitted dialog's OK button.
     */
    private fun onSubmittedDialogOk() {
        finish()
    }

    /**
     * Tracks the click event before dialing the number.
     */
    private fun String.dialZegoNumber() {
        LeanplumMgr.instance.trackEvent("click_help_zego_phone_success")
        this@FeedbackActivity.dialNumber(this)
    }

    /**
     * The dialog cannot be cancelled, so the only way out is OK, which finishes the activity. The
     * event is tracked when the dialog is shown.
     */
    private fun showSubmittedDialog() {
        AlertDialogFactory.Builder(this@FeedbackActivity).apply {
            setCancelable(false)
            setMessage(R.string.feedback_submitted)
            setPositiveButton(this@FeedbackActivity.getString(R.string.label_ok)) {
                onSubmittedDialogOk()
            }
            create().show()
        }

        LeanplumMgr.instance.trackEvent("new_feedback")
    }

    /**
     * Finds the button by its title text inside the FlowRadioGroup and stops at the first match;
     * if nothing matches, nothing is checked.
     */
    private fun selectIncidentReport() {
        binding.subjectContainer.forEach {
            if (it is FlowRadioGroup) {
                it.forEach { view ->
                    if (view is RadioButton) {
                        if (view.text == "Incident report") {
                            view.isChecked = true
                            return
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * A plain explicit intent with no extras.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, FeedbackActivity::class.java)
        }
    }
}
