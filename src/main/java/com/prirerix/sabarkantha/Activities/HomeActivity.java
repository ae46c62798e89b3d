/*
 * Builds the home screen, with a three-column grid of menu entries, an auto-scrolling banner pager
 * and a notification badge in the custom action bar. onCreate wires the binding, views and menu,
 * then sends three GET requests through sendRequest. Each reply is routed by its tag string onto
 * the UI thread, to showBanners, updateNotificationIcon or handleAppStatus. Banner scrolling runs
 * on a Timer whose ticks are posted to a main-thread Handler and share bannerPosition, and
 * onDestroy cancels that Timer. The latest notification reply is kept so onRestart can redraw the
 * badge without a new request.
 */
package com.prirerix.sabarkantha.Activities;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.prirerix.sabarkantha.R;
import com.prirerix.sabarkantha.adapter.ImagePagerAdapter;
import com.prirerix.sabarkantha.adapter.OptionAdapter;
import com.prirerix.sabarkantha.callback.JsonCallback;
import com.prirerix.sabarkantha.databinding.ActivityHomeBinding;
import com.prirerix.sabarkantha.dialog.ExitSheet;
import com.prirerix.sabarkantha.dialog.UpdateDialog;
import com.prirerix.sabarkantha.model.AppEntry;
import com.prirerix.sabarkantha.model.KeyValuePair;
import com.prirerix.sabarkantha.network2.ApiRequest;
import com.prirerix.sabarkantha.utils.NetworkUtils;
import com.prirerix.sabarkantha.prefs.SharedPrefs;
import com.prirerix.sabarkantha.ui.ProgressDialogHelper;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeActivity extends AppCompatActivity {

    //Link Binder Class with Activity
    private ActivityHomeBinding binding;
    //Fields
    private Activity activity;
    /**
     * Scratch entry that setupMenu reuses: it is replaced by a new AppEntry for each menu item
     * before that item is added to menuItems.
     */
    private AppEntry menuItem;
    private ArrayList<AppEntry> menuItems;
    /**
     * Scratch pair that showBanners reuses while filling adItems, one new instance per accepted
     * banner.
     */
    private KeyValuePair adItem;
    private ArrayList<KeyValuePair> adItems;
    private FrameLayout bellIcon;
    private RelativeLayout notificationView;
    private TextView notificationCount;
    private ImageView userImage;
    private Intent notificationIntent;
    private String loginType;

    private SharedPrefs preferences;

    private ProgressDialogHelper loader;
    private ExitSheet exitDialog;

    /**
     * Index of the next page the auto-scroll shows. Only the main-thread runnable in showBanners
     * reads and advances it.
     */
    int bannerPosition = 0;
    Timer bannerTimer;
    /**
     * Both in milliseconds: the first timer tick comes 500 ms after scheduling, then one comes
     * every 5000 ms.
     */
    long bannerDelay = 500;
    long bannerPeriod = 5000;
    /**
     * Last notification reply, or null until one arrives. onRestart feeds it back to
     * updateNotificationIcon.
     */
    private JSONObject lastNotification;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // initBinding must run first because it sets activity, binding, preferences and loader,
        // which every later step uses. bindViews needs the binding's action bar views.
        initBinding();
        bindViews();
        setupMenu();
        // loadImages shows the loader before any request goes out, so no reply can hide it first.
        loadImages();
        checkAppVersion();
        loadNotificationCount();
    }

    private void checkAppVersion() {
        // When offline, onCreate can show up to three "No Internet" toasts, one from each of the
        // three loaders.
        if (NetworkUtils.isOnline(activity)) {
            sendRequest("/checkVersion/1.3", null, "GET", "checkAppStatus");
        } else {
            Toast.makeText(activity, "No Internet", Toast.LENGTH_SHORT).show();
        }
    }

    private void bindViews() {
        bellIcon = binding.abHome.findViewById(R.id.home_bell_icon_F);
        notificationView = binding.abHome.findViewById(R.id.actionbar_notification_view);
        notificationCount = binding.abHome.findViewById(R.id.home_txt_total_notification);
        userImage = binding.abHome.findViewById(R.id.user_login_image);

        bellIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same Intent built in initBinding is started on every click.
                startActivity(notificationIntent);
            }
        });
    }

    private void initBinding() {
        activity = HomeActivity.this;
        binding = DataBindingUtil.setContentView(activity, R.layout.activity_home);

        // The stock action bar is hidden because the layout supplies its own bar, abHome, which
        // holds the bell, badge and user image.
        getSupportActionBar().hide();

        notificationIntent = new Intent(activity, NotificationActivity.class);

        loader = new ProgressDialogHelper();
        preferences = new SharedPrefs(activity);
        exitDialog = new ExitSheet(activity);
    }

    private void setupMenu() {
        // loginType may be null. Each equals check on it sits in a try block, so with no stored
        // login the catch skips the gated entries and the rest of the menu still builds.
        loginType = preferences.getString(getResources().getString(R.string.IS_LOGIN));
        // Entries appear in the grid in the order they are added here, three per row.
        menuItems = new ArrayList<>();

        //Search by village name
        menuItem = new AppEntry();
        menuItem.setAppName("નામ શોધો");

        Intent villageSearchIntent = new Intent(activity, NameSearchActivity.class);
        villageSearchIntent.putExtra("SEARCHMODE", "search_by_village");
        // The search screen opens pre-filled with the village stored in preferences.
        villageSearchIntent.putExtra("SEARCHVALUE", preferences.getString(getResources().getString(R.string.VILLAGE)));

        menuItem.setIntent(villageSearchIntent);
        menuItem.setIcon(getResources().getDrawable(R.drawable.ic_search));

        menuItems.add(menuItem);

        try {
            // The three entries below are added only when the stored login type equals this exact
            // value. Any other value, including a null that throws and is caught, leaves them out.
            if (loginType.equals("gmail_Login")) {
                //Add Records
                menuItem = new AppEntry();
                menuItem.setAppName("ઘરના સભ્યો");

                Intent addIntent = new Intent(activity, MembersActivity.class);

                menuItem.setIntent(addIntent);
                menuItem.setIcon(getResources().getDrawable(R.drawable.ic_add_user));

                menuItems.add(menuItem);

                //Edit Records
                menuItem = new AppEntry();
                menuItem.setAppName("પ્રોફાઇલ સુધારો");

                Intent editIntent = new Intent(activity, ChooseUserActivity.class);
                editIntent.putExtra("MODE", "editForm");

                menuItem.setIntent(editIntent);
                menuItem.setIcon(getResources().getDrawable(R.drawable.ic_edit_user));

                menuItems.add(menuItem);

                //Ad Services
                menuItem = new AppEntry();
                menuItem.setAppName("તમારી જાહેરાત કરો");

                Intent bannerIntent = new Intent(activity, ServiceActivity.class);

                menuItem.setIntent(bannerIntent);
                menuItem.setIcon(getResources().getDrawable(R.drawable.ic_ad));

                menuItems.add(menuItem);
            }
        } catch (Exception e) {
        }

        //Birthday/anniversary
        menuItem = new AppEntry();
        menuItem.setAppName("જન્મદિવસ/વર્ષ ગાંઠ");

        Intent birthdayIntent = new Intent(activity, BirthdayActivity.class);

        menuItem.setIntent(birthdayIntent);
        menuItem.setIcon(getResources().getDrawable(R.drawable.ic_birthday));

        menuItems.add(menuItem);

        //Gallery
        menuItem = new AppEntry();
        menuItem.setAppName("ગેલેરી");

        Intent imagesIntent = new Intent(activity, ImagesActivity.class);

        menuItem.setIntent(imagesIntent);
        menuItem.setIcon(getResources().getDrawable(R.drawable.ic_gallery));

        menuItems.add(menuItem);

        //Govt. schemes
        menuItem = new AppEntry();
        menuItem.setAppName("સરકારી યોજનાઓ");

        Intent govtIntent = new Intent(activity, GovtSchemesActivity.class);
        govtIntent.putExtra("MODE", "edit");

        menuItem.setIntent(govtIntent);
        menuItem.setIcon(getResources().getDrawable(R.drawable.ic_govt));

        menuItems.add(menuItem);

        //share this app
        menuItem = new AppEntry();
        menuItem.setAppName("એપ શેર કરો");
        // The share entry and the developer entry below carry a null intent instead of a screen to
        // open.
        menuItem.setIntent(null);
        menuItem.setIcon(getResources().getDrawable(R.drawable.ic_share));

        menuItems.add(menuItem);

        //Privacy Policy
        menuItem = new AppEntry();
        menuItem.setAppName("Privacy Policy");

        Intent privacyIntent = new Intent(activity, WebViewActivity.class);
        privacyIntent.putExtra("WEBURL", "http://developer.example/policy/");

        menuItem.setIntent(privacyIntent);
        menuItem.setIcon(getResources().getDrawable(R.drawable.ic_policy));

        menuItems.add(menuItem);

        //Other menu
        menuItem = new AppEntry();
        menuItem.setAppName("More");

        Intent moreIntent = new Intent(activity, MoreMenuActivity.class);

        menuItem.setIntent(moreIntent);
        menuItem.setIcon(getResources().getDrawable(R.drawable.ic_more_menu));

        menuItems.add(menuItem);

        //Login access
        try {
            // Both conditions must hold: the login type matches, and the stored PCODE is not the
            // four-letter text "null".
            if (loginType.equals("gmail_Login") && !(preferences.getString(getResources().getString(R.string.PCODE))).equals("null")) {
                menuItem = new AppEntry();
                menuItem.setAppName("Login Access");

                Intent codeIntent = new Intent(activity, AccessLoginActivity.class);

                menuItem.setIntent(codeIntent);
                menuItem.setIcon(getResources().getDrawable(R.drawable.ic_code));

                menuItems.add(menuItem);
            }
        } catch (Exception e) {
        }

        //Rate us
        menuItem = new AppEntry();
        menuItem.setAppName("Rate Us now");

        // Opens the store listing through the market URI scheme, keyed by this app's own package
        // name.
        Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));

        menuItem.setIntent(marketIntent);
        menuItem.setIcon(getResources().getDrawable(R.drawable.ic_star_rate));

        menuItems.add(menuItem);

        //App developer
        menuItem = new AppEntry();
        menuItem.setAppName("એપ બનાવનાર");
        menuItem.setIntent(null);
        menuItem.setIcon(getResources().getDrawable(R.drawable.ic_engineer));

        menuItems.add(menuItem);

        //Show entries
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 3);
        binding.homeOptionRecyclerView.setLayoutManager(gridLayoutManager);
        // The adapter receives the list as built. The grid is filled once here and is not rebuilt
        // later.
        OptionAdapter optAdapter = new OptionAdapter(activity, menuItems);
        binding.homeOptionRecyclerView.setAdapter(optAdapter);
    }

    /**
     * Sends one request and dispatches its JSON reply by funType, which must be "getImages",
     * "getTotalNotification" or "checkAppStatus". Any other tag is ignored.
     */
    private void sendRequest(String url, JSONObject jsonData, String methodType, final String funType) {
        try {
            ApiRequest api = new ApiRequest(url);

            api.execute(activity, methodType, jsonData, new JsonCallback() {
                @Override
                public void onResult(final JSONObject result) {
                    // Runs for every reply, including a null one. A null result does nothing
                    // beyond hiding the loader, so a failed request shows no message here.
                    loader.hide();

                    if (result != null) {
                        try {
                            // Each handler is posted with runOnUiThread, so view updates run on
                            // the UI thread whatever thread delivers the reply.
                            switch (funType) {
                                case "getImages":
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            showBanners(result);
                                        }
                                    });
                                    break;

                                case "getTotalNotification":
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            updateNotificationIcon(result);
                                        }
                                    });
                                    break;

                                case "checkAppStatus":
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            handleAppStatus(result);
                                        }
                                    });
                                    break;
                            }
                        } catch (Exception e) {
                            loader.hide();
                            Toast.makeText(activity, "Try-2 : Contact Developer", Toast.LENGTH_LONG).show();
                        }
                    }
                }
            });

        } catch (Exception e) {
            // Catches failures while building or starting the request itself, not errors thrown
            // later inside the posted handlers.
            loader.hide();
            Toast.makeText(activity, "Try-1 : Contact Developer", Toast.LENGTH_LONG).show();
        }
    }

    private void handleAppStatus(JSONObject result) {
        try {
            // getString throws when the key is missing, and that also reaches the catch. So "1"
            // lets the app continue, while "0", any other value or a missing key opens
            // UpdateDialog.
            String success = result.getString("success");
            if (!success.equals("1")) {
                throw new Exception("App isn't active");
            }
        } catch (Exception e) {
            new UpdateDialog(activity).show();
        }
    }

    private void loadImages() {
        // The user image is refreshed here, so it shares this step of onCreate with the banner
        // load.
        updateUserImage();

        if (NetworkUtils.isOnline(activity)) {
            loader.show(activity);
            sendRequest("/adv/0/10/", null, "GET", "getImages");
        } else {
            Toast.makeText(activity, "No Internet", Toast.LENGTH_LONG).show();
        }
    }

    private void loadNotificationCount() {
        if (NetworkUtils.isOnline(activity)) {
            sendRequest("/getTotal/notification", null, "GET", "getTotalNotification");
        } else {
            Toast.makeText(activity, "No Internet", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Keeps only entries whose status is "1" and stores each as id to image_name. For example,
     * statuses 1, 0 and 1 give two banners.
     */
    private void showBanners(JSONObject jsonObject) {
        try {
            JSONArray jsonArray = jsonObject.getJSONArray("dataList");

            if (jsonArray != null) {
                adItems = new ArrayList<KeyValuePair>();

                for (int c = 0; c < jsonArray.length(); c++) {
                    JSONObject jo = jsonArray.getJSONObject(c);

                    String status = jo.getString("status");
                    if (status.equals("1")) {
                        adItem = new KeyValuePair();

                        adItem.setKey(jo.getString("id"));
                        adItem.setValue(jo.getString("image_name"));

                        adItems.add(adItem);
                    }
                }
            }
        } catch (Exception e) {
            // Any parse failure, such as a missing dataList, status, id or image_name, discards
            // what was read and shows a single fallback banner with key "0".
            adItems = new ArrayList<KeyValuePair>();
            adItem = new KeyValuePair();

            adItem.setKey("0");
            adItem.setValue("demo_ad.png");

            adItems.add(adItem);
        }

        // The adapter and the page indicator are attached before the auto-scroll starts, so the
        // first tick has pages to move through.
        ImagePagerAdapter imagePA = new ImagePagerAdapter(activity, adItems);
        binding.imageViewPager.setAdapter(imagePA);
        binding.vpIndicator.setViewPager(binding.imageViewPager);

        // Auto-scroll the banner pager, wrapping back to the first page
        (new Handler()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // A screen closed during this delay starts no timer; onDestroy cancels a started one.
                if (isDestroyed()) {
                    return;
                }
                // This Handler is created inside a runnable that runs on the main looper, so
                // nextBanner runs on the main thread even though the Timer's own thread triggers
                // it.
                final Handler handler = new Handler();
                final Runnable nextBanner = new Runnable() {
                    public void run() {
                        // The position wraps to 0 once it reaches the list size. With three
                        // banners the timer shows pages 0, 1 and 2; on the next tick the position
                        // is 3, so it resets and shows page 0 again.
                        if (bannerPosition == adItems.size()) {
                            bannerPosition = 0;
                        }
                        binding.imageViewPager.setCurrentItem(bannerPosition++, true);
                    }
                };

                bannerTimer = new Timer();
                // Timing from showBanners: the timer is scheduled after the 1000 ms post delay,
                // its first tick comes 500 ms later (about 1.5 s in all), and then one tick comes
                // every 5 s.
                bannerTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        handler.post(nextBanner);
                    }
                }, bannerDelay, bannerPeriod);
            }
        }, 1000);

        binding.imageViewPager.setPageTransformer(false, new ViewPager.PageTransformer() {

            @Override
            public void transformPage(View page, float position) {
                // The alpha is ||position| − 1|, so within the range −1 to 1 the centred page (0)
                // is opaque, a half-swiped page (±0.5) is at half alpha, and a page one slot away
                // (±1) is invisible.
                page.setAlpha(Math.abs(Math.abs(position) - 1));
            }
        });
    }

    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    /**
     * Only acts when online. Offline, the layout's default image stays. Any exception, such as a
     * failed preference read, is swallowed and leaves the image unchanged.
     */
    private void updateUserImage() {
        ImageView userPhoto = binding.abHome.findViewById(R.id.user_login_image);

        boolean netMode = NetworkUtils.isOnline(activity);

        try {
            if (netMode) {
                // With no stored photo URL, a white-tinted guest icon is shown, padded 15 px on
                // each side over a transparent background. Otherwise Picasso loads the stored URL
                // into the view.
                if (preferences.getString(getResources().getString(R.string.AUTH_GMAIL_USER_IMAGE)) == null) {
                    userPhoto.setBackgroundColor(0);
                    userPhoto.setPadding(15, 15, 15, 15);
                    userPhoto.setColorFilter(getResources().getColor(R.color.white));
                    userPhoto.setImageResource(R.drawable.ic_guest_login);
                } else {
                    Picasso.with(activity)
                            .load(preferences.getString(getResources().getString(R.string.AUTH_GMAIL_USER_IMAGE)))
                            .into(userPhoto);
                }
            }
        } catch (Exception e) {
        }
    }

    private void showExitDialog() {
        exitDialog.show();
    }

    /**
     * The badge shows the server total minus the count stored in preferences. For example, stored
     * 12 and server 15 shows "3", server 25 shows "9+", and equal or fewer hide the badge. The
     * response is cached first so onRestart can recompute it.
     */
    private void updateNotificationIcon(JSONObject jsonObject) {
        try {
            // The reply is cached before any parsing, so even a reply that fails to parse is what
            // onRestart retries.
            lastNotification = jsonObject;
            int newNotification;
            int oldNotification = preferences.getInt(getResources().getString(R.string.TOTAL_NOTIFICATION));

            newNotification = Integer.parseInt(jsonObject.getString("total_notification"));

            int result = newNotification - oldNotification;

            TextView countView = binding.abHome.findViewById(R.id.home_txt_total_notification);
            RelativeLayout badge = binding.abHome.findViewById(R.id.actionbar_notification_view);

            // The badge is made visible first, so a badge hidden by an earlier call comes back
            // when the difference turns positive.
            badge.setVisibility(View.VISIBLE);
            if (result <= 0) {
                badge.setVisibility(View.GONE);
            } else if (result > 9) {
                countView.setText("9+");
            } else {
                countView.setText(String.valueOf(result));
            }
        } catch (Exception e) {
            // Errors, such as a missing or non-numeric total_notification or a null reply, are
            // only logged, and the badge keeps its previous state.
            Log.e("setNotificationIcon()->", e.getMessage());
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // If no notification reply has arrived yet, lastNotification is null. The call then throws
        // inside its own try block and only logs the error.
        updateNotificationIcon(lastNotification);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops the Timer thread, so no further ticks are posted to the pager of a
        // closed screen. bannerTimer stays null if the delayed start never ran.
        if (bannerTimer != null) {
            bannerTimer.cancel();
        }
    }

}
