/*
 * Checks where SplashActivity sends the user once its start delay has passed. The cases are no
 * saved login, a saved Google login under several uids, and a saved guest code. Each test seeds
 * preferences and launches Splash. Where a check fills preferences, it waits for the value that
 * check writes, then advances the looper by the delay and reads the next Intent Splash started.
 */
package com.prirerix.sabarkantha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.prirerix.sabarkantha.Activities.HomeActivity;
import com.prirerix.sabarkantha.Activities.LoginActivity;
import com.prirerix.sabarkantha.Activities.SignupActivity;
import com.prirerix.sabarkantha.Activities.SplashActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest extends AppTestSupport {

    /**
     * Moves the fake clock 1500 ms, enough for the delay. The result is null if Splash has not
     * started anything yet, so a caller may call this again in a loop.
     */
    private Intent nextAfterDelay(SplashActivity splash) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void withoutSavedLoginOpensLoginAfterDelay() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The version label and the animation on people_image are already in place right after
        // setup.
        assertEquals("Version 1.3", ((TextView) splash.findViewById(R.id.version_code)).getText().toString());
        assertNotNull(splash.findViewById(R.id.people_image).getAnimation());
        Intent next = nextAfterDelay(splash);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Splash finishes itself once it has started Login.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void savedGoogleLoginOfApprovedHeadOpensHome() {
        savePrefs("IS_LOGIN", "gmail_Login", "UID", "101");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The wait ensures the delay is advanced only after the check's results are stored. Splash
        // then routes the approved head to Home and has saved the village.
        waitUntil(() -> pref("PCODE") != null);
        Intent next = nextAfterDelay(splash);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Himmatnagar", pref("VILLAGE"));
    }

    @Test
    public void savedGoogleLoginOfPendingHeadOpensSignup() {
        savePrefs("IS_LOGIN", "gmail_Login", "UID", "131");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitUntil(() -> pref("USER_STATUS") != null);
        // A USER_STATUS of "0" for this head sends the user on to signup rather than to Home.
        assertEquals("0", pref("USER_STATUS"));
        assertEquals(SignupActivity.class.getName(), nextAfterDelay(splash).getComponent().getClassName());
    }

    @Test
    public void savedGoogleLoginFailingTheCheckOpensLogin() {
        savePrefs("IS_LOGIN", "gmail_Login", "UID", "999");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent[] next = new Intent[1];
        // The routing here happens only after the failed check, so each poll advances another 1500
        // ms until an Intent appears.
        waitUntil(() -> (next[0] = nextAfterDelay(splash)) != null);
        assertEquals(LoginActivity.class.getName(), next[0].getComponent().getClassName());
    }

    @Test
    public void savedGuestLoginOfApprovedFamilyOpensHome() {
        savePrefs("IS_LOGIN", "guest_Login", "PCODE", "HMT7KQ2A");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The guest code resolves to parent id "101" before Splash opens Home.
        waitUntil(() -> pref("PID") != null);
        assertEquals("101", pref("PID"));
        assertEquals(HomeActivity.class.getName(), nextAfterDelay(splash).getComponent().getClassName());
    }

    @Test
    public void savedGuestCodeRejectedByServerLogsOut() {
        savePrefs("IS_LOGIN", "guest_Login", "PCODE", "GONE0000", "VILLAGE", "Idar");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // A rejected code logs the user out in two different ways. IS_LOGIN is reset to an empty
        // string, while PCODE and VILLAGE are removed entirely and read back as null.
        waitUntil(() -> "Logging Out".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", pref("IS_LOGIN"));
        assertNull(pref("PCODE"));
        assertNull(pref("VILLAGE"));
        assertEquals(LoginActivity.class.getName(), nextAfterDelay(splash).getComponent().getClassName());
    }
}
