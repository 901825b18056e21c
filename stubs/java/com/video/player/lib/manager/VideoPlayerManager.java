// Stand-in for the video player library's player manager: pauses and resumes the current player view.
package com.video.player.lib.manager;

import com.video.player.lib.view.VideoPlayerTrackView;

public class VideoPlayerManager {

    private static final VideoPlayerManager INSTANCE = new VideoPlayerManager();

    private VideoPlayerTrackView mVideoPlayer;

    public static VideoPlayerManager getInstance() {
        return INSTANCE;
    }

    public void setVideoPlayer(VideoPlayerTrackView videoPlayer) {
        mVideoPlayer = videoPlayer;
    }

    public void onPause() {
        if (mVideoPlayer != null) {
            mVideoPlayer.pause();
        }
    }

    public void onResume() {
        if (mVideoPlayer != null) {
            mVideoPlayer.play();
        }
    }

    public boolean isBackPressed() {
        return true;
    }

    public void onDestroy() {
        if (mVideoPlayer != null) {
            mVideoPlayer.pause();
            mVideoPlayer = null;
        }
    }
}
