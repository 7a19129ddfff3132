/*
 * Gathers the back icon, payment method icon, title and description views from the owner's binding
 * into a CompleteViews, reading the binding again on every call.
 */
package io.primer.android.internal

internal class CompleteViewsLambda(private val owner: CompleteViewHolder) : kotlin.jvm.functions.Function0<CompleteViews> {

    override fun invoke(): CompleteViews {
        val binding = owner.binding
        val ivBack = binding.ivBack
        val ivPaymentMethodIcon = binding.ivPaymentMethodIcon
        val tvTitleComplete = binding.tvTitleComplete
        val tvDescription = binding.tvDescription
        val completeViews = CompleteViews(ivBack, ivPaymentMethodIcon, tvTitleComplete, tvDescription)
        return completeViews
    }
}
