/*
 * Holds the thumbnail, name, duration and share views of a topic row and forwards a tap as the
 * row's adapter position to the listener it was built with, leaving the action to that listener.
 */
package com.mironex.Holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mironex.R;

/**
 * A video topic row, shown by TopicsActivity and PlayVideoActivity alike; a tap on it goes to the
 * screen's TopicClickListener.
 */
public class TopicsListHolder extends RecyclerView.ViewHolder {
    public ImageView topicThumbnail;
    public TextView topicName;
    public TextView topicDuration;
    public ImageView topicShare;

    public TopicsListHolder(View itemView, final TopicClickListener listener) {
        super(itemView);
        topicThumbnail = (ImageView) itemView.findViewById(R.id.topic_thumbnail);
        topicName = (TextView) itemView.findViewById(R.id.topic_name);
        topicDuration = (TextView) itemView.findViewById(R.id.topic_duration);
        topicShare = (ImageView) itemView.findViewById(R.id.topic_share);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the position is passed, and the listener looks the topic up in its own
                // list, so that list and the rows shown must stay in the same order.
                listener.onTopicClick(getAdapterPosition());
            }
        });
    }

    public interface TopicClickListener {
        void onTopicClick(int position);
    }
}
