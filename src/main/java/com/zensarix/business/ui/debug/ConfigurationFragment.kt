/*
 * Shows a read-only text dump of the app's current configuration. When the view is created, it
 * builds one styled string from several sources in a fixed order: city, city settings, AR Core,
 * country-level settings, user and shared preferences. Each section has a bold title, and most
 * sections pretty-print their data as JSON. It also adds a menu whose search entry only shows a
 * placeholder message.
 */
package com.zensarix.business.ui.debug

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.view.MenuProvider
import com.hhyu.neuron.R
import com.zensarix.business.extension.supportsArCore
import com.zensarix.business.util.AppSettings2
import com.zensarix.business.util.CityConfigMgr
import com.zensarix.business.util.FontFamilyType
import com.zensarix.business.util.FontManager
import com.zensarix.business.util.JsonHelper
import com.zensarix.business.util.SharedPreferenceMgr
import com.zensarix.business.view.fragment.BaseFragment
import databinding.FragmentDebugConfigurationBinding
import kotlin.reflect.full.memberProperties

class ConfigurationFragment : BaseFragment() {

  private val layoutId: Int = R.layout.fragment_debug_configuration

  /**
   * Binds to the view that is already inflated, so it is read only from onViewCreated onward.
   */
  private val binding: FragmentDebugConfigurationBinding by lazy {
    FragmentDebugConfigurationBinding.bind(requireView()).apply {
      lifecycleOwner = this@ConfigurationFragment.viewLifecycleOwner
    }
  }

  override val layoutResId: Int
    get() {
      return layoutId
    }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setupMenu()
    // The user section is skipped entirely when no user is stored, and the trailing line breaks
    // pad the end of the text.
    binding.textView.text = SpannableStringBuilder().apply {
      appendCityInfo()
      appendCitySettings()
      appendArCoreInfo()
      appendCountryInfo()
      appendUserInfo()
      appendSharedPreferences()
      append("\n\n")
    }
  }

  /**
   * disableARCore is the negation of isArCoreEnabled, so a city with AR Core enabled prints false
   * here.
   */
  private fun SpannableStringBuilder.appendArCoreInfo(): SpannableStringBuilder {
    val configs = mapOf(
      "deviceSupportARCore" to supportsArCore(requireContext()),
      "disableARCore" to !CityConfigMgr.instance.isArCoreEnabled(),
    )

    // Each header after the first starts with two line breaks, leaving a blank line after the
    // previous section. The exclusive-exclusive flag confines the bold typeface span to the header
    // text, so it does not spread to text appended after it.
    append(
      "\n\nAR Core:\n",
      FontManager.getTypeface(requireContext(), FontFamilyType.BOLD),
      Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    append(JsonHelper.pretty(configs))
    return this
  }

  private fun SpannableStringBuilder.appendCityInfo(): SpannableStringBuilder {
    append(
      "City:\n",
      FontManager.getTypeface(requireContext(), FontFamilyType.BOLD),
      Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    append(JsonHelper.pretty(CityConfigMgr.instance.city))
    return this
  }

  private fun SpannableStringBuilder.appendCitySettings(): SpannableStringBuilder {
    append(
      "\n\nCity settings:\n",
      FontManager.getTypeface(requireContext(), FontFamilyType.BOLD),
      Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    append(JsonHelper.pretty(CityConfigMgr.instance.getCitySetting()))
    return this
  }

  private fun SpannableStringBuilder.appendCountryInfo() {
    val ignoreList = listOf("currentCountry", "countries", "cities")
    // Reads every member property of AppSettings2 by reflection, except the three names listed
    // above.
    val properties = AppSettings2::class.memberProperties.filter { it.name !in ignoreList }
    val countryConfig = LinkedHashMap<String, Any>()
    // Only simple values (booleans, numbers and strings) are listed
    properties.forEach { prop ->
      val value = prop.get(AppSettings2.instance)
      // For example, a Boolean or Int setting is kept, while a null value or a nested object is
      // left out.
      if (value is Boolean || value is Number || value is String) {
        countryConfig[prop.name] = value
      }
    }
    append(
      "\n\nCountry:\n",
      FontManager.getTypeface(requireContext(), FontFamilyType.BOLD),
      Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    append(JsonHelper.pretty(countryConfig))
  }

  private fun SpannableStringBuilder.appendSharedPreferences(): SpannableStringBuilder {
    append(
      "\n\nShared preferences:\n",
      FontManager.getTypeface(requireContext(), FontFamilyType.BOLD),
      Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    val sharedPreferenceMgr = SharedPreferenceMgr.instance
    // Only the kickstand flag is shown from shared preferences, printed as a plain line rather
    // than as JSON.
    append("showN4Kickstand: ${sharedPreferenceMgr.isN4KickstandMarked()}")
    return this
  }

  private fun SpannableStringBuilder.appendUserInfo(): SpannableStringBuilder {
    SharedPreferenceMgr.instance.user?.let {
      append(
        "\n\nUser:\n",
        FontManager.getTypeface(requireContext(), FontFamilyType.BOLD),
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
      )
      append(JsonHelper.pretty(it))
    }
    return this
  }

  private fun setupMenu() {
    val menuProvider = object : MenuProvider {
      override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_debug_config, menu)
      }

      override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        // Search is consumed by returning true; any other item returns false so that other menu
        // handlers can process it.
        return when (menuItem.itemId) {
          R.id.menu_search -> {
            showMessage("Coming soon!")
            true
          }
          else -> false
        }
      }
    }
    // The provider is tied to the view lifecycle, so it is removed when the view is destroyed and
    // is not added twice when the view is recreated.
    requireActivity().addMenuProvider(menuProvider, viewLifecycleOwner)
  }
}
