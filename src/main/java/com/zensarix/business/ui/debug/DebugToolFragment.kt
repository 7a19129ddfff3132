/*
 * Lets a user view and change stored debug settings through switches, text fields and a menu item,
 * all backed by the injected SharedPreferenceMgr. Each setup step, run from onViewCreated, loads
 * the stored value into its control and attaches listeners that write changes back. Some switches
 * save at once; the others go through showRestartDialog, whose cancel callback restores the switch
 * and whose confirm callback saves the value and then restarts the app. Every setup step reaches
 * its views through the lazily bound binding, which is dropped in onDestroyView.
 */
package com.zensarix.business.ui.debug

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.view.MenuProvider
import com.hhyu.neuron.R
import com.zensarix.business.extension.applyDebugConfig
import com.zensarix.business.extension.postDelayed
import com.zensarix.business.extension.textString
import com.zensarix.business.util.AppUtils
import com.zensarix.business.util.SharedPreferenceMgr
import com.zensarix.business.view.fragment.AlertDialogFactory
import com.zensarix.business.view.fragment.BaseFragment
import dagger.hilt.android.AndroidEntryPoint
import databinding.DebugToolBinding
import javax.inject.Inject

@AndroidEntryPoint(BaseFragment::class)
class DebugToolFragment : Hilt_DebugToolFragment() {

    /**
     * Filled by Hilt field injection before the view exists; every setup step reads it to seed its
     * control.
     */
    @Inject
    lateinit var sharedPreferenceMgr: SharedPreferenceMgr

    override val layoutResId: Int = R.layout.fragment_debug_tool

    /**
     * Binds to requireView(), so this must first be read in or after onViewCreated. The view's
     * binding is then cached until that view is destroyed.
     */
    private var _binding: DebugToolBinding? = null
    private val binding: DebugToolBinding
        get() = _binding ?: DebugToolBinding.bind(requireView()).apply {
            // Ties data binding updates to the view's lifecycle rather than the fragment's, which
            // can outlive the view.
            setLifecycleOwner(viewLifecycleOwner)
        }.also { _binding = it }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The menu provider is registered with viewLifecycleOwner, so it is removed with the view
        // and a recreated view does not add the menu a second time.
        setupMenu()
        setupLogSwitch()
        setupArcoreSwitch()
        setupHttpSwitch()
        setupAppVersionInput()
        setupDebugSwitch()
        setupHostInput()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the cache so the next view gets a fresh binding instead of one pointing at
        // destroyed views.
        _binding = null
    }

    private fun showClearPreferencesDialog() {
        AlertDialogFactory.Builder(requireActivity()).apply {
            setTitle("Clear one time preferences")
            setMessage("All one time preferences will be permanently deleted, include but not limited to: acknowledgement, how to ride, etc.")
            setPositiveButton("Ok") {
                // Data is cleared before the restart dialog appears, and both callbacks do
                // nothing, so Cancel keeps the cleared state without restarting.
                sharedPreferenceMgr.clearUserState()
                showRestartDialog({}, {})
            }
            setNegativeButton("Cancel")
        }.create()
            .show()
    }

    private fun setupAppVersionInput() {
        binding.version.apply {
            setText(sharedPreferenceMgr.getEnforcedVersion())
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable) {
                    // Only the enabled state follows the text, for example "1.2.3" enables the
                    // switch and "1.2" disables it; the checked state is not touched here.
                    binding.enforceAppVersion.isEnabled = VERSION_PATTERN.matches(this@apply.textString())
                }

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            })
        }
        binding.enforceAppVersion.apply {
            // At start the switch is enabled whenever a stored version exists, without checking it
            // against the pattern.
            isEnabled = !sharedPreferenceMgr.getEnforcedVersion().isNullOrEmpty()
            isChecked = sharedPreferenceMgr.isEnforceAppVersionActive()
            setOnClickListener {
                // CompoundButton toggles before calling the click listener, so isChecked here is
                // the state the user just chose.
                if (isChecked) {
                    val version = binding.version.textString()
                    if (!VERSION_PATTERN.matches(version)) {
                        showMessage("Please input valid version name!")
                        isChecked = false
                    } else {
                        // Cancel turns the switch back off; confirm saves both the flag and the
                        // version read at click time. Setting isChecked in code does not call the
                        // click listener again.
                        showRestartDialog({
                            isChecked = false
                        }, {
                            sharedPreferenceMgr.setEnforceAppVersion(true)
                            sharedPreferenceMgr.setEnforcedVersion(version)
                        })
                    }
                } else {
                    // Turning the switch off only clears the flag, so the stored version still
                    // fills the text field next time.
                    showRestartDialog({
                        isChecked = true
                    }, {
                        sharedPreferenceMgr.setEnforceAppVersion(false)
                    })
                }
            }
        }
    }

    private fun setupHostInput() {
        binding.host.apply {
            setText(sharedPreferenceMgr.getEnforcedHost())
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable) {
                    binding.enforceHost.isEnabled = HOST_PATTERN.matches(this@apply.textString())
                }

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            })
        }
        binding.enforceHost.apply {
            isEnabled = !sharedPreferenceMgr.getEnforcedHost().isNullOrEmpty()
            isChecked = sharedPreferenceMgr.isEnforceHostActive()
            setOnClickListener {
                if (isChecked) {
                    val host = binding.host.textString()
                    if (!HOST_PATTERN.matches(host)) {
                        showMessage("Please input valid host!")
                        isChecked = false
                    } else {
                        showRestartDialog({
                            isChecked = false
                        }, {
                            sharedPreferenceMgr.setEnforceHost(true)
                            sharedPreferenceMgr.setEnforcedHost(host)
                        })
                    }
                } else {
                    showRestartDialog({
                        isChecked = true
                    }, {
                        sharedPreferenceMgr.setEnforceHost(false)
                    })
                }
            }
        }
    }

    private fun setupHttpSwitch() {
        requireContext().applyDebugConfig()
        binding.enforceHttp.apply {
            isChecked = sharedPreferenceMgr.isEnforceHttp()
            setOnClickListener {
                showRestartDialog({
                    // Cancel reloads the stored value instead of flipping the switch, so the
                    // control again matches what is saved.
                    isChecked = sharedPreferenceMgr.isEnforceHttp()
                }, {
                    // Saves the checked state the click produced.
                    sharedPreferenceMgr.setEnforceHttp(isChecked)
                })
            }
        }
    }

    private fun setupMenu() {
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.menu_debug_tool, menu)
            }

            // Returns true only for the clear-storage item, so any other item is left to other
            // handlers.
            override fun onMenuItemSelected(menuItem: MenuItem): Boolean = when (menuItem.itemId) {
                R.id.menu_clear_storage -> {
                    showClearPreferencesDialog()
                    true
                }
                else -> false
            }
        }, viewLifecycleOwner)
    }

    private fun setupDebugSwitch() {
        binding.showAbTestAlert.apply {
            isChecked = sharedPreferenceMgr.shouldShowABTestAlert()
            // Saved at once with no restart. The listener is attached after the initial isChecked
            // is set, so loading the stored value does not write it back.
            setOnCheckedChangeListener { _, isChecked ->
                sharedPreferenceMgr.setShowABTestAlert(isChecked)
            }
        }
    }

    // Asks for a restart; cancel reverts the switch, confirm stores the setting and restarts the app.
    private fun showRestartDialog(cancel: () -> Unit, confirm: () -> Unit) {
        AlertDialogFactory.Builder(requireActivity()).apply {
            setTitle("Restart Rider App")
            setMessage("Restart the app to make the changes take effect.")
            setNegativeButton(getString(R.string.label_cancel)) { cancel() }
            setPositiveButton(getString(R.string.label_ok)) {
                confirm()
                // The restart is scheduled 500 ms later, after confirm has already run.
                postDelayed(500) { AppUtils.restartApp(requireContext()) }
            }
            // With back press and outside touches blocked, the dialog closes only through a
            // button, so one of the two callbacks always runs and the switch never stays out of
            // step with storage.
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            create()
                .show()
        }
    }

    /**
     * Controls the map scale view setting, saved at once with no restart.
     */
    private fun setupLogSwitch() {
        binding.showMapScaleView.apply {
            isChecked = sharedPreferenceMgr.shouldShowMapScaleView()
            setOnCheckedChangeListener { _, isChecked ->
                sharedPreferenceMgr.setShowMapScaleView(isChecked)
            }
        }
    }

    /**
     * Works like the HTTP switch: cancel reloads the stored value, confirm saves the new checked
     * state before the restart.
     */
    private fun setupArcoreSwitch() {
        binding.arcoreDebugTool.apply {
            isChecked = sharedPreferenceMgr.isARCoreDebugToolEnable()
            setOnClickListener {
                showRestartDialog({
                    isChecked = sharedPreferenceMgr.isARCoreDebugToolEnable()
                }, {
                    sharedPreferenceMgr.setARCoreDebugToolEnable(isChecked)
                })
            }
        }
    }

    companion object {
        // major.minor.patch
        private val VERSION_PATTERN = Regex("^(\\d+)(\\.\\d+){2}$")
        // IPv4 address followed by a port
        private val HOST_PATTERN = Regex("^(25[0-5]|2[0-4]\\d|1\\d{2}|[1-9]?\\d)\\.((25[0-5]|2[0-4]\\d|1\\d{2}|[1-9]?\\d)\\.){2}(25[0-5]|2[0-4]\\d|1\\d{2}|[1-9]?\\d):([1-9]\\d{0,3}|0)$")
    }
}
