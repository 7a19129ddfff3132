// Stand-in for GSYVideoPlayer's GSYVideoManager (not served here): the stand-in player holds no
// decoder, so releasing all videos has nothing to free.
package com.shuyu.gsyvideoplayer;

public class GSYVideoManager {
    public static void releaseAllVideos() {
    }
}
