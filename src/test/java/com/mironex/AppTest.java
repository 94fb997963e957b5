package com.mironex;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.squareup.picasso.PicassoProvider;
import com.sun.net.httpserver.HttpServer;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

/** Runs each test against the backend stand-in, with Picasso's provider created as the app would. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    HttpServer backend;

    @Before
    public void startBackend() throws Exception {
        backend = Backend.start();
        // Created before every test, so the provider exists before any activity binds a row.
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    @After
    public void stopBackend() {
        // A zero delay closes the server at once, before the next test starts its own.
        backend.stop(0);
    }

    /** Runs the main looper until done holds (Volley answers on it), for five seconds at most. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // 250 rounds of 20 ms give the five-second cap. Each idle runs whatever Volley has posted
        // to the main looper.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Fails the test if the condition never held within the cap.
        assertTrue(done.getAsBoolean());
    }

    static Intent started(Activity activity) {
        // Takes the intent off Robolectric's record, so each call returns the next activity
        // started.
        return shadowOf(activity).getNextStartedActivity();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
