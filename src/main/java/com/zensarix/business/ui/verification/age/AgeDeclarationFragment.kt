/*
 * Collects a rider's birth date and checks it against the city's minimum rider age before handing
 * it to the shared view model. The date picker returns UTC-midnight milliseconds, which are shown
 * as dd/MM/yyyy in the birthday field and enable proceed. Proceed parses that text back and
 * compares it with today minus riderAge years. Too young shows a dialog that closes the activity;
 * otherwise declareAge receives the date as yyyy-MM-dd. View-model errors are shown as they
 * arrive.
 */
package com.zensarix.business.ui.verification.age

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.MaterialDatePicker
import com.hhyu.neuron.R
import com.zensarix.business.extension.observe
import com.zensarix.business.extension.setOnThrottledClickListener
import com.zensarix.business.util.CityConfigMgr
import com.zensarix.business.view.component.HomeDialogManager
import com.zensarix.business.view.fragment.NeuronViewModelBaseFragment
import com.zensarix.business.viewmodels.NeuronViewModel
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentAgeDeclarationBinding
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

@AndroidEntryPoint(NeuronViewModelBaseFragment::class)
class AgeDeclarationFragment : Hilt_AgeDeclarationFragment() {
    private val layoutRes = R.layout.fragment_age_declaration
    /**
     * Lazy and built from requireView(), so it must not be touched before the view exists; the
     * first view it binds is then cached.
     */
    private val binding by lazy {
        FragmentAgeDeclarationBinding.bind(requireView()).apply { lifecycleOwner = viewLifecycleOwner }
    }

    override val layoutResId: Int get() = layoutRes
    override val viewModels: List<NeuronViewModel>
        get() = listOf(viewModel)

    /**
     * Scoped to the host activity, so other fragments of that activity see the same instance and
     * its errors.
     */
    private val viewModel: AgeVerificationViewModel by activityViewModels()
    override fun getScreenName(): String =
        "ID Verification InputDOB Viewed"

    companion object {
        fun newInstance() = AgeDeclarationFragment()
        private val DISPLAY_FORMAT = DateTimeFormatter.ofPattern("dd/MM/yyyy")
        private val API_FORMAT = DateTimeFormatter.ofPattern("yyyy-MM-dd")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.back.setOnThrottledClickListener { requireActivity().finish() }

        binding.birthday.setOnThrottledClickListener { showDatePicker() }

        binding.proceed.setOnThrottledClickListener {
            // A null result means validation failed or showed its dialog, so nothing is sent.
            val birthday = validateBirthday() ?: return@setOnThrottledClickListener
            viewModel.declareAge(birthday)
        }

        observe(viewModel.errors) { error ->
            showError(error)
        }

    }

    private fun validateBirthday(): String? {
        val value = binding.birthday.text?.toString() ?: return null
        // With riderAge 18, minDate is today eighteen years ago; a rider turning 18 today passes,
        // one whose birthday is tomorrow does not.
        val minDate = LocalDate.now().minusYears(CityConfigMgr.getInstance().riderAge.toLong())
        val date = LocalDate.parse(value, DISPLAY_FORMAT)

        // isAfter is strict, so a birth date equal to minDate is accepted.
        return if (date.isAfter(minDate)) {
            //show err
            HomeDialogManager.showInvalidRiderAge(requireActivity()) {
                requireActivity().finish()
            }
            null
        } else {
            date.format(API_FORMAT)
        }
    }

    private fun formatMillis(milliseconds: Long): String {
        // Read in UTC because the picker's millis are UTC midnight; a local zone west of UTC would
        // shift the day back by one.
        val date = Instant.ofEpochMilli(milliseconds).atZone(ZoneOffset.UTC).toLocalDate()
        return date.format(DISPLAY_FORMAT)
    }

    private fun showDatePicker() {
        val constraintsBuilder = CalendarConstraints.Builder()
        constraintsBuilder.setEnd(MaterialDatePicker.todayInUtcMilliseconds())
        // setEnd only limits the calendar's range, while this validator disables the future days
        // inside it.
        constraintsBuilder.setValidator(DateValidatorPointBackward.now())

        val picker =
            MaterialDatePicker.Builder.datePicker()
                .setNegativeButtonText(R.string.label_cancel)
                .setPositiveButtonText(R.string.label_confirm)
                .setCalendarConstraints(constraintsBuilder.build()).build()

        picker.show(requireActivity().supportFragmentManager, "MaterialDatePicker")
        // Only the two buttons can dismiss the picker, not back or an outside tap.
        picker.isCancelable = false
        picker.addOnPositiveButtonClickListener {
            // Proceed is turned on here, once a date has been picked.
            binding.proceed.isEnabled = true
            binding.birthday.text = formatMillis(it)
        }
    }

}
