package io.primer.android.internal

import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import io.primer.android.ui.components.TextInputWidget
import kotlinx.coroutines.launch

/**
 * Handles text changes of a [TextInputWidget]: the widget's prefix text is prepended to the
 * entered text and the result is validated for the form field in the form view model's scope.
 */
internal class TextInputChangeHandler(
    private val host: FormHost,
    private val formField: FormField,
    private val inputWidget: TextInputWidget,
) : Function1<CharSequence?, Unit> {

    override fun invoke(text: CharSequence?) {
        val viewModel = host.formViewModel()
        val id = formField.id
        val formType = formField.formType
        // A missing prefix counts as empty text, so the text that is validated is then just the
        // typed text.
        val currentText = inputWidget.prefixText ?: ""
        val fullText = TextUtils.concat(currentText, text)

        // Validation runs in the view model's scope, so it is cancelled when the view model is
        // cleared rather than when the widget goes away.
        viewModel.viewModelScope.launch {
            FieldValidationCoroutine(formType, fullText, viewModel, formField.regex, id).invoke()
        }
    }
}
