package com.ms.square.android.expandabletextview;


import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.hhyu.neuron.R;

/**
 * Expandable TextView
 * visible lines can be configured via {@link #collapsedMaxLines}
 * <p/>
 */
public class ExpandableTextView extends LinearLayout implements View.OnClickListener {

    /**
     * Used only as a log tag. The shown code never reads it.
     */
    private static final String TAG = ExpandableTextView.class.getSimpleName();
    /**
     * The {@link android.widget.ImageButton} used to show / hide the hidden TextView text.
     */
    protected ImageButton toggleButton;
    /**
     * The {@link android.widget.TextView} which displays the text.
     */
    protected TextView textView;
    /**
     * Maximum lines to display when the text is collapsed.
     */
    private int collapsedMaxLines;
    /**
     * The measured height of this view while the text is limited to collapsedMaxLines.
     * 文本限制为 collapsedMaxLines 行时此视图的测量高度
     */
    private int collapsedHeight;
    /**
     * Height of this view minus the height of the text view.
     * 此视图与TextView之间的高度差
     */
    private int contentOffset;
    /**
     * The full text view height.
     * 记录全部textView的高度，即显示全部文本时的TextView的高度
     */
    private int fullTextHeight;
    /**
     * The animation duration when the text view gets collapsed or expanded,default is 300ms.
     */
    private int animationDuration;
    /**
     * Determines how much to fade the content while the view is animating.
     * 确定在视图制作动画时透明文本内容的程度
     */
    private float animationAlpha;
    /**
     * collapsed 为true时文本限制为 collapsedMaxLines 行，初始为true
     * animating 是否正在执行动画
     * textChanged 是否更改了文本的内容
     */
    private boolean collapsed = true, animating, textChanged;
    /**
     * expandDrawable and collapseDrawable Resource.
     */
    private Drawable expandDrawable, collapseDrawable;
    /**
     * Toggle state per position, updated on each click.
     */
    private SparseBooleanArray checkedStates;
    /**
     * Key used when storing the toggle state in {@link #checkedStates}.
     */
    private int position;
    /**
     * The listener used to be notified when the text view gets expanded or collapsed.
     */
    private OnExpandStateChangeListener expandStateListener;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    /**
     * Views are not bound here. Children exist only after inflation, so setText must not be called
     * before onFinishInflate.
     */
    public ExpandableTextView(Context context, AttributeSet attributes) {
        super(context, attributes);
        initAttributes(attributes);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public ExpandableTextView(Context context, AttributeSet attributes, int defStyleAttr) {
        super(context, attributes, defStyleAttr);
        initAttributes(attributes);
    }

    /**
     * 设置视图透明度
     *
     * @param view  要操作的对象
     * @param alpha 透明度
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private static void applyAlpha(View view, float alpha) {
        // API 11 and above sets alpha directly. Below that, a zero-length AlphaAnimation with
        // fillAfter keeps the view at the given alpha after it ends.
        if (hasHoneycomb()) {
            // 仅在 Android 3.0 以上 设置透明度
            view.setAlpha(alpha);
        } else {
            // Pre-3.0 we need to use a different approach.
            AlphaAnimation alphaAnimation = new AlphaAnimation(alpha, alpha);
            alphaAnimation.setDuration(0); //指定动画持续时间(以毫秒为单位)
            alphaAnimation.setFillAfter(true); //这段动画执行完毕后View状态改为此状态。此状态为透明度为alpha
            view.startAnimation(alphaAnimation);
        }
    }

    private static boolean hasHoneycomb() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    /**
     * 绑定view
     */
    private void bindViews() {
        // The layout must contain both child ids. Otherwise findViewById returns null and the next
        // call throws NullPointerException.
        textView = (TextView) findViewById(R.id.expandable_text);
        // Tapping the text toggles the view just like the button does.
        textView.setOnClickListener(this);
        toggleButton = (ImageButton) findViewById(R.id.expand_collapse);
        // 设置折叠展开按钮的默认展开收缩图标
        toggleButton.setImageDrawable(collapsed ? expandDrawable : collapseDrawable);
        toggleButton.setOnClickListener(this);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static Drawable getDrawableCompat(@NonNull Context context, int drawableId) {
        // 获取系统 Resources
        final Resources res = context.getResources();
        // From API 21 the drawable is resolved against the context theme.
        if (hasLollipop()) {
            // SDK_INT>=21有这种方法
            return res.getDrawable(drawableId, context.getTheme());
        } else {
            return res.getDrawable(drawableId);
        }
    }

    private static boolean hasLollipop() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * 获取TextView显示全部文本时的高度
     *
     * @param textView textView
     * @return textView显示全部文本时的高度
     */
    private static int getFullTextHeight(@NonNull TextView textView) {
        // TextView 所使用的 Layout 中，获取第N行最下方距离 Layout 组件最上方的 Y轴距离，这样就算出了全部文本的高度
        Layout layout = textView.getLayout();
        //再加上 TextView 上下的 compound padding
        return layout.getLineTop(textView.getLineCount())
                + textView.getCompoundPaddingTop() + textView.getCompoundPaddingBottom();
    }

    /**
     * 读取自定义属性值
     *
     * @param attributes 属性集合
     */
    private void initAttributes(AttributeSet attributes) {
        // Defaults are 8 collapsed lines, 300 ms and alpha 0.7. Missing drawable attributes fall
        // back to built-in resources.
        TypedArray typedArray = getContext().obtainStyledAttributes(attributes, R.styleable.ExpandableTextView);
        collapsedMaxLines = typedArray.getInt(R.styleable.ExpandableTextView_maxCollapsedLines, 8);
        animationDuration = typedArray.getInt(R.styleable.ExpandableTextView_animationDuration, 300);
        animationAlpha = typedArray.getFloat(R.styleable.ExpandableTextView_animationAlpha, 0.7f);
        expandDrawable = typedArray.getDrawable(R.styleable.ExpandableTextView_expandDrawable);
        collapseDrawable = typedArray.getDrawable(R.styleable.ExpandableTextView_collapseDrawable);
        if (expandDrawable == null) {
            expandDrawable = getDrawableCompat(getContext(), R.drawable.material_ic_menu_arrow_down_black_24dp);
        }
        if (collapseDrawable == null) {
            collapseDrawable = getDrawableCompat(getContext(), R.drawable.material_ic_menu_arrow_up_black_24dp);
        }
        // Recycled only after every read. The TypedArray must not be used after this.
        typedArray.recycle();

        // 设置此视图，使其不能横向排列，只能纵向
        setOrientation(LinearLayout.VERTICAL);
        // 此时没有文本内容，此视图不显示
        setVisibility(GONE);
    }

    /**
     * 在布局加载完成后，获取子控件 TextView 和 ImageButton
     */
    @Override
    protected void onFinishInflate() {
        // Children are inflated by now, so the text view and button can be looked up and wired.
        bindViews();
    }

    /**
     * While the height animation runs, touches are kept from the children, so clicks cannot
     * restart it mid-way.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // 执行动画时拦截触摸
        return animating;
    }

    /**
     * The full line count is measured only after setText, because the button's own relayouts must
     * not reset the collapsed state.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // When a TextView's text is cleared or set, the View#requestLayout() method will be triggered.
        // So we need to determine if it's caused by TextView's text changed.
        // ExpandableTextView not only contains a TextView but also a ImageButton
        // so we use "textChanged" flag to determine which View#requestLayout is called.
        if (!textChanged || getVisibility() == GONE) {
            // 直接执行原始的测量
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        // The flag is cleared before setMaxLines triggers further layout requests, so those later
        // passes take the plain path above.
        textChanged = false;
        // 先隐藏toggleButton
        toggleButton.setVisibility(GONE);
        // 将显示的TextView行数设置为最大值2147483647
        textView.setMaxLines(Integer.MAX_VALUE);

        // 此时对此View进行测量，最大行数 = 2147483647
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // 当TextView实际行数小于等于自定义属性的行数
        if (textView.getLineCount() <= collapsedMaxLines) {
            // 收缩/展开按钮保持隐藏
            return;
        }
        // 计算显示所有文本的行时的高度
        fullTextHeight = getFullTextHeight(textView);

        // When collapsed is true the text is cut to collapsedMaxLines. When it is false the full
        // text stays visible.
        if (collapsed) {
            textView.setMaxLines(collapsedMaxLines);
        }

        // 显示展开/闭合 按钮
        toggleButton.setVisibility(VISIBLE);

        // Re-measure with new setup
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Set up the expand, collapse offset
        if (collapsed) {
            // 布局完成后获取此视图与TextView的高度差（异步）
            textView.post(new Runnable() {
                // Heights are real only after layout, hence the post. Example: container 200 minus
                // text 160 gives an offset of 40.
                @Override
                public void run() {
                    contentOffset = getHeight() - textView.getHeight();
                }
            });
            // 记录此视图的测量高度
            collapsedHeight = getMeasuredHeight();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onClick(View view) {
        // Text that fits has no toggle, so clicks are ignored.
        if (toggleButton.getVisibility() != VISIBLE) {
            // 隐藏时，直接返回
            return;
        }
        // 切换展开状态
        collapsed = !collapsed;
        // 切换按钮图标
        toggleButton.setImageDrawable(collapsed ? expandDrawable : collapseDrawable);
        // The state is stored only when an array has been supplied. Position is the key.
        if (checkedStates != null) {
            checkedStates.put(position, collapsed);
        }
        // 设置正在执行动画
        animating = true;

        Animation animation;
        if (collapsed) {
            // 从当前高度动画到 collapsedHeight
            animation = new ExpandAnimation(this, getHeight(), collapsedHeight);
        } else {
            // 从当前高度动画到显示全部文本时的高度
            animation = new ExpandAnimation(this, getHeight(), getHeight() +
                    fullTextHeight - textView.getHeight());
        }
        // 在Animation结束时，继续保持执行结束时的效果
        animation.setFillAfter(true);
        // 设置动画监听
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                // Removing the fill-after result is safe because the final height is already in
                // the layout params.
                clearAnimation();
                animating = false;
                // 每次动画结束时，通知状态改变
                if (expandStateListener != null) {
                    // Passes !collapsed because collapsed=true means the text is limited.
                    expandStateListener.onStateChanged(textView, !collapsed);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
                // 动画开始时，设置textView透明度为 animationAlpha（默认0.7f）
                applyAlpha(textView, animationAlpha);
            }
        });
        // Any running animation is cleared before the new one starts.
        clearAnimation();
        startAnimation(animation);
    }

    @Nullable
    public CharSequence getText() {
        if (textView == null) {
            // Returns empty text before the views are bound.
            return "";
        }
        return textView.getText();
    }

    public void setText(@Nullable CharSequence text) {
        // 在应用设置文本时将文本改变状态设置为TRUE
        textChanged = true;
        // 将文本设置到TextView对象中
        textView.setText(text);
        // 若文本为空则隐藏此控件，若文本有数据则显示此控件
        setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
        clearAnimation();
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null) {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        requestLayout();
    }

    /**
     * Listener for Expand,Collapse state change.
     */
    public interface OnExpandStateChangeListener {
        /**
         * Called when expand, collapse animation has been finished!
         *
         * @param textView - TextView being expanded or collapsed 正被展开或收缩的TextView
         * @param isExpanded - true if the TextView has been expanded 展开时为true,收缩时为false
         */
        void onStateChanged(TextView textView, boolean isExpanded);
    }

    @Override
    public void setOrientation(int orientation) {
        // Only vertical layout is supported. initAttributes sets VERTICAL and horizontal throws.
        if (LinearLayout.HORIZONTAL == orientation) {
            // 若设置为HORIZONTAL方向，抛出异常
            throw new IllegalArgumentException("ExpandableTextView only supports Vertical Orientation.");
        }
        super.setOrientation(orientation);
    }

    public void setOnExpandStateChangeListener(@Nullable OnExpandStateChangeListener listener) {
        this.expandStateListener = listener;
    }

    /**
     * For the expanding or collapse animation of TextView.
     */
    class ExpandAnimation extends Animation {
        private final View view;
        private final int startHeight;
        private final int endHeight;

        /**
         * Constructor
         *
         * @param view        The view whose height is animated
         * @param startHeight The height before animating. 动画开始前的视图高度
         * @param endHeight   The height when the animation ends. 动画结束时的目标高度
         */
        public ExpandAnimation(View view, int startHeight, int endHeight) {
            this.view = view;
            this.startHeight = startHeight;
            this.endHeight = endHeight;
            // 设置动画持续时间，以毫秒为单位
            setDuration(animationDuration);
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation trans) {
            // 计算当前所需高度
            final int newHeight = (int) (startHeight + (endHeight - startHeight) * interpolatedTime);
            // 根据当前高度设置textView的最大高度
            textView.setMaxHeight(newHeight - contentOffset);
            // An alpha of exactly 1 needs no fade. Otherwise alpha goes from animationAlpha to 1,
            // for example 0.7 + 0.5 × 0.3 = 0.85.
            if (Float.compare(animationAlpha, 1.0f) != 0) {
                // 透明度变化
                applyAlpha(textView, animationAlpha + interpolatedTime * (1.0f - animationAlpha));
            }
            // 最终更新此自定义视图的高
            view.getLayoutParams().height = newHeight;
            // 重新布局
            view.requestLayout();
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
        }

        @Override
        public boolean willChangeBounds() {
            // True because the height changes during the animation.
            return true;
        }
    }

}
