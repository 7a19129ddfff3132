// Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer (not served here): the player view with its
// fullscreen and back buttons (each a plain 24dp square where the library draws its icon, in the player's corners);
// the stand-in shows no video.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class StandardGSYVideoPlayer extends GSYBaseVideoPlayer {
    private final ImageView fullscreenButton;
    private final ImageView backButton;

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        fullscreenButton = new ImageView(context);
        backButton = new ImageView(context);
        backButton.setImageDrawable(plainIcon(context, 0xFF37474F));
        fullscreenButton.setImageDrawable(plainIcon(context, 0xFF546E7A));
        addView(backButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        addView(fullscreenButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    private static GradientDrawable plainIcon(Context context, int color) {
        GradientDrawable icon = new GradientDrawable();
        icon.setColor(color);
        int size = Math.round(24 * context.getResources().getDisplayMetrics().density);
        icon.setSize(size, size);
        return icon;
    }

    public ImageView getFullscreenButton() {
        return fullscreenButton;
    }

    public ImageView getBackButton() {
        return backButton;
    }
}
