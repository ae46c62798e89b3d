/*
 * Shows a gallery of image names fetched with one GET request, first as a three-column grid and
 * then switchable to a single-column list with the action-bar button. onCreate builds the views,
 * attaches the toggle and, when online, shows the loader and sends the request. The reply is
 * posted to the UI thread, and showImages fills the images list, hides the loader and draws the
 * grid. showGrid and showList each attach a fresh ImageAdapter over that same list, so the toggle
 * redraws whatever has been loaded so far.
 */
package com.prirerix.sabarkantha.Activities;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.prirerix.sabarkantha.R;
import com.prirerix.sabarkantha.adapter.ImageAdapter;
import com.prirerix.sabarkantha.callback.JsonCallback;
import com.prirerix.sabarkantha.databinding.ActivityImagesBinding;
import com.prirerix.sabarkantha.network2.ApiRequest;
import com.prirerix.sabarkantha.utils.NetworkUtils;
import com.prirerix.sabarkantha.ui.ProgressDialogHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ImagesActivity extends AppCompatActivity {
    //Link Binder Class with Activity
    private ActivityImagesBinding binding;
    //Fields
    private Activity activity;
    private ProgressDialogHelper loader;
    /**
     * Starts false while the grid is shown. A click with it false switches to the list and sets it
     * true, so it is true exactly while the list layout is shown.
     */
    private boolean isGridView = false;
    // Empty until the reply arrives, so the toggle shows an empty list offline or after a failure.
    private ArrayList<String> images = new ArrayList<>();

    /**
     * Bound in initViews. setupToggle needs it to be set first, which is why onCreate calls
     * initViews before setupToggle.
     */
    ImageView changeStyleButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initViews();
        setupToggle();

        if (NetworkUtils.isOnline(activity)) {
            loader.show(activity);
            sendRequest("/occImage/0/0/", null, "GET", "getImages");
        } else {
            Toast.makeText(activity, "No Internet", Toast.LENGTH_SHORT).show();
        }
    }

    // Switches between the grid and the list layout
    private void setupToggle() {
        changeStyleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isGridView) {
                    showList();
                    isGridView = true;
                    // The button shows the grid icon while the list is displayed and the list icon
                    // while the grid is displayed, so the icon names the layout the next click
                    // switches to.
                    changeStyleButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_grid));
                } else {
                    showGrid();
                    isGridView = false;
                    changeStyleButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_list));
                }
            }
        });
    }

    private void initViews() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_images);

        getSupportActionBar().hide();

        activity = ImagesActivity.this;
        loader = new ProgressDialogHelper();
        changeStyleButton = binding.abImages.findViewById(R.id.change_image_style);
    }

    /**
     * Reads img_name from each dataList entry. A missing key or array throws to the catch, which
     * hides the toggle and leaves images holding only the entries read before the failure.
     */
    private void showImages(JSONObject jsonObject) {
        loader.hide();
        try {
            JSONArray jsonArray = jsonObject.getJSONArray("dataList");

            // A new list replaces the old one, so a repeated reply does not append to earlier
            // names.
            images = new ArrayList<>();

            for (int c = 0; c < jsonArray.length(); c++) {
                JSONObject jo = jsonArray.getJSONObject(c);
                images.add(jo.getString("img_name"));
            }

            // The grid is drawn without changing isGridView, which stays in step because it starts
            // false.
            showGrid();

        } catch (Exception e) {
            changeStyleButton.setVisibility(View.GONE);
            Toast.makeText(activity, "No data found", Toast.LENGTH_LONG).show();
            Log.e("Exec Gallery Images", e.getMessage());
        }
    }

    private void showGrid() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 3);
        binding.imagesListView.setLayoutManager(gridLayoutManager);
        // A new adapter is built on every switch instead of changing the layout manager on the
        // existing one.
        ImageAdapter imageAdt = new ImageAdapter(activity, images);
        binding.imagesListView.setAdapter(imageAdt);
    }

    private void showList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        binding.imagesListView.setLayoutManager(linearLayoutManager);
        ImageAdapter imageAdt = new ImageAdapter(activity, images);
        binding.imagesListView.setAdapter(imageAdt);
    }

    /**
     * Only the "getImages" tag is handled. showImages hides the loader; a null result hides it
     * here and says the request failed.
     */
    private void sendRequest(String url, JSONObject jsonData, String methodType, final String funType) {
        try {
            ApiRequest api = new ApiRequest(url);

            api.execute(activity, methodType, jsonData, new JsonCallback() {
                @Override
                public void onResult(final JSONObject result) {
                    if (result != null) {
                        try {
                            // A non-null reply leaves hiding the loader to showImages.
                            switch (funType) {
                                case "getImages":
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            showImages(result);
                                        }
                                    });
                                    break;

                            }
                        } catch (Exception e) {
                            // Catches only errors raised while choosing and posting the handler.
                            // Errors inside showImages are handled by its own catch.
                            Toast.makeText(activity, "Try-2 : Contact Developer", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                loader.hide();
                                Toast.makeText(activity, "API conection failed ", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }
            });

        } catch (Exception e) {
            // Catches failures while building or starting the request, hiding the loader that
            // onCreate showed.
            loader.hide();
            Toast.makeText(activity, "Try-1 : Contact Developer", Toast.LENGTH_LONG).show();
        }
    }
}
