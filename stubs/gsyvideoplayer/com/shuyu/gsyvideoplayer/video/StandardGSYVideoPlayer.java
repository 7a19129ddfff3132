// Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer (not served here): the player view with its
// fullscreen and back buttons; the stand-in shows no video.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;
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
        addView(backButton);
        addView(fullscreenButton);
    }

    public ImageView getFullscreenButton() {
        return fullscreenButton;
    }

    public ImageView getBackButton() {
        return backButton;
    }
}
