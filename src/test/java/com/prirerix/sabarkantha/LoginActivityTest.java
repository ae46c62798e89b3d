/*
 * Covers the login screen's two routes under Robolectric. One is a guest code typed into a bottom
 * sheet; the other is Google sign-in, whose result is fed back through receiveResult. Each test
 * reaches LoginActivity through the splash's delayed Intent, then waits for the next started
 * activity and checks the saved prefs. Failure paths stop the backend or serve unusable replies,
 * then check the toast, the sign-in row's colour and that the controls are enabled again.
 */
package com.prirerix.sabarkantha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.EditText;

import com.prirerix.sabarkantha.Activities.HomeActivity;
import com.prirerix.sabarkantha.Activities.LoginActivity;
import com.prirerix.sabarkantha.Activities.SignupActivity;
import com.prirerix.sabarkantha.Activities.SplashActivity;
import com.sun.net.httpserver.HttpServer;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends AppTestSupport {

    /** Opens LoginActivity from the Intent the splash sends after its delay (no saved login). */
    private LoginActivity openLogin() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Idling 1500 ms of Robolectric's clock runs the splash's delayed start; with no saved
        // login it starts the login screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        Intent next = shadowOf(splash).getNextStartedActivity();
        return Robolectric.buildActivity(LoginActivity.class, next).setup().get();
    }

    /** Taps the guest row, types the code in the sheet and taps its login button. */
    private Dialog guestLogin(LoginActivity login, String code) {
        login.findViewById(R.id.guest_login).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The guest sheet must be showing before the code is typed into it.
        assertTrue(sheet.isShowing());
        ((EditText) sheet.findViewById(R.id.guest_login_bv_logincode)).setText(code);
        sheet.findViewById(R.id.guest_login_bv_login_btn).performClick();
        return sheet;
    }

    /** True when no OkHttp thread is still running a call (it carries the call's URL as its name meanwhile). */
    private static boolean repliesHandedOn() {
        // Counts a reply as handed on only when no thread name still starts with the OkHttp
        // request prefix.
        return Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getName().startsWith("OkHttp http"));
    }

    /** Taps the Google row; the sign-in screen's Intent is also taken off the started list. */
    private ShadowActivity.IntentForResult startSignIn(LoginActivity login) {
        login.findViewById(R.id.g_signin).performClick();
        // Robolectric records a for-result start in both lists, so the plain entry is taken off as
        // well. Later getNextStartedActivity calls then see only what login starts afterwards.
        ShadowActivity.IntentForResult signIn = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(signIn.intent, shadowOf(login).getNextStartedActivity());
        return signIn;
    }

    private int background(LoginActivity login) {
        // Assumes the sign-in row's background is a plain ColorDrawable, whose colour marks
        // success or failure.
        return ((ColorDrawable) login.findViewById(R.id.g_signin).getBackground()).getColor();
    }

    @Test
    public void guestCodeOfApprovedFamilyOpensHome() {
        LoginActivity login = openLogin();
        Dialog sheet = guestLogin(login, "hmt7kq2a");
        // The code was typed in lower case, and the field now holds it in upper case.
        assertEquals("HMT7KQ2A", ((EditText) sheet.findViewById(R.id.guest_login_bv_logincode)).getText().toString());
        // The one-element array lets the polling lambda keep the Intent it found, since a lambda
        // cannot assign a local.
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null);
        assertEquals(HomeActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("guest_Login", pref("IS_LOGIN"));
        // The family head's id is saved as PID for the guest.
        assertEquals("101", pref("PID"));
        assertEquals("Himmatnagar", pref("VILLAGE"));
        assertTrue(login.isFinishing());
    }

    @Test
    public void guestCodeOfOtherLengthIsRefused() {
        LoginActivity login = openLogin();
        // Seven characters are refused on the spot with a toast, and no login is saved.
        guestLogin(login, "HMT7KQ2");
        assertEquals("8 digit Code Required", ShadowToast.getTextOfLatestToast());
        assertNull(pref("IS_LOGIN"));
    }

    @Test
    public void unknownGuestCodeIsInvalidUser() {
        LoginActivity login = openLogin();
        guestLogin(login, "ZZZZ9999");
        waitUntil(() -> "Invalid User".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void guestCodeOfPendingFamilyIsToldOnce() {
        String text = "You can not use application at this moment. The form is not accepted yet or rejected by the admin";
        LoginActivity login = openLogin();
        int before = ShadowToast.shownToastCount();
        guestLogin(login, "PND2B6WQ");
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        // Waiting until every OkHttp call has finished means no late reply can add a second toast
        // before the count is compared.
        waitUntil(LoginActivityTest::repliesHandedOn);
        // Exactly one toast is shown for the pending family, not one per reply.
        assertEquals(before + 1, ShadowToast.shownToastCount());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void googleSignInOfNewEmailSavesAccountAndOpensSignup() {
        LoginActivity login = openLogin();
        ShadowActivity.IntentForResult signIn = startSignIn(login);
        // The sign-in screen is started with request code 1001, which the result has to match.
        assertEquals("com.google.android.gms.auth.GOOGLE_SIGN_IN", signIn.intent.getAction());
        assertEquals(1001, signIn.requestCode);
        // Extras standing in for the signed-in account that the sign-in screen would return.
        Intent account = new Intent().putExtra("email", "asha.new@mail.example").putExtra("display_name", "Asha")
                .putExtra("id", "g-42").putExtra("photo_url", "http://photos.example/asha.png");
        shadowOf(login).receiveResult(signIn.intent, Activity.RESULT_OK, account);
        // A successful sign-in turns the row green at once, and the name and photo are saved
        // before the server replies.
        assertEquals(login.getResources().getColor(R.color.swipe_green), background(login));
        assertEquals("Asha", pref("AUTH_GMAIL_USERNAME"));
        assertEquals("http://photos.example/asha.png", pref("AUTH_GMAIL_USER_IMAGE"));
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null);
        assertEquals(SignupActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("gmail_Login", pref("IS_LOGIN"));
        // A new email is saved with user status "0" and sent on to the signup form.
        assertEquals("0", pref("USER_STATUS"));
        assertEquals("asha.new@mail.example", pref("EMAIL"));
        // The UID and token come from the server's reply, so only their presence is checked.
        assertTrue(pref("UID") != null && pref("TOKEN_ID") != null);
    }

    @Test
    public void googleSignInOfApprovedHeadOpensHome() {
        LoginActivity login = openLogin();
        ShadowActivity.IntentForResult signIn = startSignIn(login);
        shadowOf(login).receiveResult(signIn.intent, Activity.RESULT_OK,
                new Intent().putExtra("email", "raman.demo@mail.example").putExtra("photo_url", "http://photos.example/r.png"));
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null);
        assertEquals(HomeActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("101", pref("UID"));
    }

    /** Signs in with an account without photo; the server's /contact reply is then unusable. */
    private void assertContactFailureLetsLoginAgain(String toast) {
        LoginActivity login = openLogin();
        shadowOf(login).receiveResult(startSignIn(login).intent, Activity.RESULT_OK,
                new Intent().putExtra("email", "asha.new@mail.example"));
        assertEquals("email", pref("AUTH_LOGIN_TYPE"));
        waitUntil(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
        // After the failure the row turns red, and all three controls are enabled again so the
        // user can try once more.
        assertEquals(login.getResources().getColor(R.color.swipe_red), background(login));
        for (int id : new int[]{R.id.g_signin, R.id.guest_login, R.id.login_tos_txt}) {
            assertTrue(login.findViewById(id).isEnabled());
        }
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void googleLoginCanBeTriedAgainWhenContactFailsOrIsRefused() throws Exception {
        // The first run has no server, which gives the connection toast; the second gets unusable
        // replies, which gives "Login Failed".
        Backend.stop();
        assertContactFailureLetsLoginAgain("API conection failed ");
        HttpServer server = serveUnusableReplies();
        try {
            assertContactFailureLetsLoginAgain("Login Failed");
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void googleContactSuccessSentAsTextOpensHome() throws Exception {
        // Every field in this reply, numbers included, is a string, and it must still be read as a
        // successful login.
        HttpServer server = serveReplies("{\"success\":\"1\",\"token\":\"t-101\",\"form_status\":\"1\","
                + "\"user_status\":\"2\",\"uid\":\"101\"}");
        try {
            LoginActivity login = openLogin();
            shadowOf(login).receiveResult(startSignIn(login).intent, Activity.RESULT_OK,
                    new Intent().putExtra("email", "raman.demo@mail.example"));
            Intent[] next = new Intent[1];
            waitUntil(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null);
            assertEquals(HomeActivity.class.getName(), next[0].getComponent().getClassName());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void failedGoogleSignInTurnsRowRed() {
        LoginActivity login = openLogin();
        ShadowActivity.IntentForResult signIn = startSignIn(login);
        // A cancelled result with no data turns the row red and saves no login.
        shadowOf(login).receiveResult(signIn.intent, Activity.RESULT_CANCELED, null);
        assertEquals(login.getResources().getColor(R.color.swipe_red), background(login));
        assertEquals("Login Failed", ShadowToast.getTextOfLatestToast());
        assertNull(pref("IS_LOGIN"));
        assertTrue(login.findViewById(R.id.g_signin).isEnabled());
    }

    @Test
    public void newAccountRowPointsToGoogle() {
        LoginActivity login = openLogin();
        login.findViewById(R.id.f_newaccount).performClick();
        // The new-account row only points the user to the Google button.
        assertEquals("click on Google button", ShadowToast.getTextOfLatestToast());
    }
}
