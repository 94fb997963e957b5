/*
 * Binds topic entries to rows on the video-playing screen. Each row shows a thumbnail, the topic
 * name and duration in Lato, and a share button. The thumbnail comes from a video id cut out of
 * the topic URL, and URLs without "v=" get one fixed remote image instead. Rows are inflated from
 * the layout id passed to the constructor and wrapped in TopicsListHolder together with the
 * activity.
 */
package com.mironex.Adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mironex.Holders.TopicsListHolder;
import com.mironex.Models.TopicsModelList;
import com.mironex.PlayVideoActivity;
import com.mironex.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class PlayVideoAdapter extends RecyclerView.Adapter<TopicsListHolder> {

    private ArrayList<TopicsModelList> topicsModelLists;
    private PlayVideoActivity context;
    LayoutInflater vi;
    int Resource;
    /**
     * Shared across binds and reassigned only when a URL matches one of the two patterns, so it
     * can still hold the id from an earlier row.
     */
    String videoId = "";
    Typeface typeface_lato;

    public PlayVideoAdapter(ArrayList<TopicsModelList> topicsModelLists, PlayVideoActivity context, int resource) {
        this.topicsModelLists = topicsModelLists;
        this.context = context;
        vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Resource = resource;
    }

    @Override
    public TopicsListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = vi.inflate(Resource, null);
        TopicsListHolder topicsListHolders = new TopicsListHolder(v, context);
        return topicsListHolders;
    }

    @Override
    public void onBindViewHolder(TopicsListHolder holder, final int position) {
        String videoUrl = topicsModelLists.get(position).getTopic_url();
        // Long links are cut after "v=", so a URL ending in "watch?v=abc12" gives "abc12". Short
        // links are cut after "youtu.be/", so "youtu.be/abc12" gives "abc12".
        if (videoUrl.contains("youtube") && videoUrl.contains("v=")) {
            videoId = videoUrl.split("v=")[1];
        } else {
            if (videoUrl.contains("youtu.be")) {
                videoId = videoUrl.split("youtu.be/")[1];
            }
        }

        typeface_lato = Typeface.createFromAsset(context.getAssets(), "lato.ttf");

        // This test checks only for "v=", not the host. fit() scales the image to the measured
        // ImageView, and the placeholder shows until loading ends.
        if (videoUrl.contains("v=")) {
            Picasso.get().load("http://img.youtube.com/vi/" + videoId + "/hqdefault.jpg")
                    .placeholder(R.drawable.placeholder).fit().into(holder.topicThumbnail);
        } else {
            Picasso.get().load("http://www.techhail.org/wp-content/uploads/2012/09/Watch-Deleted-YouTube-Videos.jpg")
                    .placeholder(R.drawable.placeholder).fit().into(holder.topicThumbnail);
        }

        holder.topicName.setText(topicsModelLists.get(position).getTopic_name());
        holder.topicDuration.setText(topicsModelLists.get(position).getTopic_duration());
        holder.topicName.setTypeface(typeface_lato);
        holder.topicDuration.setTypeface(typeface_lato);
        // The listener captures the bound position and reads the URL again when tapped. It then
        // offers the URL as plain text, with a fixed subject, through a system chooser.
        holder.topicShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String link = topicsModelLists.get(position).getTopic_url();
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Awesome Video..Find it here..!");
                sharingIntent.putExtra(Intent.EXTRA_TEXT, link);
                context.startActivity(Intent.createChooser(sharingIntent, "Share via"));

            }
        });

    }


    @Override
    public int getItemCount() {
        return topicsModelLists.size();

    }
}
