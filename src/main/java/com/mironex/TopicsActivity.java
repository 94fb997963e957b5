/*
 * Reads the category id, chapter id, launch type, title and data URL from the intent extras, shows
 * an empty topics list, and fetches the URL with Volley. The answer is walked down by id: first to
 * the category in its "categories" array, then, for a chapter launch, to the chapter in that
 * category's "chapters". The topics of the node it reaches fill the list. A tap hands the whole
 * list and the tapped position to PlayVideoActivity.
 */
package com.mironex;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.mironex.Adapters.TopicsAdapter;
import com.mironex.Holders.TopicsListHolder;
import com.mironex.Models.TopicsModelList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Lists the topics of one chapter ("FromChapter") or of one category without chapters
 * ("FromCategory"), read from the categories.php answer at topicsUrl.
 */
public class TopicsActivity extends AppCompatActivity implements TopicsListHolder.TopicClickListener {
    ArrayList<TopicsModelList> topicsModelLists;
    TopicsAdapter topicsAdapter;
    TextView toolbarTitle;
    Typeface typeface_lato;
    /**
     * Set from the extras in onCreate and read later by the response handler, which runs after
     * onCreate returns.
     */
    String categoryId, chapterId, type;
    RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topics);
        // getExtras() is used without a null check, so this screen needs a starting intent that
        // carries extras.
        Bundle extras = getIntent().getExtras();
        categoryId = extras.getString("categoryId");
        chapterId = extras.getString("chapterId");
        type = extras.getString("type");

        toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        typeface_lato = Typeface.createFromAsset(getApplicationContext().getAssets(), "lato.ttf");
        toolbarTitle.setTypeface(typeface_lato);
        toolbarTitle.setText(extras.getString("topicName"));
        findViewById(R.id.navigate_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        topicsModelLists = new ArrayList<>();
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.topics_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        topicsAdapter = new TopicsAdapter(topicsModelLists, this, R.layout.list_topics);
        recyclerView.setAdapter(topicsAdapter);
        // Runs last, once the adapter and the id fields the handler needs are set.
        prepareTopics(extras.getString("topicsUrl"));
    }

    private void prepareTopics(String topicsUrl) {
        StringRequest stringRequest = new StringRequest(Request.Method.GET, topicsUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // Example: categoryId "2" picks the category whose "id" is "2"; with
                            // type "FromChapter" and chapterId "5", that category's chapter "5" is
                            // picked next, and its "topics" are read.
                            JSONObject node = findById(new JSONObject(response).getJSONArray("categories"), categoryId);
                            // Any other type, such as "FromCategory", reads "topics" straight from
                            // the category and ignores chapterId.
                            if (type.equals("FromChapter")) {
                                node = findById(node.getJSONArray("chapters"), chapterId);
                            }
                            // Each topic needs "name", "url" and "duration"; an unmatched id
                            // throws from findById and is logged like any parse error, and the
                            // list stays empty.
                            JSONArray topics = node.getJSONArray("topics");
                            for (int i = 0; i < topics.length(); i++) {
                                JSONObject jsonObject = topics.getJSONObject(i);
                                TopicsModelList topicsModel = new TopicsModelList();
                                topicsModel.setTopic_name(jsonObject.getString("name"));
                                topicsModel.setTopic_url(jsonObject.getString("url"));
                                topicsModel.setTopic_duration(jsonObject.getString("duration"));
                                topicsModelLists.add(topicsModel);
                            }
                            topicsAdapter.notifyDataSetChanged();
                        } catch (JSONException e) {
                            Log.d("EXCEPITONMESSAGE", "A-JSONException :" + e.getMessage());
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d("AppDebug", "Error-TopicsActivity : " + error);
                    }
                });
        requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }

    @Override
    protected void onDestroy() {
        // onCreate always calls prepareTopics, so the queue exists here.
        requestQueue.stop();
        super.onDestroy();
    }

    /** The element of the array whose "id" is id; a JSONException when there is none. */
    private static JSONObject findById(JSONArray array, String id) throws JSONException {
        // A linear scan where the first element with a matching id wins, so duplicate ids resolve
        // to the earliest one; an element without "id" throws.
        for (int i = 0; i < array.length(); i++) {
            if (array.getJSONObject(i).getString("id").equals(id)) {
                return array.getJSONObject(i);
            }
        }
        // Thrown as a JSONException so that the caller's single catch covers both a missing id and
        // malformed JSON.
        throw new JSONException("No id " + id);
    }

    @Override
    public void onTopicClick(int position) {
        Intent intent = new Intent(getApplicationContext(), PlayVideoActivity.class);
        // The whole list goes as a Serializable extra along with the tapped position; for example,
        // a tap on the third row sends position 2, so the player opens that topic with the others
        // listed below it.
        intent.putExtra("topics", topicsModelLists);
        intent.putExtra("position", position);
        startActivity(intent);
    }
}
