package com.prirerix.sabarkantha;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.prirerix.sabarkantha.prefs.SharedPrefs;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;
import java.util.function.UnaryOperator;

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
        // Pairs are read two at a time, so an odd count throws ArrayIndexOutOfBoundsException on
        // the last key.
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
            // idle runs every queued main-thread task, including callbacks posted from other
            // threads, before the condition is tested.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // The condition is always tested once more before this check, so one that turns true
            // at the deadline still passes.
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            try {
                // The 20 ms pause gives background threads time to deliver replies between idles.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Restarts the stand-in from a copy of its seed changed by edit (its data folder is backend.dir). */
    protected static void restartBackend(UnaryOperator<String> edit) throws IOException {
        Path dir = Files.createTempDirectory("seed");
        // The seed path is relative to the working directory, so tests must run from the folder
        // that holds stubs; edit gets the whole seed text, and returning "" gives an empty seed.
        Files.writeString(dir.resolve("seed.txt"), edit.apply(Files.readString(Paths.get("stubs/backend/seed.txt"))));
        Backend.stop();
        System.setProperty("backend.dir", dir.toString());
        try {
            Backend.start();
        } finally {
            // Cleared even when start throws, so the property never outlives this call.
            System.clearProperty("backend.dir");
        }
    }

    /** Stops the stand-in and answers every request with {"success":"0"}, a reply no list can use. */
    protected static HttpServer serveUnusableReplies() throws IOException {
        return serveReplies("{\"success\":\"0\"}");
    }

    /** Stops the stand-in and answers every request with that JSON. */
    protected static HttpServer serveReplies(String json) throws IOException {
        Backend.stop();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), Backend.PORT), 0);
        server.createContext("/", exchange -> {
            byte[] body = json.getBytes();
            // Every path gets status 200 and the same body; the caller must stop the returned
            // server, since @After stops only the Backend.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }
}
