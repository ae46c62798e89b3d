/*
 * Checks that WebViewActivity loads the URL from the WEBURL extra and shows it in its title bar. A
 * long URL is cut in the bar. A missing or empty URL falls back to a fixed policy page. The first
 * test reaches the page the way a user would, through the terms link on LoginActivity.
 */
package com.prirerix.sabarkantha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.prirerix.sabarkantha.Activities.LoginActivity;
import com.prirerix.sabarkantha.Activities.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest extends AppTestSupport {

    private WebViewActivity open(Intent intent) {
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    private String title(WebViewActivity page) {
        return ((TextView) page.findViewById(R.id.webview_url_txt)).getText().toString();
    }

    private String loaded(WebViewActivity page) {
        return shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl();
    }

    @Test
    public void termsLinkShowsPolicyAndBackArrowCloses() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TextView terms = login.findViewById(R.id.login_tos_txt);
        Spanned text = (Spanned) terms.getText();
        UnderlineSpan underline = text.getSpans(0, text.length(), UnderlineSpan.class)[0];
        // The underline runs from character 42 to the end, so only the trailing link words are
        // underlined. Any change to the text before them shifts this offset.
        assertEquals(42, text.getSpanStart(underline));
        assertEquals(text.length(), text.getSpanEnd(underline));
        terms.performClick();
        // The Intent that Login started is passed on unchanged, so the page sees exactly the
        // extras Login set.
        WebViewActivity page = open(shadowOf(login).getNextStartedActivity());
        assertEquals("http://app-policy.example/policy/", loaded(page));
        assertEquals("http://app-policy.example/policy/", title(page));
        page.findViewById(R.id.backArrow).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void longUrlIsCutInTheBar() {
        String url = "http://schemes.example/govt/scheme/details/farm-equipment-subsidy/2024/form.html";
        WebViewActivity page = open(new Intent().putExtra("WEBURL", url));
        assertEquals(url, loaded(page));
        // The bar keeps the first 65 characters and adds "...", while the WebView still loads the
        // full address.
        assertEquals(url.substring(0, 65) + "...", title(page));
    }

    @Test
    public void missingOrEmptyUrlFallsBackToOwnPolicyPage() {
        // Both an absent extra and an empty string must lead to the same fallback page.
        for (Intent intent : new Intent[]{new Intent(), new Intent().putExtra("WEBURL", "")}) {
            WebViewActivity page = open(intent);
            assertEquals("http://appmaker.example/policy/", loaded(page));
            assertEquals("http://appmaker.example/policy/", title(page));
        }
    }
}
