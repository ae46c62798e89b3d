package com.prirerix.sabarkantha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.prirerix.sabarkantha.Activities.AccessLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccessLoginActivityTest extends AppTestSupport {

    /** Opens the screen as Home's "Login Access" entry does, for the head 101. */
    private AccessLoginActivity open() {
        // The code is asserted right after setup, with no wait, so the screen shows PCODE from
        // prefs before any request.
        savePrefs("IS_LOGIN", "gmail_Login", "UID", "101", "PCODE", "HMT7KQ2A");
        return Robolectric.buildActivity(AccessLoginActivity.class,
                new Intent(context(), AccessLoginActivity.class)).setup().get();
    }

    private static String code(AccessLoginActivity activity) {
        return ((TextView) activity.findViewById(R.id.access_code)).getText().toString();
    }

    @Test
    public void generateShowsTheNewCode() {
        AccessLoginActivity activity = open();
        assertEquals("HMT7KQ2A", code(activity));
        activity.findViewById(R.id.generate_code).performClick();
        // The new code arrives through a request whose reply comes back on OkHttp's thread, so the
        // main looper is idled until the text changes.
        waitUntil(() -> !code(activity).equals("HMT7KQ2A"));
        assertEquals(8, code(activity).length());
        // A second screen built with no extras shows the same code, so the new code was saved to
        // prefs and not only displayed.
        assertEquals(code(activity), code(Robolectric.buildActivity(AccessLoginActivity.class).setup().get()));
    }

    @Test
    public void sharesTheReferralMessageAndCopiesTheCode() {
        AccessLoginActivity activity = open();
        activity.findViewById(R.id.al_icon_whatsapp).performClick();
        // Each share button starts one Intent, and getNextStartedActivity takes them in order, so
        // each check reads the Intent just started.
        String whatsapp = shadowOf(activity).getNextStartedActivity().getData().getQueryParameter("text");
        // The WhatsApp text marks the code with * for bold, while the SMS and mail texts carry it
        // bare.
        assertTrue(whatsapp.startsWith("Hello Sub user\n"));
        assertTrue(whatsapp.endsWith("My referral code is : *HMT7KQ2A*"));
        activity.findViewById(R.id.al_icon_sms).performClick();
        Intent sms = shadowOf(activity).getNextStartedActivity();
        // No recipient is given, so the SMS data is just the scheme.
        assertEquals("smsto:", sms.getDataString());
        assertTrue(sms.getStringExtra("sms_body").endsWith("My referral code is : HMT7KQ2A"));
        activity.findViewById(R.id.al_icon_gmail).performClick();
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).endsWith("My referral code is : HMT7KQ2A"));
        activity.findViewById(R.id.al_icon_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) context().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("HMT7KQ2A", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Code copied", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.backArrow).performClick();
        // Back finishes the screen rather than starting another one.
        assertTrue(activity.isFinishing());
    }
}
