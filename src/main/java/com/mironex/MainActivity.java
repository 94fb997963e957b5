/*
 * Builds the launcher screen: it sets the toolbar font, binds an empty technologies list to a
 * RecyclerView adapter, hooks up the two buttons, and then fetches the technologies over HTTP with
 * Volley. The response handler appends to that same list object and then notifies the adapter, so
 * rows appear only after the answer arrives. The list is public because TechnologiesListHolder
 * reads it by position on a tap. The request queue is created by the fetch and stopped when the
 * activity is destroyed.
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
import com.mironex.Adapters.TechnologiesAdapter;
import com.mironex.Models.TechnologiesModelList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Launcher: lists the technologies; its buttons open the subjects and the contact screen.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Created once in onCreate and only appended to after that, so the adapter and
     * TechnologiesListHolder both index the rows that are shown.
     */
    public ArrayList<TechnologiesModelList> technologiesModelLists;
    TechnologiesAdapter technologiesAdapter;
    TextView toolbarTitle;
    Typeface typeface_lato;
    RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        // Loaded from the app's assets, and only the toolbar title uses it here.
        typeface_lato = Typeface.createFromAsset(getApplicationContext().getAssets(), "lato.ttf");
        toolbarTitle.setTypeface(typeface_lato);

        technologiesModelLists = new ArrayList<>();
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.technologies_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is given the list while it is still empty; the parsed items added later
        // reach the screen through notifyDataSetChanged.
        technologiesAdapter = new TechnologiesAdapter(technologiesModelLists, this, R.layout.list_technologies);
        recyclerView.setAdapter(technologiesAdapter);

        findViewById(R.id.subjects_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), SubjectsActivity.class));
            }
        });
        findViewById(R.id.enquire_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), EnquireNowActivity.class));
            }
        });
        // Runs last, after technologiesAdapter is assigned, because the response handler notifies
        // it.
        prepareTechnologies();
    }

    private void prepareTechnologies() {
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://app-host.example/app/technologies.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // Expects an object whose "technologies" array holds items with "id",
                            // "name" and "icon"; a missing key throws JSONException, which is only
                            // logged.
                            JSONArray jsonArray = new JSONObject(response).getJSONArray("technologies");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                TechnologiesModelList technologiesModel = new TechnologiesModelList();
                                technologiesModel.setTechnology_id(jsonObject.getString("id"));
                                technologiesModel.setTechnology_name(jsonObject.getString("name"));
                                technologiesModel.setTechnology_icon(jsonObject.getString("icon"));
                                technologiesModelLists.add(technologiesModel);
                            }
                            // Volley delivers responses on the main thread, so the list and the
                            // adapter are touched only from the UI thread.
                            technologiesAdapter.notifyDataSetChanged();
                        } catch (JSONException e) {
                            Log.d("EXCEPITONMESSAGE", "A-JSONException :" + e.getMessage());
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d("AppDebug", "Error-MainActivity : " + error);
                    }
                });
        // Assigned here; onDestroy relies on onCreate having called this method before it stops
        // the queue.
        requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }

    @Override
    protected void onDestroy() {
        requestQueue.stop();
        super.onDestroy();
    }
}
