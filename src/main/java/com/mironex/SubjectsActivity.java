/*
 * Sets up the subjects screen with a back button and an empty list bound to SubjectsAdapter, then
 * fetches the subjects with Volley and appends them to that list in place. The list is public
 * because SubjectsListholder looks tapped subjects up in it by position. The fetch creates the
 * activity's request queue, which onDestroy stops.
 */
package com.mironex;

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
import com.mironex.Adapters.SubjectsAdapter;
import com.mironex.Models.SubjectsModelList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Lists the subjects; a tapped subject opens its categories.
 */
public class SubjectsActivity extends AppCompatActivity {
    /**
     * Created once in onCreate and only appended to after that; SubjectsListholder indexes it with
     * adapter positions, so it must match the rows shown.
     */
    public ArrayList<SubjectsModelList> subjectsModelLists;
    SubjectsAdapter subjectsAdapter;
    TextView toolbarTitle;
    Typeface typeface_lato;
    RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subjects);
        toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        typeface_lato = Typeface.createFromAsset(getApplicationContext().getAssets(), "lato.ttf");
        toolbarTitle.setTypeface(typeface_lato);
        // The title is a fixed string resource here, while TopicsActivity and PlayVideoActivity
        // take theirs from intent extras or topic names.
        toolbarTitle.setText(R.string.subjects);
        findViewById(R.id.navigate_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        subjectsModelLists = new ArrayList<>();
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.subjects_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        subjectsAdapter = new SubjectsAdapter(subjectsModelLists, this, R.layout.list_subjects);
        recyclerView.setAdapter(subjectsAdapter);
        // Called after subjectsAdapter is assigned, because the response handler notifies it.
        prepareSubjects();
    }

    private void prepareSubjects() {
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://app-host.example/app/subjects.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // Expects {"subjects": [...]} with "id" and "name" in each item; for
                            // example, two items give two rows in the order of the answer, and a
                            // malformed answer is only logged.
                            JSONArray jsonArray = new JSONObject(response).getJSONArray("subjects");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                SubjectsModelList subjectsModel = new SubjectsModelList();
                                subjectsModel.setSubject_id(jsonObject.getString("id"));
                                subjectsModel.setSubject_name(jsonObject.getString("name"));
                                subjectsModelLists.add(subjectsModel);
                            }
                            // The adapter is notified once, after the whole loop, so all parsed
                            // subjects appear together.
                            subjectsAdapter.notifyDataSetChanged();
                        } catch (JSONException e) {
                            Log.d("EXCEPITONMESSAGE", "A-JSONException :" + e.getMessage());
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network and HTTP errors are only logged, and the list stays empty.
                        Log.d("AppDebug", "Error-SubjectsActivity : " + error);
                    }
                });
        requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }

    @Override
    protected void onDestroy() {
        // requestQueue is non-null here because onCreate always calls prepareSubjects.
        requestQueue.stop();
        super.onDestroy();
    }
}
