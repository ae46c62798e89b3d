package com.prirerix.sabarkantha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.prirerix.sabarkantha.Activities.HomeActivity;
import com.prirerix.sabarkantha.Activities.LoginActivity;
import com.prirerix.sabarkantha.Activities.SplashActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest extends AppTestSupport {

    private Intent nextAfterDelay(SplashActivity splash) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void withoutSavedLoginOpensLoginAfterDelay() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals("Version 1.3", ((TextView) splash.findViewById(R.id.version_code)).getText().toString());
        Intent next = nextAfterDelay(splash);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void savedGoogleLoginOfApprovedHeadOpensHome() {
        savePrefs("IS_LOGIN", "gmail_Login", "UID", "101");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitUntil(() -> pref("PCODE") != null);
        Intent next = nextAfterDelay(splash);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Himmatnagar", pref("VILLAGE"));
    }
}
