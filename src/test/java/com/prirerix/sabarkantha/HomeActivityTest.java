package com.prirerix.sabarkantha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirerix.sabarkantha.Activities.FullImageViewActivity;
import com.prirerix.sabarkantha.Activities.HomeActivity;
import com.prirerix.sabarkantha.Activities.NotificationActivity;
import com.prirerix.sabarkantha.prefs.SharedPrefs;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.UnaryOperator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest extends AppTestSupport {

    private static final String STORE = "market://details?id=com.prirerix.sabarkantha";

    private ActivityController<HomeActivity> home;

    private HomeActivity startHome() {
        home = Robolectric.buildActivity(HomeActivity.class, new Intent(context(), HomeActivity.class)).setup();
        ViewPager pager = home.get().findViewById(R.id.imageVpager);
        waitUntil(() -> pager.getAdapter() != null);
        return home.get();
    }

    private HomeActivity startGoogleHome() {
        savePrefs("IS_LOGIN", "gmail_Login", "UID", "101", "PCODE", "HMT7KQ2A", "VILLAGE", "Himmatnagar");
        return startHome();
    }

    private List<View> menu(HomeActivity activity) {
        RecyclerView grid = activity.findViewById(R.id.home_option_rview);
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 4000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            rows.add(grid.getChildAt(i));
        }
        return rows;
    }

    private List<String> names(List<View> menu) {
        List<String> names = new ArrayList<>();
        for (View row : menu) {
            names.add(((TextView) row.findViewById(R.id.op_title)).getText().toString());
        }
        return names;
    }

    private Intent click(HomeActivity activity, View view) {
        view.performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    private String target(Intent intent) {
        return intent.getComponent().getShortClassName().replace(".Activities.", "");
    }

    /** Restarts the stand-in from a copy of its seed changed by edit (its data folder is backend.dir). */
    private void restartBackend(UnaryOperator<String> edit) throws Exception {
        Path dir = Files.createTempDirectory("seed");
        Files.writeString(dir.resolve("seed.txt"), edit.apply(Files.readString(Paths.get("stubs/backend/seed.txt"))));
        Backend.stop();
        System.setProperty("backend.dir", dir.toString());
        try {
            Backend.start();
        } finally {
            System.clearProperty("backend.dir");
        }
    }

    private ImageView bannerImage(HomeActivity activity, int position) {
        ViewPager pager = activity.findViewById(R.id.imageVpager);
        pager.measure(0, 0);
        pager.layout(0, 0, 1000, 500);
        pager.setCurrentItem(position, false);
        pager.layout(0, 0, 1000, 500);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == 1000 * position) {
                return pager.getChildAt(i).findViewById(R.id.homeimage_adpter_imageView);
            }
        }
        throw new AssertionError("no page " + position);
    }

    private Intent bannerIntent(int position) {
        HomeActivity activity = startGoogleHome();
        return click(activity, bannerImage(activity, position));
    }

    private boolean loaded(ImageView image) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return image.getDrawable() != null && image.getDrawable().getClass().getSimpleName().equals("PicassoDrawable");
    }

    private View badge(HomeActivity activity) {
        return activity.findViewById(R.id.actionbar_notification_view);
    }

    private String badgeText(HomeActivity activity) {
        return ((TextView) activity.findViewById(R.id.home_txt_total_notification)).getText().toString();
    }

    @Test
    public void googleMenuOpensEachScreen() {
        HomeActivity activity = startGoogleHome();
        RecyclerView grid = activity.findViewById(R.id.home_option_rview);
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        List<View> menu = menu(activity);
        assertEquals(13, menu.size());

        Intent search = click(activity, menu.get(0));
        assertEquals("NameSearchActivity", target(search));
        assertEquals("search_by_village", search.getStringExtra("SEARCHMODE"));
        assertEquals("Himmatnagar", search.getStringExtra("SEARCHVALUE"));
        assertEquals("MembersActivity", target(click(activity, menu.get(1))));
        assertEquals("editForm", click(activity, menu.get(2)).getStringExtra("MODE"));
        assertEquals("ServiceActivity", target(click(activity, menu.get(3))));
        assertEquals("BirthdayActivity", target(click(activity, menu.get(4))));
        assertEquals("ImagesActivity", target(click(activity, menu.get(5))));
        assertEquals("GovtSchemesActivity", target(click(activity, menu.get(6))));
        Intent share = click(activity, menu.get(7));
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertTrue(((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT)
                .endsWith("https://play.google.com/store/apps/details?id=com.prirerix.sabarkantha"));
        Intent privacy = click(activity, menu.get(8));
        assertEquals("WebViewActivity", target(privacy));
        assertEquals("http://developer.example/policy/", privacy.getStringExtra("WEBURL"));
        assertEquals("MoreMenuActivity", target(click(activity, menu.get(9))));
        assertEquals("Login Access", names(menu).get(10));
        assertEquals("AccessLoginActivity", target(click(activity, menu.get(10))));
        assertEquals(STORE, click(activity, menu.get(11)).getDataString());
        assertNull(click(activity, menu.get(12)));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void guestGetsNoMemberEntries() {
        savePrefs("IS_LOGIN", "guest_Login", "PCODE", "HMT7KQ2A", "VILLAGE", "Himmatnagar");
        List<String> names = names(menu(startHome()));
        assertEquals(Arrays.asList("નામ શોધો", "જન્મદિવસ/વર્ષ ગાંઠ", "ગેલેરી", "સરકારી યોજનાઓ", "એપ શેર કરો",
                "Privacy Policy", "More", "Rate Us now", "એપ બનાવનાર"), names);
    }

    @Test
    public void bannersTurnAndOpenTheirDetails() {
        HomeActivity activity = startGoogleHome();
        ViewPager pager = activity.findViewById(R.id.imageVpager);
        assertEquals(2, pager.getAdapter().getCount());
        ImageView first = bannerImage(activity, 0);
        waitUntil(() -> loaded(first));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitUntil(() -> pager.getCurrentItem() == 1);

        Intent details = click(activity, bannerImage(activity, 1));
        assertEquals(FullImageViewActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("2", details.getStringExtra("BA_ID"));
        assertEquals("banner2.png", details.getStringExtra("IMAGEURL"));
    }

    @Test
    public void unusableBannerReplyLeavesOnePlaceholder() throws Exception {
        Backend.stop();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), Backend.PORT), 0);
        server.createContext("/adv/0/10/", exchange -> {
            byte[] body = "{\"success\":\"0\",\"msg\":\"Server busy\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            HomeActivity activity = startGoogleHome();
            assertEquals(1, ((ViewPager) activity.findViewById(R.id.imageVpager)).getAdapter().getCount());
            assertNull(click(activity, bannerImage(activity, 0)));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void bannerDetailsShowAndContact() {
        FullImageViewActivity details = Robolectric.buildActivity(FullImageViewActivity.class, bannerIntent(0)).setup().get();
        TextView title = details.findViewById(R.id.full_image_txt_title);
        waitUntil(() -> title.getText().length() > 0);
        assertEquals("Community Hall Booking", title.getText().toString());
        assertEquals("Book the community hall for family functions.",
                ((TextView) details.findViewById(R.id.full_image_txt_desc)).getText().toString());
        waitUntil(() -> loaded(details.findViewById(R.id.full_image_view_image)));

        details.findViewById(R.id.icon_phonecall).performClick();
        Intent call = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:+919000000201", call.getDataString());
        details.findViewById(R.id.icon_whatsapp).performClick();
        assertEquals("https://api.whatsapp.com/send?phone=919000000201", shadowOf(details).getNextStartedActivity().getDataString());
        details.findViewById(R.id.icon_site).performClick();
        assertEquals("https://hall.example/booking", shadowOf(details).getNextStartedActivity().getDataString());
    }

    @Test
    public void bannerWithoutSiteHidesSiteIcon() {
        FullImageViewActivity details = Robolectric.buildActivity(FullImageViewActivity.class, bannerIntent(1)).setup().get();
        TextView title = details.findViewById(R.id.full_image_txt_title);
        waitUntil(() -> title.getText().length() > 0);
        assertEquals("Education Fund", title.getText().toString());
        assertEquals(View.GONE, details.findViewById(R.id.icon_site).getVisibility());
    }

    @Test
    public void bannerDetailsWithoutIdSaySo() {
        Robolectric.buildActivity(FullImageViewActivity.class, new Intent(context(), FullImageViewActivity.class)).setup();
        assertEquals("No ID found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void badgeShowsNewCountAndClearsOnReturnFromNotifications() {
        HomeActivity activity = startGoogleHome();
        waitUntil(() -> badgeText(activity).equals("3"));
        assertEquals(View.VISIBLE, badge(activity).getVisibility());

        Intent bell = click(activity, activity.findViewById(R.id.home_bell_icon_F));
        assertEquals(NotificationActivity.class.getName(), bell.getComponent().getClassName());
        home.pause().stop();
        Robolectric.buildActivity(NotificationActivity.class, bell).setup();
        waitUntil(() -> new SharedPrefs(context()).getInt("TOTAL_NOTIFICATION") == 3);
        home.restart().start().resume();
        assertEquals(View.GONE, badge(activity).getVisibility());
    }

    @Test
    public void badgeShowsNinePlusAboveNine() throws Exception {
        restartBackend(seed -> seed + "notification|id=7|uid=101|n_status=2|n_date=2024-04-01|n_title=T|n_description=D\n".repeat(10));
        HomeActivity activity = startGoogleHome();
        waitUntil(() -> badgeText(activity).equals("9+"));
    }

    @Test
    public void inactiveVersionShowsUpdateDialogThatStays() throws Exception {
        restartBackend(seed -> seed.replace("version|version=1.3|active=1", "version|version=1.3|active=0"));
        HomeActivity activity = startGoogleHome();
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(update.isShowing());
        assertFalse(shadowOf(update).isCancelable());
        update.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(STORE, shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(update.isShowing());
    }

    @Test
    public void userImageIsGuestIconWithoutSavedPhoto() {
        savePrefs("IS_LOGIN", "guest_Login", "PCODE", "HMT7KQ2A", "VILLAGE", "Himmatnagar");
        ImageView image = startHome().findViewById(R.id.user_login_image);
        assertEquals(R.drawable.ic_guest_login, shadowOf(image.getDrawable()).getCreatedFromResId());
        assertEquals(15, image.getPaddingLeft());
    }

    @Test
    public void userImageIsSavedGooglePhoto() {
        savePrefs("AUTH_GMAIL_USER_IMAGE", "http://127.0.0.1:8765/occImg/gallery1.png");
        ImageView image = startGoogleHome().findViewById(R.id.user_login_image);
        waitUntil(() -> loaded(image));
    }

    @Test
    public void backShowsExitSheetWhoseButtonsRateAndClose() {
        HomeActivity activity = startGoogleHome();
        activity.onBackPressed();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        sheet.findViewById(R.id.ratenow_button).performClick();
        assertEquals(STORE, shadowOf(activity).getNextStartedActivity().getDataString());
        sheet.findViewById(R.id.cancel_button).performClick();
        assertFalse(sheet.isShowing());
        assertTrue(activity.isFinishing());
    }
}
