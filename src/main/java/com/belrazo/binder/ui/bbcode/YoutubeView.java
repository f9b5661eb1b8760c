/*
 * Shows a video preview: it inflates a layout into itself, loads a thumbnail image for the video's
 * ID, and opens YoutubePlayActivity with the stored URL when the play button is tapped.
 */
package com.belrazo.binder.ui.bbcode;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrazo.binder.R;

import com.bumptech.glide.Glide;

public class YoutubeView extends LinearLayout {
    private String videoUrl;
    private TextView titleView;
    private ImageView thumbnailView;
    private ImageView playButton;

    public YoutubeView(Context context, String videoUrl) {
        super(context);
        this.videoUrl = videoUrl;
        initView(this);
    }

    public YoutubeView(Context context, AttributeSet attrs) {
        // the three-argument constructor already builds the view
        this(context, attrs, 0);
    }

    public YoutubeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(this);
    }

    /**
     * The layout is inflated with attachToRoot false and then added by the final addView, so it
     * becomes this view's child. The thumbnail request reads videoUrl, so that field has to be set
     * before this runs.
     */
    private void initView(ViewGroup parent) {
        Context mContext = parent.getContext();
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.default_youtube_view, parent, false);
        thumbnailView = (ImageView) view.findViewById(R.id.iv_video_src);
        playButton = (ImageView) view.findViewById(R.id.iv_video_play_btn);
        // The ID parsed by YoutubePlayerView.parseIDfromVideoUrl fills the %s slot of the image
        // URL. Glide then loads that image into thumbnailView.
        Glide.with(parent.getContext())
                .load(String.format("https://img.youtube.com/vi/%s/sddefault.jpg",
                        YoutubePlayerView.parseIDfromVideoUrl(this.videoUrl))).into(thumbnailView);
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the URL at click time through the static getVideoUrl accessor.
                YoutubePlayActivity.open(mContext, getVideoUrl(YoutubeView.this));
            }
        });
        titleView = (TextView) view.findViewById(R.id.tv_video_title);
        addView(view);
    }

    public static String getVideoUrl(YoutubeView view) {
        return view.videoUrl;
    }
}
