// Stand-in for GSYVideoPlayer's GSYStateUiListener (not served here).
package com.shuyu.gsyvideoplayer.listener;

public interface GSYStateUiListener {
    void onStateChanged(int state);
}
