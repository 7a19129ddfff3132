// Stand-in for GSYVideoPlayer's VideoAllCallBack (not served here); nothing in the app implements
// it, the player only accepts null to drop its callbacks.
package com.shuyu.gsyvideoplayer.listener;

public interface VideoAllCallBack {
    void onAutoComplete(String url, Object... objects);
}
