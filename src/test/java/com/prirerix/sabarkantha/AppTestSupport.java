package com.prirerix.sabarkantha;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.prirerix.sabarkantha.prefs.SharedPrefs;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

/**
 * Base of the screen tests: a freshly seeded backend stand-in for each test, and waits for the
 * replies that OkHttp hands back on its own thread.
 */
public abstract class AppTestSupport {

    @Before
    public void startBackend() {
        Backend.start();
    }

    @After
    public void stopBackend() {
        Backend.stop();
    }

    protected Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Saves prefs under the key strings' names, as the app does (key resource, value) pairs. */
    protected void savePrefs(String... keysAndValues) {
        SharedPrefs prefs = new SharedPrefs(context());
        for (int i = 0; i < keysAndValues.length; i += 2) {
            prefs.saveString(keysAndValues[i], keysAndValues[i + 1]);
        }
    }

    protected String pref(String key) {
        return new SharedPrefs(context()).getString(key);
    }

    /** Runs the main looper until the condition holds, for up to 10 s. */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
