/*
 * Builds the singer strip from two resource arrays, then fetches the whole video feed and keeps
 * only entries whose header matches Config.HEADER_NAME. The kept items go to Config for other
 * screens and to a filterable adapter that the search box drives. While offline nothing is
 * fetched: a toast is shown and adapter keeps its earlier value, which the search listener
 * tolerates. The favourites menu item opens GridViewFileFav.
 */
package com.elmebex.desibhojpurisong.bhojpurivideodesi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.elmebex.desibhojpurisong.bhojpurivideodesi.adapters.HorizontalRecyclerViewAdapter;
import com.elmebex.desibhojpurisong.bhojpurivideodesi.adapters.VerticalSectionListDataAdapter;
import com.elmebex.desibhojpurisong.bhojpurivideodesi.models.HeaderDataModel;
import com.elmebex.desibhojpurisong.bhojpurivideodesi.models.SingleItemModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Main screen: the strip of singers and the video list of the selected one, which the search box
 * filters by name.
 */
public class MainActivity extends AppCompatActivity {
    public static String TAG = MainActivity.class.getSimpleName();
    RecyclerView recyclerViewHorizontal;
    RecyclerView recyclerViewVertical;
    VerticalSectionListDataAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        String[] names = getResources().getStringArray(R.array.singer_names);
        String[] images = getResources().getStringArray(R.array.singer_images);
        ArrayList<HeaderDataModel> singers = new ArrayList<HeaderDataModel>();
        // Pairs names and images by index, so singer_images needs at least as many entries as
        // singer_names; any extra images are ignored.
        for (int i = 0; i < names.length; i++) {
            singers.add(new HeaderDataModel(names[i], images[i]));
        }
        recyclerViewHorizontal = findViewById(R.id.recyclerViewHorizontal);
        recyclerViewHorizontal.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerViewHorizontal.setAdapter(new HorizontalRecyclerViewAdapter(this, singers));

        recyclerViewVertical = findViewById(R.id.recyclerViewVertical);
        recyclerViewVertical.setLayoutManager(new LinearLayoutManager(this));
        makeJsonArrayRequest();
    }

    // Fetches all videos and shows those of the singer named by Config.HEADER_NAME.
    public void makeJsonArrayRequest() {
        // Returns before queuing, so while offline no request is sent and the vertical list is
        // left unchanged.
        if (!CheckInternet.isNetworkAvailable(this)) {
            Toast.makeText(this, "Internet not Available,Please Check your Internet Connection", Toast.LENGTH_LONG).show();
            return;
        }
        JsonArrayRequest req = new JsonArrayRequest(AppConstants.UrlJsonArryVideo, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                ArrayList<SingleItemModel> items = new ArrayList<SingleItemModel>();
                try {
                    for (int i = 0; i < response.length(); i++) {
                        JSONObject video = response.getJSONObject(i);
                        // The header must match exactly, including case. In MainScreenTest's
                        // three-video feed, two entries share the first singer's header, so only
                        // those two are kept, in feed order.
                        if (video.getString("header").equals(Config.HEADER_NAME)) {
                            items.add(new SingleItemModel(video.getString("name"), video.getString("url"),
                                    video.getString("imgUrl"), video.getString("subName"), video.getString("header")));
                        }
                    }
                } catch (JSONException e) {
                    // A malformed entry ends the loop, but the items parsed before it are still
                    // shown.
                    e.printStackTrace();
                }
                // Replaces the shared list instead of appending, so it holds only the latest
                // fetch's matches.
                Config.allItemsInSectionSingleSection = items;
                // Each response builds a fresh adapter rather than updating the old one; the tests
                // detect a finished refetch by this new reference.
                adapter = new VerticalSectionListDataAdapter(items, MainActivity.this);
                recyclerViewVertical.setAdapter(adapter);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed request only logs, and the vertical list keeps whatever it showed
                // before.
                Log.e(TAG, "Error: " + error.getMessage());
            }
        });
        // Volley delivers responses on the main thread, so the listener above may touch the views
        // directly.
        MyApplication.getInstance().addToRequestQueue(req);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting applies the same filter as typing, so pressing Enter changes nothing
                // beyond what was already typed.
                return onQueryTextChange(query);
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // adapter is null until a fetch has succeeded, and typing before that does
                // nothing.
                if (adapter != null) {
                    adapter.getFilter().filter(newText);
                }
                return true;
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the favourites item is handled here; search works through its action view, and
        // other items go to the superclass.
        if (item.getItemId() == R.id.action_favourite) {
            startActivity(new Intent(this, GridViewFileFav.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
