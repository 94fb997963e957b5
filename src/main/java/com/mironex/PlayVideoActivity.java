/*
 * Receives the whole topics list and a start position from the starting intent and shows the list
 * in a RecyclerView. It plays topics through onTopicClick, which sets the toolbar title and loads
 * the topic's URL in a WebView. The same method handles both the first play at start-up and every
 * later row tap, so playback always follows the list's order of positions.
 */
package com.mironex;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mironex.Adapters.PlayVideoAdapter;
import com.mironex.Holders.TopicsListHolder;
import com.mironex.Models.TopicsModelList;

import java.util.ArrayList;

/**
 * Plays one topic in a WebView, with the other topics of its list below; a tapped row is played
 * in its place.
 */
public class PlayVideoActivity extends AppCompatActivity implements TopicsListHolder.TopicClickListener {
    ArrayList<TopicsModelList> topicsModelLists;
    TextView toolbarTitle;
    Typeface typeface_lato;
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_video);
        // This is an unchecked cast of the ArrayList that TopicsActivity put in as a Serializable
        // extra.
        topicsModelLists = (ArrayList<TopicsModelList>) getIntent().getSerializableExtra("topics");

        toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        typeface_lato = Typeface.createFromAsset(getApplicationContext().getAssets(), "lato.ttf");
        toolbarTitle.setTypeface(typeface_lato);
        findViewById(R.id.navigate_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        webView = (WebView) findViewById(R.id.video_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // With a WebViewClient set, pages the video page navigates to load inside this WebView
        // instead of being handed to another app.
        webView.setWebViewClient(new WebViewClient());

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.topics_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new PlayVideoAdapter(topicsModelLists, this, R.layout.list_topics));
        // This must come after toolbarTitle and webView are assigned, because onTopicClick uses
        // both; a missing "position" extra starts at topic 0.
        onTopicClick(getIntent().getIntExtra("position", 0));
    }

    @Override
    public void onTopicClick(int position) {
        toolbarTitle.setText(topicsModelLists.get(position).getTopic_name());
        webView.loadUrl(topicsModelLists.get(position).getTopic_url());
    }
}
