/*
 * Click handler that gives the Video captured at construction to a ResultCallback on each tap, so
 * the receiver gets the video bound to that row.
 */
package welledor.android.com.welledor.presentation.ui.adapter;

import android.view.View;

import welledor.android.com.welledor.model.Video;
import welledor.android.com.welledor.presentation.ui.b.ResultCallback;

class VideoClickListener implements View.OnClickListener {

    final VideoListAdapter.VideoViewHolder holder;
    final ResultCallback listener;
    final Video video;

    VideoClickListener(VideoListAdapter.VideoViewHolder holder, ResultCallback listener, Video video) {
        this.holder = holder;
        this.listener = listener;
        this.video = video;
    }

    @Override
    public void onClick(View v) {
        listener.onResult(video);
    }
}
