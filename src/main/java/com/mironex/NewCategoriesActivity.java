/*
 * Shows the categories of one subject or technology as an expandable list, with each category's
 * chapters as its children, and opens TopicsActivity when a chapter or a chapterless category is
 * picked. onCreate reads the intent extras and, if online, starts one Volley GET. Its response
 * callback fills listDataHeader, listDataChild, listDataChildid and categoriesModelLists, then
 * refreshes the adapter. The click and expand listeners read those same structures by group and
 * child position, so the index order in which the callback adds entries is what links a tapped row
 * to its ids. Connectivity is kept in isInternetPresent, which is refreshed by connectivity
 * callbacks and read before every navigation.
 */
package com.mironex;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.mironex.Adapters.ExpandableListAdapter;
import com.mironex.Models.CategoriesModelList;
import com.mironex.Models.ChaptersModelList;
import com.mironex.Utility.ConnectionDetector;
import com.mironex.Utility.MyApplication;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers as a ConnectionDetector listener so connectivity changes reach
 * onNetworkConnectionChanged once onResume hands this activity to MyApplication.
 */
public class NewCategoriesActivity extends AppCompatActivity implements ConnectionDetector.ConnectivityReceiverListener{
    /**
     * Group titles in server order; position i here matches position i in categoriesModelLists,
     * and the click handlers rely on that.
     */
    List<String> listDataHeader = new ArrayList<String>();
    /**
     * listDataChild maps a category name to its chapter names and listDataChildid maps the same
     * name to chapter ids in the same order. listDataChildid stays null until a prepare method
     * runs.
     */
    HashMap<String, List<String>> listDataChild = new HashMap<String, List<String>>(),listDataChildid;
    ExpandableListAdapter listAdapter;
    ExpandableListView expListView;
    private ImageView NavigationBack;

    /**
     * Only one of these is set per launch, chosen by the FromActivity extra.
     */
    String technologyId,subjectId;
    ConnectionDetector cd;
    /**
     * Snapshot of connectivity, taken in onCreate and again on each connectivity callback; every
     * navigation checks it first.
     */
    Boolean isInternetPresent = false;
    Typeface typeface_lato;
    /**
     * topicsUrl is filled only when a categories response arrives and is then forwarded to
     * TopicsActivity with every launch.
     */
    String FromActivity,topicsUrl;
    AVLoadingIndicatorView indicatorView;
    /**
     * Category ids and names kept by group position so a tapped group can be turned back into its
     * id.
     */
    ArrayList<CategoriesModelList> categoriesModelLists ;
    /**
     * finalCategory and idarray are replaced with new lists for each category while parsing, so
     * each map entry gets its own list.
     */
    List<String>finalCategory;
    String categoryName;
    /**
     * Chapter models collected across all categories; nothing in this class reads them back.
     */
    ArrayList<ChaptersModelList> chaptersModelLists;
    List<String>idarray;
    TextView toolbarTitle;
    String subjectName;
    AdView mAdView;
    /**
     * Kept so onDestroy can stop the queue the prepare method creates.
     */
    RequestQueue requestQueue;
    /**
     * Order matters: the connection check runs before the extras are read, and the adapter is
     * built only after a prepare method has swapped in its fresh lists, so the adapter is handed
     * the lists the response callback later fills.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_categories);
        checkConnection();
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);
        indicatorView =(AVLoadingIndicatorView)findViewById(R.id.avi);
        toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        typeface_lato = Typeface.createFromAsset(getApplicationContext().getAssets(), "lato.ttf");
        toolbarTitle.setTypeface(typeface_lato);
        chaptersModelLists = new ArrayList<>();
        categoriesModelLists = new ArrayList<>();

        navigationFunction();
        expListView = findViewById(R.id.lvExp);
        // A chapter tap resolves the category id from categoriesModelLists and the chapter name
        // and id from the two maps. All three are looked up with the group's title, then indexed
        // by childPosition.
        expListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                if (isInternetPresent) {
                    String categoryId = categoriesModelLists.get(groupPosition).getCategory_id();
                    // listDataChild and listDataChildid share keys and child order, so the same
                    // childPosition yields a matching name and id.
                    String topicName = listDataChild.get(listDataHeader.get(groupPosition)).get(childPosition);
                    String chapterId = listDataChildid.get(listDataHeader.get(groupPosition)).get(childPosition);
                    Intent chapterIntent = new Intent(getApplicationContext(), TopicsActivity.class);
                    chapterIntent.putExtra("categoryId", categoryId);
                    chapterIntent.putExtra("chapterId", chapterId);
                    chapterIntent.putExtra("topicName", topicName);
                    chapterIntent.putExtra("topicsUrl", topicsUrl);
                    chapterIntent.putExtra("type", "FromChapter");
                    startActivity(chapterIntent);
                } else {
                    showAlertDialog(NewCategoriesActivity.this, "No Internet Connection",
                            "Please Check Your Internet Connection", false);
                }
                // Returning false leaves the click unconsumed, so the list's default child-click
                // handling still runs.
                return false;
            }
        });
        // Listview Group expand listener
        expListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

            @Override
            public void onGroupExpand(int groupPosition) {
                // Keeps one group open at a time. For example, expanding group 2 and then group 5
                // collapses 2 and records 5; re-expanding 5 collapses nothing.
                if (lastExpandedPosition != -1
                        && groupPosition != lastExpandedPosition) {
                    expListView.collapseGroup(lastExpandedPosition);
                }
                lastExpandedPosition = groupPosition;
                if (isInternetPresent) {
                    // A category with no chapters has no rows to show. It is closed again at once
                    // and opened directly in TopicsActivity as "FromCategory" instead.
                    if (listAdapter.getChildrenCount(groupPosition) == 0) {
                        expListView.collapseGroup(lastExpandedPosition);
                        String category_id = categoriesModelLists.get(groupPosition).getCategory_id();
                        String category_name = categoriesModelLists.get(groupPosition).getCategory_name();
                        Intent categoryIntent = new Intent(getApplicationContext(), TopicsActivity.class);
                        categoryIntent.putExtra("categoryId", category_id);
                        categoryIntent.putExtra("topicsUrl", topicsUrl);
                        categoryIntent.putExtra("topicName", category_name);
                        categoryIntent.putExtra("type", "FromCategory");
                        startActivity(categoryIntent);
                    }
                } else {
                    showAlertDialog(NewCategoriesActivity.this, "No Internet Connection",
                            "Please Check Your Internet Connection", false);
                }

            }
        });
        // Listview Group collasped listener
        expListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {

            @Override
            public void onGroupCollapse(int groupPosition) {

            }
        });

        // With no extras, no request is sent and the list stays empty.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            FromActivity=extras.getString("FromActivity");
            // Any FromActivity other than "Technology", compared ignoring case, is treated as a
            // subject launch.
            if(FromActivity.equalsIgnoreCase("Technology")) {
                if (isInternetPresent) {
                    technologyId = extras.getString( "technologyId");
                    subjectName = extras.getString("subjectName");
                    toolbarTitle.setText(subjectName);
                    prepareListDataFromTechnology();
                    // The indicator is shown after the request is queued. Volley delivers the
                    // response on the main thread after onCreate returns, so the later hide() runs
                    // after this show().
                    indicatorView.show();
                } else {
                    showAlertDialog(NewCategoriesActivity.this, "No Internet Connection",
                            "Please Check Your Internet Connection", false);

                }
            }
            else {
                if (isInternetPresent) {
                    subjectId = extras.getString("subjectId");
                    subjectName = extras.getString("subjectName");
                    toolbarTitle.setText(subjectName);
                    prepareListDataFromSubject();
                    indicatorView.show();
                } else {
                    showAlertDialog(NewCategoriesActivity.this, "No Internet Connection",
                            "Please Check Your Internet Connection", false);
                }
            }
        }

        // Built last so it receives the lists that prepareListDataFromTechnology or
        // prepareListDataFromSubject just allocated, not the initial empty ones from the field
        // declarations.
        listAdapter = new ExpandableListAdapter(this, listDataHeader, listDataChild);
        expListView.setAdapter(listAdapter);
    }

    /**
     * Stores the connectivity result from ConnectionDetector; callers then branch on
     * isInternetPresent.
     */
    private void checkConnection() {
        isInternetPresent = ConnectionDetector.isConnected();

    }

    /**
     * Wires the toolbar back arrow to finish this activity.
     */
    private void navigationFunction() {
        NavigationBack=(ImageView)findViewById(R.id.navigate_back);
        NavigationBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    /**
     * -1 means no group has been expanded yet, so the first expansion collapses nothing.
     */
    int lastExpandedPosition = -1;

    /**
     * Resets the three list structures, then queues a GET for the technology's categories. Results
     * are applied asynchronously in onResponse.
     */
    private void prepareListDataFromTechnology() {
        listDataHeader = new ArrayList<String>();
        listDataChild = new HashMap<String, List<String>>();
        listDataChildid = new HashMap<String, List<String>>();

        String CATEGORIES_URL = "http://app-host.example/app/categories.php?tech_id="+technologyId;
        StringRequest stringRequest = new StringRequest(Request.Method.GET, CATEGORIES_URL,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("AppDebug","Sucesses-LoginActivity1 : http://app-host.example/app/categories.php?tech_id="+technologyId);
                        try {

                            // Set only on a response, so the URL handed to TopicsActivity is
                            // always one that was actually fetched.
                            topicsUrl = "http://app-host.example/app/categories.php?tech_id="+technologyId;
                            JSONObject obj = new JSONObject(response);
                            JSONArray jsonArray = obj.getJSONArray("categories");
                            // Both branches hide the indicator. An empty "categories" array leaves
                            // the list empty and skips the adapter refresh.
                            if (jsonArray.length() == 0) {
                                indicatorView.hide();
                            } else {
                                indicatorView.hide();
                                // For each category i, its title goes to listDataHeader[i] and its
                                // model to categoriesModelLists[i]. Its chapter names and ids then
                                // go under that title. If two categories share a name, the later
                                // entry replaces the earlier one in both maps.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    finalCategory = new ArrayList<String>();
                                    idarray = new ArrayList<String>();
                                    final JSONObject jsonObject = jsonArray.getJSONObject(i);

                                    CategoriesModelList categoriesModel = new CategoriesModelList();
                                    categoriesModel.setCategory_id(jsonObject.getString("id"));
                                    categoriesModel.setCategory_name(jsonObject.getString("name"));
                                    categoriesModelLists.add(categoriesModel);
                                    categoryName = jsonObject.getString("name");
                                    listDataHeader.add(categoryName);

                                    // Only a "hasChapters" value of "Y", ignoring case, reads the
                                    // "chapters" array. Any other value stores empty lists, which
                                    // makes the group open TopicsActivity on expand.
                                    if (jsonObject.getString("hasChapters").equalsIgnoreCase("Y")) {

                                        JSONArray chapterArray = jsonObject.getJSONArray("chapters");
                                        for (int k = 0; k < chapterArray.length(); k++) {
                                            final JSONObject chapterObject = chapterArray.getJSONObject(k);

                                            ChaptersModelList ChapterModel = new ChaptersModelList();
                                            ChapterModel.setChapter_id(chapterObject.getString("id"));
                                            ChapterModel.setChapter_name(chapterObject.getString("name"));
                                            chaptersModelLists.add(ChapterModel);
                                            String chapterName = chapterObject.getString("name");
                                            String chapterid = chapterObject.getString("id");
                                            idarray.add(chapterid);

                                            finalCategory.add(chapterName);
                                        }
                                    }
                                    listDataChild.put(listDataHeader.get(i), finalCategory);
                                    listDataChildid.put(listDataHeader.get(i), idarray);
                                }
                                // Refreshes the list once, after every category has been added.
                                listAdapter.notifyDataSetChanged();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A malformed body, a missing key, or the "{}" substituted for an
                            // empty body ends here, after any categories already parsed have been
                            // added. The indicator is hidden, and the adapter is not refreshed.
                            Log.d("EXCEPITONMESSAGE", "A-JSONException :" + e.getMessage());
                            indicatorView.hide();
                        }
                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A null networkResponse means no HTTP response was received, for example
                        // a timeout or no connection, so there is no body to read.
                        if (error.networkResponse == null) {
                            indicatorView.hide();
                        } else {
                            indicatorView.hide();
                            String body;
                            //get response body and parse with appropriate encoding
                            try {
                                // The error body is decoded as UTF-8 and logged. It is then parsed
                                // and its "code" is read, though the value is not used.
                                body = new String(error.networkResponse.data, "utf-8");
                                Log.d("AppDebug", "Error-LoginActivity : " + body);
                                JSONObject jsonObject = new JSONObject(body);
                                jsonObject.getString("code");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

        ) {


            @Override
            protected com.android.volley.Response<String> parseNetworkResponse(NetworkResponse response) {


                try {
                    // An empty body is replaced by an empty JSON object
                    if (response.data.length == 0) {
                        // An empty body becomes "{}" so the response listener still gets parseable
                        // JSON. The missing "categories" key then raises a JSONException, which is
                        // caught and logged, and the indicator is hidden.
                        byte[] responseData = "{}".getBytes("UTF8");
                        response = new NetworkResponse(response.statusCode, responseData, response.headers, response.notModified);
                        Log.d("AppDebug", "NetworkResponce" + response);
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // StringRequest's own parsing then decodes the possibly replaced bytes into the
                // string passed to onResponse.
                return super.parseNetworkResponse(response);
            }


        };

        //creating request queue
        requestQueue = Volley.newRequestQueue(this);

        //Adding request to the queue
        requestQueue.add(stringRequest);


    }
    /**
     * Same flow as prepareListDataFromTechnology, but the categories are fetched by subject id and
     * topicsUrl uses the subject parameter.
     */
    private void prepareListDataFromSubject() {
        listDataHeader = new ArrayList<String>();
        listDataChild = new HashMap<String, List<String>>();
        listDataChildid = new HashMap<String, List<String>>();

        String CATEGORIES_URL = "http://app-host.example/app/categories.php?subject="+subjectId;
        StringRequest stringRequest = new StringRequest(Request.Method.GET, CATEGORIES_URL,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("AppDebug","Sucesses-LoginActivity1 : http://app-host.example/app/categories.php?tech_id="+subjectId);
                        try {

                            // As in the technology path, topicsUrl is set only when a response
                            // arrives.
                            topicsUrl = "http://app-host.example/app/categories.php?subject="+subjectId;
                            JSONObject obj = new JSONObject(response);
                            JSONArray jsonArray = obj.getJSONArray("categories");
                            if (jsonArray.length() == 0) {
                                indicatorView.hide();
                            } else {
                                indicatorView.hide();
                                // Fills the header list, the models and the two maps by the same
                                // index and name rules as the technology path.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    finalCategory = new ArrayList<String>();
                                    idarray = new ArrayList<String>();
                                    final JSONObject jsonObject = jsonArray.getJSONObject(i);

                                    CategoriesModelList categoriesModel = new CategoriesModelList();
                                    categoriesModel.setCategory_id(jsonObject.getString("id"));
                                    categoriesModel.setCategory_name(jsonObject.getString("name"));
                                    categoriesModelLists.add(categoriesModel);
                                    categoryName = jsonObject.getString("name");
                                    listDataHeader.add(categoryName);
                                    if (jsonObject.getString("hasChapters").equalsIgnoreCase("Y")) {

                                        JSONArray chapterArray = jsonObject.getJSONArray("chapters");
                                        for (int k = 0; k < chapterArray.length(); k++) {
                                            final JSONObject chapterObject = chapterArray.getJSONObject(k);

                                            ChaptersModelList ChapterModel = new ChaptersModelList();
                                            ChapterModel.setChapter_id(chapterObject.getString("id"));
                                            ChapterModel.setChapter_name(chapterObject.getString("name"));
                                            chaptersModelLists.add(ChapterModel);
                                            String chapterid = chapterObject.getString("id");
                                            idarray.add(chapterid);
                                            String chapterName = chapterObject.getString("name");

                                            finalCategory.add(chapterName);
                                        }
                                    }
                                    // Keyed by category title; a repeated title replaces the
                                    // earlier entry's chapters and ids.
                                    listDataChild.put(listDataHeader.get(i), finalCategory);
                                    listDataChildid.put(listDataHeader.get(i), idarray);
                                }
                                listAdapter.notifyDataSetChanged();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Log.d("EXCEPITONMESSAGE", "A-JSONException :" + e.getMessage());
                            indicatorView.hide();
                        }
                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (error.networkResponse == null) {
                            indicatorView.hide();
                        } else {
                            indicatorView.hide();
                            String body;
                            //get response body and parse with appropriate encoding
                            try {
                                body = new String(error.networkResponse.data, "utf-8");
                                Log.d("AppDebug", "Error-LoginActivity : " + body);
                                JSONObject jsonObject = new JSONObject(body);
                                jsonObject.getString("code");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

        ) {


            // Swaps an empty body for "{}" so onResponse always receives text that JSONObject can
            // parse.
            @Override
            protected com.android.volley.Response<String> parseNetworkResponse(NetworkResponse response) {


                try {
                    // An empty body is replaced by an empty JSON object
                    if (response.data.length == 0) {
                        byte[] responseData = "{}".getBytes("UTF8");
                        response = new NetworkResponse(response.statusCode, responseData, response.headers, response.notModified);
                        Log.d("AppDebug", "NetworkResponce" + response);
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                return super.parseNetworkResponse(response);
            }


        };

        //creating request queue
        requestQueue = Volley.newRequestQueue(this);

        //Adding request to the queue
        requestQueue.add(stringRequest);


    }
    /**
     * Builds and shows a one-button dialog. status picks the icon (wifi_on when true, wifi_off
     * when false); every call in this class passes false.
     */
    private void showAlertDialog(Context context, String title, String message,
                                Boolean status) {
        final AlertDialog alertDialog = new AlertDialog.Builder(context).create();

        // Setting Dialog Title
        alertDialog.setTitle(title);

        // Setting Dialog Message
        alertDialog.setMessage(message);

        // Setting alert dialog icon
        alertDialog.setIcon((status) ? R.drawable.wifi_on : R.drawable.wifi_off);

        // Setting OK Button
        alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
            // OK only dismisses the dialog; no retry or navigation follows.
            public void onClick(DialogInterface dialog, int which) {
                alertDialog.dismiss();
            }
        });

        // Showing Alert Message
        alertDialog.show();
    }
    /**
     * Registers for connectivity changes on each resume, then resumes the banner ad.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // register connection status listener
        MyApplication.getInstance().setConnectivityListener(this);
        if (mAdView != null) {
            mAdView.resume();
        }
    }
    /**
     * Refreshes the stored flag on each connectivity change. It does not retry a request skipped
     * in onCreate, so an activity opened offline stays empty.
     */
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        checkConnection();
    }
    /**
     * Pauses the banner before the superclass pause.
     */
    @Override
    public void onPause() {
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    /** Called before the activity is destroyed. */
    @Override
    public void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        // Stops the queue this activity created so its dispatcher threads are shut down along with
        // the activity.
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }

}
