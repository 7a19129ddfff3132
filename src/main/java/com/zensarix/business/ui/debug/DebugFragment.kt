/*
 * Debug screen that prints build, locale, user, device-ID and screen details above a list of named
 * debug actions that open pickers, navigate, or show dialogs. A tapped row's name goes from the
 * adapter to the debugFeatures map, whose lambda runs the action. The country and city pickers
 * refresh the info text when they return RESULT_OK. onViewCreated must set the binding before
 * showDeviceInfo or setupRecyclerView run, because both go through getBinding.
 */
package com.zensarix.business.ui.debug

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import com.hhyu.neuron.R
import com.leanplum.Leanplum
import com.zensarix.business.util.CityConfigMgr
import com.zensarix.business.util.CountryMgr
import com.zensarix.business.util.DeviceIdMgr
import com.zensarix.business.util.DeviceInfo
import com.zensarix.business.util.SharedPreferenceMgr
import databinding.FragmentDebugBinding
import java.util.TimeZone

class DebugFragment : BaseDebugFragment() {

    override val layoutResId: Int = R.layout.fragment_debug

    private var binding: FragmentDebugBinding? = null
    /**
     * Throws IllegalArgumentException if called before onViewCreated sets binding, and reattaches
     * the view lifecycle owner on every access.
     */
    private fun getBinding(): FragmentDebugBinding {
        val current = requireNotNull(binding)
        current.setLifecycleOwner(viewLifecycleOwner)
        return current
    }

    private val featureAdapter: DebugFeatureAdapter by lazy {
        DebugFeatureAdapter().apply {
            // A name with no key in debugFeatures does nothing, so each row label must match a map
            // key exactly.
            clickListener = { featureName ->
                debugFeatures[featureName]?.invoke()
            }
        }
    }

    /**
     * mapOf keeps insertion order, and setupRecyclerView relies on that: the first two keys are
     * the only rows shown outside debug mode.
     */
    private val debugFeatures: Map<String, () -> Unit> by lazy {
        mapOf(
            "Choose Country" to {
                // The info text shows the chosen country, so it is rebuilt only after a successful
                // pick; a cancelled picker leaves it as it was.
                launchActivityForResult(CountryListActivity.createIntent(requireActivity())) {
                    if (it.resultCode == Activity.RESULT_OK) {
                        showDeviceInfo()
                    }
                }
            },
            "Choose City" to {
                launchActivityForResult(CityListActivity.createIntent(requireActivity())) {
                    if (it.resultCode == Activity.RESULT_OK) {
                        showDeviceInfo()
                    }
                }
            },
            "Configurations" to {
                // These are destination IDs in the nav graph; navigating to one the current graph
                // does not contain throws at tap time.
                findNavController().navigate(R.id.configurationFragment)
            },
            "Debug Tool" to {
                findNavController().navigate(R.id.debugToolFragment)
            },
            "UI test" to {
                val dialog = DebugUiDialog.newInstance()
                // Shown through the child fragment manager, so the dialog is tied to this
                // fragment's lifecycle.
                dialog.show(childFragmentManager, "DebugUiDialog")
            },
            "Leanplum Test" to {
                val dialog = LeanplumTestDialog.create()
                dialog.show(childFragmentManager, "LeanplumTestDialog")
            },
            "Debug ble" to {
                findNavController().navigate(R.id.debugBleFragment)
            },
            "Debug Lottie files" to {
                findNavController().navigate(R.id.debugLottieFragment)
            },
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentDebugBinding.bind(requireView())

        showDeviceInfo()
        setupRecyclerView()
    }

    private fun showDeviceInfo() {

        val metrics = resources.displayMetrics
        val oneDp = resources.getDimension(R.dimen.dp_1)

        val timezone = TimeZone.getDefault().id
        val cityName = CityConfigMgr.getInstance().city?.name

        // The device-ID line ends with true or false, which tells whether the app's own device ID
        // equals the analytics SDK's ID; screen size is printed as width/height in pixels.
        getBinding().infoText.text = "Build Time: 12 Jun 2024, 2:23PM, GMT+08:00\n" +
                "Versions: 4.95.0/319\n\n" +
                "Country: ${CountryMgr.getInstance().country}, city: ${cityName}, " +
                "timezone: $timezone\n\n" +
                "UserId: ${SharedPreferenceMgr.getInstance().user?.id}, device id: ${Leanplum.getDeviceId()}\n\n" +
                "neuron device id: ${DeviceIdMgr.deviceId()}, ${DeviceIdMgr.deviceId() == Leanplum.getDeviceId()}\n\n" +
                "Screen: ${metrics.widthPixels}/${metrics.heightPixels}, dpi = ${metrics.densityDpi}, 1dp = ${oneDp}px"
    }

    private fun setupRecyclerView() {

        val dividerItemDecoration = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL).apply {
            setDrawable(
                ContextCompat.getDrawable(requireContext(), R.drawable.bg_divider)!!
            )
        }
        getBinding().recyclerView.apply {
            addItemDecoration(dividerItemDecoration)
            setHasFixedSize(true)
            adapter = featureAdapter
        }

        // For example, debug mode lists all eight entries in declaration order; otherwise only
        // Choose Country and Choose City appear.
        val itemNames = debugFeatures.keys.toList()

        // Only the first two entries (country and city pickers) are listed in that case
        featureAdapter.submitList(
            if (!DeviceInfo.isDebugMode()) {
                itemNames.take(2)
            } else {
                itemNames
            }
        )
    }

    companion object {
    }
}
