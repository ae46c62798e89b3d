/*
 * Exercises the home screen under Robolectric against the local backend. It covers the menu grid
 * and what each entry opens for a Google user and for a guest, the banner pager with its turning
 * timer and detail screen, the notification badge, the update dialog, the user image and the exit
 * sheet. Helpers save login prefs, start HomeActivity through a controller kept in a field so
 * later steps can drive its lifecycle, force layouts so child views exist, and turn taps into the
 * next started Intent. Image checks idle the main looper, because Picasso delivers on its clock.
 */
package com.prirerix.sabarkantha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirerix.sabarkantha.Activities.FullImageViewActivity;
import com.prirerix.sabarkantha.Activities.HomeActivity;
import com.prirerix.sabarkantha.Activities.NotificationActivity;
import com.prirerix.sabarkantha.prefs.SharedPrefs;
import com.sun.net.httpserver.HttpServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import backend.Backend;

/** The home screen, its banners and banner details. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest extends AppTestSupport {

    /**
     * The market link that the store menu entry, the update dialog and the exit sheet's rate
     * button all open.
     */
    private static final String STORE = "market://details?id=com.prirerix.sabarkantha";

    /**
     * Set by every startHome call, so tests that pause, stop, restart or destroy act on the
     * activity started last.
     */
    private ActivityController<HomeActivity> home;

    private HomeActivity startHome() {
        // setup runs create, start and resume, so the requests made while starting are already on
        // their way when this returns.
        home = Robolectric.buildActivity(HomeActivity.class, new Intent(context(), HomeActivity.class)).setup();
        ViewPager pager = home.get().findViewById(R.id.imageVpager);
        // The pager adapter appears only once the banner reply is handled, so every caller gets a
        // home screen with its banners loaded.
        waitUntil(() -> pager.getAdapter() != null);
        return home.get();
    }

    private HomeActivity startGoogleHome() {
        // Prefs must be saved before the start, because HomeActivity reads the login type, UID,
        // code and village while it builds its menu.
        savePrefs("IS_LOGIN", "gmail_Login", "UID", "101", "PCODE", "HMT7KQ2A", "VILLAGE", "Himmatnagar");
        return startHome();
    }

    /**
     * Returns null when the tap started no activity, for example when it only showed a dialog.
     * Each call takes one entry off Robolectric's started list.
     */
    private static Intent click(Activity activity, View view) {
        view.performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps every menu entry and names what it opened: the screen, else action and data, else "sheet". */
    private static List<String> opened(HomeActivity activity) {
        RecyclerView grid = activity.findViewById(R.id.home_option_rview);
        grid.measure(0, 0);
        // The 4000 height lets every entry become a child; with a short layout RecyclerView would
        // only create the rows that fit, and the loop would miss the rest.
        grid.layout(0, 0, 1000, 4000);
        List<String> opened = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            Intent next = click(activity, grid.getChildAt(i));
            // An explicit Intent gives its class name without the package prefix, e.g.
            // "NameSearchActivity". An implicit one gives action plus data, which prints "null"
            // for a chooser. No Intent at all gives "sheet".
            opened.add(next == null ? "sheet" : next.getComponent() != null
                    ? next.getComponent().getShortClassName().replace(".Activities.", "") : next.getAction() + " " + next.getData());
        }
        return opened;
    }

    private static ImageView bannerImage(HomeActivity activity, int position) {
        ViewPager pager = activity.findViewById(R.id.imageVpager);
        // Switching without smooth scroll and then laying out places page n at left 1000*n. Only
        // neighbouring pages are kept as children, so the page is found by its offset rather than
        // by child index.
        pager.setCurrentItem(position, false);
        pager.measure(0, 0);
        pager.layout(0, 0, 1000, 500);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == 1000 * position) {
                return pager.getChildAt(i).findViewById(R.id.homeimage_adpter_imageView);
            }
        }
        throw new AssertionError("no page " + position);
    }

    /** True once Picasso has put its image in; its dispatcher waits on the looper's clock. */
    private static boolean loaded(ImageView image) {
        // Each poll moves Robolectric's clock on by 100 ms, so Picasso's delayed hand-over to the
        // main thread gets a chance to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Matching the class's simple name tells Picasso's result apart from any other drawable
        // already on the view.
        return image.getDrawable() != null && image.getDrawable().getClass().getSimpleName().equals("PicassoDrawable");
    }

    private FullImageViewActivity details(int banner) {
        HomeActivity activity = startGoogleHome();
        // The banner tap's Intent is used to build the detail screen directly, so it arrives with
        // the same extras home put on it.
        Intent intent = click(activity, bannerImage(activity, banner));
        FullImageViewActivity details = Robolectric.buildActivity(FullImageViewActivity.class, intent).setup().get();
        // The title is filled from a request, so an empty title means the reply has not been
        // handled yet.
        waitUntil(() -> text(details, R.id.full_image_txt_title).length() > 0);
        return details;
    }

    @Test
    public void googleMenuOpensEachScreen() {
        HomeActivity activity = startGoogleHome();
        RecyclerView grid = activity.findViewById(R.id.home_option_rview);
        // The menu is laid out in three columns.
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // A Google user gets thirteen entries in this order. The chooser entry carries no data,
        // and the last entry only shows a sheet.
        assertEquals(Arrays.asList("NameSearchActivity", "MembersActivity", "ChooseUserActivity", "ServiceActivity",
                "BirthdayActivity", "ImagesActivity", "GovtSchemesActivity", Intent.ACTION_CHOOSER + " null",
                "WebViewActivity", "MoreMenuActivity", "AccessLoginActivity", Intent.ACTION_VIEW + " " + STORE, "sheet"),
                opened(activity));
        // The sheet opened by the last tap in opened is still showing.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The first entry passes the saved village on as the search value.
        assertEquals("Himmatnagar", click(activity, grid.getChildAt(0)).getStringExtra("SEARCHVALUE"));
        // The chooser wraps the share Intent in EXTRA_INTENT, and its text ends with the store
        // page link for this package.
        Intent share = click(activity, grid.getChildAt(7)).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("store/apps/details?id=com.prirerix.sabarkantha"));
    }

    @Test
    public void guestGetsNoMemberEntries() {
        savePrefs("IS_LOGIN", "guest_Login", "PCODE", "HMT7KQ2A", "VILLAGE", "Himmatnagar");
        // A guest gets nine entries: the member, profile, service and access-login entries are
        // left out, and the order of the rest is kept.
        assertEquals(Arrays.asList("NameSearchActivity", "BirthdayActivity", "ImagesActivity", "GovtSchemesActivity",
                Intent.ACTION_CHOOSER + " null", "WebViewActivity", "MoreMenuActivity", Intent.ACTION_VIEW + " " + STORE, "sheet"),
                opened(startHome()));
    }

    @Test
    public void bannersTurnAndOpenTheirDetails() {
        HomeActivity activity = startGoogleHome();
        ViewPager pager = activity.findViewById(R.id.imageVpager);
        // Two banners in the reply give two pages and one indicator child per page.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(2, ((ViewGroup) activity.findViewById(R.id.vp_indicator)).getChildCount());
        ImageView first = bannerImage(activity, 0);
        // The pager is only expected to turn once the first banner's image has loaded. The extra
        // second of idling then lets the timer move it to page 1.
        waitUntil(() -> loaded(first));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitUntil(() -> pager.getCurrentItem() == 1);

        Intent details = click(activity, bannerImage(activity, 1));
        assertEquals(FullImageViewActivity.class.getName(), details.getComponent().getClassName());
        // The details Intent carries the tapped banner's id and image name from the banner reply.
        assertEquals("2", details.getStringExtra("BA_ID"));
        assertEquals("banner2.png", details.getStringExtra("IMAGEURL"));

        // Destroying the activity must cancel the timer, which is read from the private field by
        // reflection. Timer.schedule throws IllegalStateException on a cancelled timer, so the
        // assertion proves the cancel happened.
        home.pause().stop().destroy();
        Timer timer = ReflectionHelpers.getField(activity, "bannerTimer");
        assertThrows(IllegalStateException.class, () -> timer.schedule(new TimerTask() {
            @Override
            public void run() {
            }
        }, 1));
    }

    @Test
    public void unusableBannerReplyLeavesOnePlaceholder() throws Exception {
        // Replies the activity cannot use; the finally block stops this server even when an
        // assertion fails.
        HttpServer server = serveUnusableReplies();
        try {
            HomeActivity activity = startGoogleHome();
            // An unusable reply still leaves one placeholder page, and tapping it starts nothing.
            assertEquals(1, ((ViewPager) activity.findViewById(R.id.imageVpager)).getAdapter().getCount());
            assertNull(click(activity, bannerImage(activity, 0)));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void bannerDetailsShowAndContact() {
        FullImageViewActivity details = details(0);
        assertEquals("Community Hall Booking", text(details, R.id.full_image_txt_title));
        assertEquals("Book the community hall for family functions.", text(details, R.id.full_image_txt_desc));
        waitUntil(() -> loaded(details.findViewById(R.id.full_image_view_image)));
        // Each contact icon opens the banner's phone, chat and site links as Intent data.
        assertEquals("tel:+919000000201", click(details, details.findViewById(R.id.icon_phonecall)).getDataString());
        assertEquals("https://api.whatsapp.com/send?phone=919000000201",
                click(details, details.findViewById(R.id.icon_whatsapp)).getDataString());
        assertEquals("https://hall.example/booking", click(details, details.findViewById(R.id.icon_site)).getDataString());
    }

    @Test
    public void bannerWithoutSiteHidesSiteIcon() {
        FullImageViewActivity details = details(1);
        assertEquals("Education Fund", text(details, R.id.full_image_txt_title));
        // The second banner has no site, so its site icon is hidden, not just left inert.
        assertEquals(View.GONE, details.findViewById(R.id.icon_site).getVisibility());
    }

    @Test
    public void bannerDetailsFailedRequestHideLoaderAndSaySo() {
        // With the backend stopped the detail request fails.
        Backend.stop();
        Robolectric.buildActivity(FullImageViewActivity.class,
                new Intent(context(), FullImageViewActivity.class).putExtra("BA_ID", "1")).setup();
        // The toast text is compared exactly as shown, trailing space included.
        waitUntil(() -> "API conection failed ".equals(ShadowToast.getTextOfLatestToast()));
        // The loader dialog must be dismissed on failure, not left spinning.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void bannerDetailsWithoutIdSaySo() {
        // No BA_ID extra is given, so the toast is shown during setup without any request, and no
        // wait is needed.
        Robolectric.buildActivity(FullImageViewActivity.class, new Intent(context(), FullImageViewActivity.class)).setup();
        assertEquals("No ID found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void badgeShowsNewCountAndClearsOnReturnFromNotifications() {
        HomeActivity activity = startGoogleHome();
        View badge = activity.findViewById(R.id.actionbar_notification_view);
        // The server holds three new notifications for user 101 and none has been seen yet, so the
        // badge reads 3.
        waitUntil(() -> text(activity, R.id.home_txt_total_notification).equals("3"));
        assertEquals(View.VISIBLE, badge.getVisibility());

        Intent bell = click(activity, activity.findViewById(R.id.home_bell_icon_F));
        assertEquals(NotificationActivity.class.getName(), bell.getComponent().getClassName());
        // Home is paused and stopped while the notification screen runs, just as it would be
        // behind it.
        home.pause().stop();
        Robolectric.buildActivity(NotificationActivity.class, bell).setup();
        // Opening the notification screen stores the server's count as the seen count.
        waitUntil(() -> new SharedPrefs(context()).getInt("TOTAL_NOTIFICATION") == 3);
        // On return home compares the two counts again and hides the badge once they are equal.
        home.restart().start().resume();
        assertEquals(View.GONE, badge.getVisibility());
    }

    @Test
    public void badgeHidesWhenServerHasFewerThanSeen() {
        // A seen count of 5 is above the server's 3, and the badge is hidden rather than showing a
        // negative number.
        new SharedPrefs(context()).saveInt("TOTAL_NOTIFICATION", 5);
        HomeActivity activity = startGoogleHome();
        waitUntil(() -> activity.findViewById(R.id.actionbar_notification_view).getVisibility() == View.GONE);
    }

    @Test
    public void badgeShowsNinePlusAboveNine() throws Exception {
        // Appends ten more notifications for user 101 to the seed, so any count above nine is
        // shown as "9+".
        restartBackend(seed -> seed + "notification|id=7|uid=101|n_status=2|n_title=T|n_description=D\n".repeat(10));
        HomeActivity activity = startGoogleHome();
        waitUntil(() -> text(activity, R.id.home_txt_total_notification).equals("9+"));
    }

    @Test
    public void inactiveVersionShowsUpdateDialogOpeningStore() throws Exception {
        // Marking the current version inactive makes home show the update dialog.
        restartBackend(seed -> seed.replace("version=1.3|active=1", "version=1.3|active=0"));
        HomeActivity activity = startGoogleHome();
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog's positive button opens the store link.
        assertEquals(STORE, click(activity, update.getButton(AlertDialog.BUTTON_POSITIVE)).getDataString());
    }

    @Test
    public void userImageIsGuestIconWithoutSavedGooglePhoto() {
        ImageView image = startGoogleHome().findViewById(R.id.user_login_image);
        // Without a saved photo the guest icon is shown with a left padding of 15.
        assertEquals(R.drawable.ic_guest_login, shadowOf(image.getDrawable()).getCreatedFromResId());
        assertEquals(15, image.getPaddingLeft());
    }

    @Test
    public void userImageIsSavedGooglePhoto() {
        // The photo URL points at the local backend so that Picasso can really load it.
        savePrefs("AUTH_GMAIL_USER_IMAGE", "http://127.0.0.1:8765/occImg/gallery1.png");
        ImageView image = startGoogleHome().findViewById(R.id.user_login_image);
        waitUntil(() -> loaded(image));
    }

    @Test
    public void backShowsExitSheetWhoseButtonsRateAndClose() {
        HomeActivity activity = startGoogleHome();
        // Back does not close home straight away; it shows an exit sheet first.
        activity.onBackPressed();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        // Rate opens the store link, and cancel both dismisses the sheet and finishes home.
        assertEquals(STORE, click(activity, sheet.findViewById(R.id.ratenow_button)).getDataString());
        sheet.findViewById(R.id.cancel_button).performClick();
        assertFalse(sheet.isShowing());
        assertTrue(activity.isFinishing());
    }
}
