package com.mironex.Utility;

import android.app.Application;

/**
 * The manifest's application class: reachable from anywhere, it hands the screen in front to
 * ConnectionDetector.
 */
public class MyApplication extends Application {
    private static MyApplication mInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set in Application.onCreate, before any activity or receiver of the process runs;
        // getInstance depends on that.
        mInstance = this;
    }

    public static synchronized MyApplication getInstance() {
        return mInstance;
    }

    /**
     * Replaces any earlier listener; passing null stops the notifications.
     */
    public void setConnectivityListener(ConnectionDetector.ConnectivityReceiverListener listener) {
        ConnectionDetector.connectivityReceiverListener = listener;
    }
}
