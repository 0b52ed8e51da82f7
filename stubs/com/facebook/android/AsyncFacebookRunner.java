/*
 * Stand-in for the Facebook SDK's AsyncFacebookRunner: it runs a request of the Facebook
 * stand-in on a thread of its own and calls the listener back from there.
 */
package com.facebook.android;

import android.os.Bundle;

public class AsyncFacebookRunner {

    private final Facebook facebook;

    public AsyncFacebookRunner(Facebook facebook) {
        this.facebook = facebook;
    }

    public void request(final String graphPath, final Bundle params, final RequestListener listener,
            final Object state) {
        new Thread() {
            public void run() {
                listener.onComplete(facebook.request(graphPath, params), state);
            }
        }.start();
    }

    public interface RequestListener {
        void onComplete(String response, Object state);
    }
}
