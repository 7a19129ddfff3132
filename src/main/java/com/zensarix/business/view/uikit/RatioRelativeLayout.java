/*
 * A RelativeLayout that sizes one side from the other using a ratio attribute, where height =
 * width × ratio. If the width is exact, the height is forced to match. Failing that, if the height
 * is exact, the width is forced. When neither side is exact, or the ratio is 0 (its default when
 * the attribute is absent), measuring is left to RelativeLayout unchanged.
 */
package com.zensarix.business.view.uikit;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import com.hhyu.neuron.R;


public class RatioRelativeLayout extends RelativeLayout {
    /**
     * Height divided by width. A value of 0 turns the ratio sizing off.
     */
    private float ratio = 0.0F;

    public RatioRelativeLayout(Context context) {
        this(context, (AttributeSet)null);
    }

    public RatioRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatioRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init(attrs);
    }

    private void init(AttributeSet attrs) {
        // The TypedArray must be recycled after reading, which the next lines do.
        TypedArray array = this.getContext().obtainStyledAttributes(attrs, R.styleable.RatioRelativeLayout);
        this.ratio = array.getFloat(R.styleable.RatioRelativeLayout_ratio, 0.0F);
        array.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // 1073741824 is MeasureSpec.EXACTLY. With an exact width of 400 and a ratio of 0.75, the
        // height becomes 300 and is passed on as exact. Width is tested first, so when both sides
        // are exact the given height is ignored.
        if (widthMode == 1073741824 && this.ratio != 0.0F) {
            height = (int)((float)width * this.ratio);
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, 1073741824));
        } else if (heightMode == 1073741824 && this.ratio != 0.0F) {
            // The float result is truncated. For example, a height of 300 with a ratio of 0.7
            // gives 428.57, so the width is 428.
            width = (int)((float)height / this.ratio);
            super.onMeasure(MeasureSpec.makeMeasureSpec(width, 1073741824), heightMeasureSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // Returns so setMeasuredDimension is skipped, keeping the size RelativeLayout
            // measured.
            return;
        }

        // Runs on the ratio paths, setting the size to the exact side and the ratio result.
        this.setMeasuredDimension(width, height);
    }
}
