// Stand-in for the video player library's window manager: releases the current player when its screen is destroyed.
package com.video.player.lib.manager;

public class VideoWindowManager {

    private static final VideoWindowManager INSTANCE = new VideoWindowManager();

    public static VideoWindowManager getInstance() {
        return INSTANCE;
    }

    public void onDestroy() {
        VideoPlayerManager.getInstance().onDestroy();
    }
}
