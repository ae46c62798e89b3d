/*
 * The loop builds each next screen from the Intent the previous screen started, so its extras
 * carry over. It stops at the first screen that starts nothing. Native graphics mode lets the
 * decor view actually draw into the Bitmap.
 */
package com.prirerix.sabarkantha;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prirerix.sabarkantha.Activities.SplashActivity;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start example (README): starts the backend stand-in, launches SplashActivity, lets its delay
 * pass, and for each screen it reaches prints the texts it shows and writes target/screen-N.png.
 * Set -Dexample.uid=101 to start as that saved Google user instead of a new install.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample extends AppTestSupport {

    @Test
    public void start() throws Exception {
        // Without the property, the run starts from empty preferences.
        String uid = System.getProperty("example.uid");
        if (uid != null) {
            savePrefs("IS_LOGIN", "gmail_Login", "UID", uid);
        }
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        for (int n = 1; screen != null; n++) {
            // The real sleep gives work on other threads time to finish, since idling the looper
            // only moves its fake clock.
            Thread.sleep(1000);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
            show(screen, n);
            // Only the first Intent a screen started is followed. Anything it started after that
            // is ignored.
            Intent next = shadowOf(screen).getNextStartedActivity();
            // The class is loaded by the name in the Intent. asSubclass throws ClassCastException
            // if that class is not an Activity.
            screen = next == null ? null
                    : Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
    }

    private void show(Activity screen, int n) throws Exception {
        View root = screen.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        System.out.println("== screen " + n + ": " + screen.getClass().getSimpleName() + texts);
        // The bitmap takes the decor view's laid-out size. A width or height of zero makes
        // createBitmap throw IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream throws
        // FileNotFoundException if the target folder is missing there.
        try (FileOutputStream out = new FileOutputStream("target/screen-" + n + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private void collect(View view, StringBuilder texts) {
        // Returning here skips the whole subtree of a GONE or INVISIBLE view, not just the view
        // itself.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and EditTexts are TextViews too, so their labels and input are printed as well.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
