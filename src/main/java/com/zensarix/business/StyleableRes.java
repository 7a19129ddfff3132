package com.zensarix.business;

import com.hhyu.neuron.R;

/** The app's styleable arrays and attr indices under the names its views use. */
public final class StyleableRes {
    public static final int[] PaymentReceiptItemView = R.styleable.PaymentReceiptItemView;
    public static final int[] ReceiptDetailView = R.styleable.ReceiptDetailView;
    public static final int[] SocialButtonView = R.styleable.SocialButtonView;
    public static final int labelTextAppearance = R.styleable.PaymentReceiptItemView_paymentReceiptItemLabelTextAppearance;
    public static final int paymentReceiptItemLabel = R.styleable.PaymentReceiptItemView_paymentReceiptItemLabel;
    public static final int paymentReceiptItemMethodLabel = R.styleable.PaymentReceiptItemView_paymentReceiptItemMethodLabel;
    public static final int paymentReceiptItemMethodValue = R.styleable.PaymentReceiptItemView_paymentReceiptItemMethodValue;
    public static final int paymentReceiptItemValue = R.styleable.PaymentReceiptItemView_paymentReceiptItemValue;
    public static final int receiptDetailViewLabel = R.styleable.ReceiptDetailView_receiptDetailViewLabel;
    public static final int receiptDetailViewValue = R.styleable.ReceiptDetailView_receiptDetailViewValue;
    public static final int socialButtonIcon = R.styleable.SocialButtonView_socialButtonIcon;
    public static final int socialButtonName = R.styleable.SocialButtonView_socialButtonName;
    public static final int valueTextAppearance = R.styleable.PaymentReceiptItemView_paymentReceiptItemValueTextAppearance;
}
