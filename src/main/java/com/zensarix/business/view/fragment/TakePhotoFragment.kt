/*
 * Runs a camera screen for shooting card or document photos. A CameraViewComponent, bound to the
 * view lifecycle, draws the preview and reports captures back through the CameraCallback methods.
 * Each capture updates the gallery thumbnail and opens the preview screen. A two-page ViewPager2
 * drives the tab bar labels. Camera access is requested first and then storage access, and storage
 * access lets the newest image on the device fill the gallery thumbnail. The camera, tabs and
 * click listeners are set up only after the preview view has been posted, and all of these steps
 * read binding, so it must already be assigned.
 */
package com.zensarix.business.view.fragment

import android.Manifest
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.hhyu.neuron.R
import com.zensarix.business.analytics.AnalyticsTracker2
import com.zensarix.business.extension.PermissionExtensions
import com.zensarix.business.extension.setSafeClickListener
import com.zensarix.business.model.CameraType
import com.zensarix.business.model.MediaEntity
import com.zensarix.business.util.AppSettings
import com.zensarix.business.view.component.CameraCallback
import com.zensarix.business.view.component.CameraFace
import com.zensarix.business.view.component.CameraViewComponent
import com.zensarix.business.view.component.HomeDialogManager
import databinding.FragmentTakePhotoBinding
import kotlinx.coroutines.launch
import java.io.File

/**
 * Implements CameraCallback, so the camera component calls back into this fragment for captures
 * and loading state.
 */
class TakePhotoFragment : BaseFragment(), CameraCallback {

    companion object{}

    /**
     * Assigned in onViewCreated, and read by posted runnables, coroutines and callbacks, so any
     * access before then throws.
     */
    private lateinit var binding: FragmentTakePhotoBinding
    private val navArgs by navArgs<TakePhotoFragmentArgs>()
    /**
     * Stays null until the posted initCamera runs, and the calls made through ?. do nothing while
     * it is null.
     */
    private var cameraComponent: CameraViewComponent? = null
    private val layoutRes = R.layout.fragment_take_photo

    /**
     * The list order fixes the page positions: 0 is CARD and 1 is DOCS, and the adapter, tab
     * clicks and page callback all rely on it.
     */
    private val tabs: List<Pair<CameraType, BaseFragment>> = listOf(
        CameraType.CARD to TakeCardPhotoFragment.newInstance(),
        CameraType.DOCS to TakeDocsPhotoFragment.newInstance(),
    )

    private fun getTabTypeLabel(cameraType: CameraType): String = getString(cameraType.typeName)

    override val layoutResId: Int get() {
        return layoutRes
    }

    /**
     * showThumbnail and navToPreview each switch to the UI thread themselves, so this callback may
     * arrive from any thread.
     */
    override fun onPhotoCaptured(file: File) {
        showThumbnail(file.path)

        navToPreview(file.path)
    }

    override fun hideCameraLoading() {
        hideLoading()
    }

    override fun showCameraLoading() {
        showLoading()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passing this as the owner removes the callback with the fragment lifecycle, and since it
        // is created enabled, every back press goes to handleBackPress.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                handleBackPress()
            }
        })
    }

    /**
     * The exit prompt appears only when photos are required and not yet verified. For example,
     * requiredPhotoCount 2 with isPhotoVerified false shows the dialog, while requiredPhotoCount 0
     * finishes the activity at once.
     */
    private fun handleBackPress() {
        val requiredPhotoCount = AppSettings.requiredPhotoCount
        if (requiredPhotoCount > 0 && !AppSettings.isPhotoVerified ) {
            HomeDialogManager.showAreYouSureExitDialog(requireActivity()){
                requireActivity().finish()
            }
        } else {
            requireActivity().finish()
        }
    }

    override fun onResume() {
        super.onResume()

        AnalyticsTracker2.trackEvent("Profile ConcessionCamera Viewed",
            hashMapOf("doc_type" to (if (navArgs.isCard) "card" else "noncard")))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = FragmentTakePhotoBinding.bind(requireView()).apply {
            lifecycleOwner = viewLifecycleOwner
        }
        // Defers the setup until the preview view has been laid out, while the permission request
        // below starts right away.
        binding.cameraPreview.post {
            initCamera()
            initTabs()
            setupClickListeners()
        }

        requestCameraPermission()
    }


    private fun initCamera() {
        val cameraComponent = CameraViewComponent(
            requireActivity(),
            CameraFace.BACK,
            binding.cameraPreview,
            this
        )
        // Observing the view lifecycle lets the component follow the view's start, stop and
        // destroy.
        viewLifecycleOwner.lifecycle.addObserver(cameraComponent)
        this.cameraComponent = cameraComponent
    }


    private fun initTabs() {
        binding.tabLayout.apply {
            leftTextStr = getString(R.string.label_card)
            rightTextStr = getString(R.string.label_docs)

            // Passing false jumps straight to the page without animation, and onPageSelected then
            // refreshes the tab bar.
            leftClickListener = { binding.viewPager.setCurrentItem(0, false) }
            rightClickListener = { binding.viewPager.setCurrentItem(1, false) }
        }

        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = tabs.size
            // Builds a fresh fragment for each position, choosing its class from the CameraType at
            // that index.
            override fun createFragment(position: Int): Fragment =
                if (tabs[position].first == CameraType.CARD) TakeCardPhotoFragment.newInstance() else TakeDocsPhotoFragment.newInstance()
        }

        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // On page 0 only the right arrow shows, and on page 1 only the left. The center
                // text is the selected type's label, applied in a post on the tab bar.
                binding.tabLayout.apply {
                    if (position == 0) {
                        post {
                            leftVisible = false
                            rightVisible = true
                            centerTextStr = getTabTypeLabel(tabs[0].first)
                        }
                    } else {
                        post {
                            leftVisible = true
                            rightVisible = false
                            centerTextStr = getTabTypeLabel(tabs[1].first)

                        }

                    }
                }
            }
        })

        // The starting page comes from the navigation argument: isCard true opens page 0 (card),
        // false opens page 1 (docs).
        if (navArgs.isCard) {
            binding.viewPager.setCurrentItem(0, false)
        } else {
            binding.viewPager.setCurrentItem(1, false)
        }
    }




    /**
     * Exits early without storage access. Sorting by DATE_ADDED DESC puts the newest image in the
     * first row, whose DATA path is shown. A null or empty cursor shows nothing, and use closes
     * the cursor in both cases.
     */
    private fun loadFirstThumbnail() = lifecycleScope.launch {
        val storagePermission = PermissionExtensions.getStoragePermission(requireContext())
        val hasPermission = requestPermissionAccess(storagePermission)
        if (!hasPermission){ return@launch }

        requireContext().contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            null,
            null,
            null,
            "${MediaStore.Images.Media.DATE_ADDED} DESC",
        ).use { cursor ->
            cursor?.moveToFirst()
            if (cursor != null && cursor.count > 0) {
                val path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA))
                path?.let { showThumbnail(it) }
            }
        }
    }

    private fun showThumbnail(path: String) {
        requireActivity().runOnUiThread {
            // The gallery icon is used as both placeholder and error image, and the image is
            // center-cropped before its corners are rounded by the dp_8 dimension.
            Glide.with(requireContext())
                .load(path)
                .placeholder(R.mipmap.ic_gallery)
                .error(R.mipmap.ic_gallery)
                .transform(CenterCrop(), RoundedCorners(resources.getDimensionPixelSize(R.dimen.dp_8)))
                .into(binding.gallery)
        }
    }

    private fun navToPreview(path: String) {
        requireActivity().runOnUiThread {
            findNavController().navigate(TakePhotoDirections.toPreview(MediaEntity(path = path)))
        }
    }

    /**
     * Navigation happens only when storage ends up granted. The thumbnail is reloaded first, and
     * withStarted holds the navigate call until the lifecycle is at least STARTED.
     */
    private fun navToChosePhotoFragment() = lifecycleScope.launch {
        baseActivity.requestPhotoLibraryAccess()

        if (PermissionExtensions.isStorageGranted(requireContext())) {
            loadFirstThumbnail()

            lifecycle.withStarted {
                val action = TakePhotoDirections.navToChosePhotoAction()
                findNavController().navigate(action)
            }
        }
    }

    private fun navToHowToTakePhotoFragment()= lifecycleScope.launch {
        // Waiting for STARTED keeps the navigation from running while the fragment is stopped.
        lifecycle.withStarted {
            val action = TakePhotoDirections.navToHowToTakePhotoAction(navArgs.isCard)
            findNavController().navigate(action)
        }
    }

    private fun setupClickListeners() {
        // Capture, gallery and instructions pass a throttleTime of 1000, while torch and back use
        // the listener's default.
        binding.capture.setSafeClickListener(throttleTime = 1000) {
            cameraComponent?.takePhoto()
        }

        binding.gallery.setSafeClickListener(throttleTime = 1000){
            navToChosePhotoFragment()
        }

        binding.torch.setSafeClickListener {
            cameraComponent?.toggleTorch(binding.torch)
        }

        binding.back.setSafeClickListener {
            handleBackPress()
        }

        binding.instructions.setSafeClickListener(throttleTime = 1000){
            navToHowToTakePhotoFragment()
        }

        // Lets the no-access overlay ask for camera access again and refresh the controls with the
        // result.
        binding.cameraAccess.requestPermission = {
            lifecycleScope.launch {
                val cameraAccess = baseActivity.requestCameraAccess()
                setCameraAccessible(cameraAccess)
            }
        }
    }

    /**
     * Camera access is resolved and applied to the UI before storage is requested, and the
     * thumbnail loads only if storage is granted.
     */
    private fun requestCameraPermission() = lifecycleScope.launch{
        val hasCameraAccess= requestPermissionAccess(Manifest.permission.CAMERA)
        setCameraAccessible(hasCameraAccess)
        val storagePermission = PermissionExtensions.getStoragePermission(requireContext())
        requestPermissionAccess(storagePermission)
        if (PermissionExtensions.isStorageGranted(requireContext())) {
            loadFirstThumbnail()
        }
    }

    private fun setCameraAccessible(cameraAccessible: Boolean){
        binding.apply {
            // The overlay shows only when access is missing. The preview, capture and torch follow
            // the opposite state, so none of them can be used without camera access.
            cameraAccess.isVisible = !cameraAccessible
            cameraAccess.isRationale = hasPermissions(Manifest.permission.CAMERA)
            cameraPreview.isVisible = cameraAccessible
            capture.isEnabled = cameraAccessible
            torch.isEnabled = cameraAccessible
        }
    }
}
