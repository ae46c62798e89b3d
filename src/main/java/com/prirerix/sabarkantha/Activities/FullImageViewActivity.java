/*
 * Shows one advertised image with its title, description and contact actions, using BA_ID and
 * IMAGEURL from the launching intent. fetchImages sends GET /getimage/{BA_ID}, and the callback
 * posts the reply to showImageDetails on the UI thread. That method hides the loader, loads the
 * banner with Picasso from BASE_URL plus "/adv/" plus IMAGEURL, fills the texts from the first
 * dataList record, then calls setupContacts. setupContacts wires the WhatsApp and call buttons to
 * the record's "mno" and the site button to "ref_site", treating the text "null" as no value. This
 * screen hides the loader itself on a null reply and shows a toast.
 */
package com.prirerix.sabarkantha.Activities;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.prirerix.sabarkantha.R;
import com.prirerix.sabarkantha.databinding.ActivityFullImageViewBinding;
import com.prirerix.sabarkantha.network2.ApiRequest;
import com.prirerix.sabarkantha.callback.JsonCallback;
import com.prirerix.sabarkantha.utils.NetworkUtils;
import com.prirerix.sabarkantha.share.PhoneCaller;
import com.prirerix.sabarkantha.share.WhatsAppSender;
import com.prirerix.sabarkantha.ui.ProgressDialogHelper;
import com.squareup.picasso.Picasso;

import org.json.JSONArray;
import org.json.JSONObject;

public class FullImageViewActivity extends AppCompatActivity {
    private Activity activity;
    private ActivityFullImageViewBinding binding;
    private ProgressDialogHelper loader;
    /**
     * Replaced with a new sender on each WhatsApp tap.
     */
    private WhatsAppSender shareHelper;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews must run first, because fetchImages uses the loader and activity that it sets.
        initViews();
        fetchImages();
    }

    private void fetchImages() {
        // BA_ID is read before the online check but is used only when online.
        String id = getExtra("BA_ID");
        if(NetworkUtils.isOnline(activity)){
            loader.show(activity);
            if(id != null){
                requestApi("/getimage/"+id,null,"GET","getImages");
            }else{
                // The loader was just shown, so it is hidden here when there is no id to request.
                loader.hide();
                Toast.makeText(activity,"No ID found",Toast.LENGTH_SHORT).show();
            }
        }else{
            // When offline, the screen stays open with empty views.
            Toast.makeText(activity,"No Internet",Toast.LENGTH_LONG).show();
        }
    }

    private void initViews() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_full_image_view);
        activity = this;
        getSupportActionBar().hide();
        loader = new ProgressDialogHelper();
        // Close Button
        ImageView backArrow = binding.abFullImage.findViewById(R.id.backArrow);
        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void loadBanner() {
        // A missing IMAGEURL extra is concatenated as the text "null" into the URL.
        String fileName = getExtra("IMAGEURL");
        Picasso.with(activity).load(getResources().getString(R.string.BASE_URL)+"/adv/"+fileName)
                .into(binding.fullImageImage);
    }

    private String getExtra(String key) {
        return getIntent().getStringExtra(key);
    }

    private void setupContacts(JSONObject result) {
        try{
            JSONArray contacts = result.getJSONArray("dataList");
            // Only the first record is used. An empty dataList throws here and lands in the catch
            // below.
            final String mobile = contacts.getJSONObject(0).getString("mno");
            final String website = contacts.getJSONObject(0).getString("ref_site");
            // The text "null" means no number. The WhatsApp and call buttons then get no listener
            // but stay visible.
            if(!mobile.equals("null")){
                // Contact Numbers
                binding.iconWhatsapp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        shareHelper = new WhatsAppSender();
                        // The country code "91" is passed as a fixed value with the record's
                        // number and no message.
                        shareHelper.send(activity,"91",mobile,null);
                    }
                });
                binding.iconPhonecall.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The call uses the same fixed "91" prefix as the WhatsApp button.
                        PhoneCaller.placeCall(activity,"91",mobile);
                    }
                });
            }
            if(!website.equals("null")){
                binding.iconSite.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The site string is parsed as given and opened with ACTION_VIEW.
                        Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(website));
                        startActivity(intent);
                    }
                });
            }else{
                // The site button is hidden only when "ref_site" is the text "null".
                binding.iconSite.setVisibility(View.GONE);
            }
        }catch (Exception e){
            // A parse failure here leaves the image and texts already shown and keeps the screen
            // open.
            Toast.makeText(activity,"AAA",Toast.LENGTH_SHORT).show();
            Log.e("EXEC",e.getMessage());
        }
    }

    private void requestApi(final String endPoint, final JSONObject object, final String method, final String action){
        try {
            new ApiRequest(endPoint).execute(activity, method, object, new JsonCallback() {
                @Override
                public void onResult(final JSONObject result) {
                    // The loader is hidden in showImageDetails, or here for a null reply.
                    if (result != null) {
                        try {
                            switch (action) {
                                case "getImages" :
                                    // showImageDetails changes views, so it is posted to the UI
                                    // thread.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            showImageDetails(result);
                                        }
                                    });
                                    break;
                            }
                        } catch (Exception e) {
                            Toast.makeText(activity,"Try-2 : Contact Developer",Toast.LENGTH_LONG).show();
                        }
                    } else {
                        // The null branch also touches the loader and shows a toast, so it is
                        // posted to the UI thread too.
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
            // Reached when starting the request throws.
            loader.hide();
            Toast.makeText(activity,"Try-1 : Contact Developer",Toast.LENGTH_LONG).show();
        }
    }

    private void showImageDetails(JSONObject result) {
        // The loader is hidden first, so it is cleared even if parsing below fails.
        loader.hide();
        try{
            // The banner load starts before parsing, so the image request is already made even
            // when a later step closes the screen.
            loadBanner();
            JSONArray jsonArray = result.getJSONArray("dataList");
            binding.fullImageTitle.setText(jsonArray.getJSONObject(0).getString("image_title"));
            binding.fullImageDesc.setText(jsonArray.getJSONObject(0).getString("imge_description"));
            // setupContacts re-reads dataList from the same reply and catches its own errors.
            setupContacts(result);
        }catch (Exception e){
            Toast.makeText(activity,"Something Went wrong", Toast.LENGTH_SHORT).show();
            // A missing title or description closes the screen.
            finish();
        }
    }
}
