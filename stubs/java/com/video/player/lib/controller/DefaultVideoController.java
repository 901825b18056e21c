// Stand-in for the video player library's default controller: shows the title, a play/pause button and a back button over the player.
package com.video.player.lib.controller;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.video.player.lib.view.VideoPlayerTrackView;

public class DefaultVideoController extends FrameLayout {

    private final TextView mTitleView;
    private final TextView mPlayView;
    private VideoPlayerTrackView mVideoPlayer;

    @SuppressWarnings("deprecation")
    public DefaultVideoController(Context context) {
        super(context);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        TextView backView = new TextView(context);
        backView.setText("返回");
        backView.setTextColor(Color.WHITE);
        backView.setPadding(padding, padding, padding, padding);
        backView.setOnClickListener(v -> {
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).onBackPressed();
            }
        });
        addView(backView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));

        mTitleView = new TextView(context);
        mTitleView.setTextColor(Color.WHITE);
        mTitleView.setSingleLine(true);
        mTitleView.setPadding(padding * 5, padding, padding, padding);
        addView(mTitleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        mPlayView = new TextView(context);
        mPlayView.setTextColor(Color.WHITE);
        mPlayView.setTextSize(18);
        mPlayView.setPadding(padding, padding, padding, padding);
        mPlayView.setOnClickListener(v -> {
            if (mVideoPlayer == null) {
                return;
            }
            if (mVideoPlayer.isPlaying()) {
                mVideoPlayer.pause();
            } else {
                mVideoPlayer.play();
            }
        });
        addView(mPlayView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setPlaying(false);
    }

    public void setVideoPlayer(VideoPlayerTrackView videoPlayer) {
        mVideoPlayer = videoPlayer;
    }

    public void setTitle(String title) {
        mTitleView.setText(title);
    }

    public void setPlaying(boolean playing) {
        mPlayView.setText(playing ? "暂停" : "播放");
    }
}
