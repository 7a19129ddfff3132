/*
 * Resizes an image view so its height equals its width times a ratio taken from layout attributes.
 * With ratio 0, or with neither side exact, it measures like a plain SimpleDraweeView.
 */
package com.zensarix.business.view.uikit;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hhyu.neuron.R;

public class RatioDraweeView extends SimpleDraweeView {

    /**
     * Height divided by width; 0 turns the resizing off.
     */
    private float ratio = 0f;

    public RatioDraweeView(Context context) {
        super(context);
    }

    public RatioDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only this constructor reads the ratio attribute; the other two leave ratio at 0.
        init(attrs);
    }

    public RatioDraweeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void init(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.RatioRelativeLayout);
        ratio = typedArray.getFloat(R.styleable.RatioRelativeLayout_ratio, 0f);
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // Width wins when both sides are exact: width 300 with ratio 0.5 gives height 150, and
        // height 200 with ratio 2 gives width 100; the int cast drops any fraction.
        if (widthMode == MeasureSpec.EXACTLY && ratio != 0f) {
            // 固定宽度   宽度不变   调整高度
            height = (int) (width * ratio);
        } else if (heightMode == MeasureSpec.EXACTLY && ratio != 0f) {
            // 固定高度   高度不变   调整宽度
            width = (int) (height / ratio);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        setMeasuredDimension(width, height);
    }
}
