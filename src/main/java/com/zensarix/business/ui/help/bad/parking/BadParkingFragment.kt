/*
 * Scans a vehicle QR code and asks BadParkingViewModel to verify it. A verified code opens the
 * bad-parking report page for that code and closes the screen. A rejected or unreadable code shows
 * the invalid-vehicle dialog, and closing the dialog restarts scanning. Scanning runs only while
 * the fragment is resumed, and the scanner is released with the view.
 */
package com.zensarix.business.ui.help.bad.parking

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.hhyu.neuron.R
import com.zensarix.business.extension.observe
import com.zensarix.business.extension.setSafeClickListener
import com.zensarix.business.ui.feedback.bad.parking.BadParkingViewModel
import com.zensarix.business.util.HelpLinkProvider
import com.zensarix.business.view.activity.NeuronWebViewActivity
import com.zensarix.business.view.component.HomeDialogManager
import com.zensarix.business.view.component.QrCodeScanner
import com.zensarix.business.view.fragment.BaseFragment
import databinding.FragmentBadParkingBinding
import dagger.hilt.android.AndroidEntryPoint

/**
 * Scans the QR code of a badly parked vehicle. A code the server accepts opens the bad-parking
 * report page for that vehicle in NeuronWebViewActivity; any other code shows the
 * invalid-vehicle dialog and scanning resumes when it is closed.
 */
@AndroidEntryPoint(BaseFragment::class)
class BadParkingFragment : Hilt_BadParkingFragment() {

    companion object {
        fun newInstance() = BadParkingFragment()
    }

    override val layoutResId: Int = R.layout.fragment_bad_parking

    /**
     * Binds on first use through requireView, so it must not be read before the view exists.
     */
    private val binding by lazy { FragmentBadParkingBinding.bind(requireView()) }

    private val viewModel: BadParkingViewModel by viewModels()

    private lateinit var scanner: QrCodeScanner
    /**
     * Keeps the last code sent for verification, because the result observed below carries only a
     * verdict.
     */
    private var scannedCode: String? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.back.setSafeClickListener {
            requireActivity().finish()
        }

        scanner = QrCodeScanner(requireContext(), viewLifecycleOwner, binding.scanView).apply {
            setOnScanListener { code ->
                if (code == null) {
                    showInvalidVehicleQrCode()
                } else {
                    scannedCode = code
                    viewModel.verifyQrCode(code)
                }
            }
            initCamera()
        }

        // The page opens only when the verdict is true and a code was stored. A false or null
        // verdict shows the dialog instead.
        observe(viewModel.validationResult) { verified ->
            val code = scannedCode
            if (verified == true && code != null) {
                startActivity(
                    NeuronWebViewActivity.createIntent(
                        requireContext(),
                        getString(R.string.label_bad_parking),
                        HelpLinkProvider.getBadParkingReportUrl(code),
                        showBack = true
                    )
                )
                // Finishing the activity means going back from the report page does not return to
                // the scanner.
                requireActivity().finish()
            } else {
                showInvalidVehicleQrCode()
            }
        }
        observe(viewModel.errors) {
            handleApiError(it)
            // After an API error, scanning restarts so the rider can try again.
            scanner.startScan()
        }
    }

    override fun onResume() {
        super.onResume()
        // Scanning starts again each time the fragment comes back to the foreground.
        scanner.startScan()
    }

    override fun onPause() {
        super.onPause()
        // Scanning stops whenever the fragment leaves the foreground.
        scanner.stopScan()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The scanner was built for this view's lifecycle, so it is released together with the
        // view.
        scanner.release()
    }

    private fun showInvalidVehicleQrCode() {
        // The dialog's close callback restarts scanning.
        HomeDialogManager.showInvalidVehicleQrDialog(requireActivity()) {
            scanner.startScan()
        }
    }
}
