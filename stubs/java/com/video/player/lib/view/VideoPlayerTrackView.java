// Stand-in for the video player library's player view: takes the URL and title, plays and pauses without decoding, and reports the state to its controller.
package com.video.player.lib.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.video.player.lib.controller.DefaultVideoController;
import com.video.player.lib.manager.VideoPlayerManager;

public class VideoPlayerTrackView extends FrameLayout {

    private String mUrl;
    private String mTitle;
    private boolean mPlaying;
    private DefaultVideoController mController;

    public VideoPlayerTrackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    public void startPlayVideo(String url, String title) {
        mUrl = url;
        mTitle = title;
        VideoPlayerManager.getInstance().setVideoPlayer(this);
        play();
        if (mController != null) {
            mController.setTitle(title);
        }
    }

    public void setVideoController(DefaultVideoController controller, boolean replace) {
        if (mController != null) {
            removeView(mController);
        }
        mController = controller;
        addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        controller.setVideoPlayer(this);
        controller.setTitle(mTitle);
        controller.setPlaying(mPlaying);
    }

    public boolean isPlaying() {
        return mPlaying;
    }

    public void play() {
        if (mUrl != null) {
            setPlaying(true);
        }
    }

    public void pause() {
        setPlaying(false);
    }

    private void setPlaying(boolean playing) {
        mPlaying = playing;
        if (mController != null) {
            mController.setPlaying(playing);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec) * 9 / 16, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
