/*
 * Stand-in for the Facebook SDK's Facebook class. Facebook is a sign-in service that these
 * machines can't reach: here there is no network and no sign-in, and a request is answered
 * locally.
 */
package com.facebook.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public class Facebook {

    public Facebook(String appId) {
    }

    /** No sign-in can be had here: the listener is told so. */
    public void authorize(Activity activity, String[] permissions, DialogListener listener) {
        listener.onError(new DialogError("Facebook sign-in can't be reached here"));
    }

    public boolean isSessionValid() {
        return false;
    }

    public String request(String graphPath) {
        return request(graphPath, new Bundle());
    }

    /** Writes the request to the log and answers with what it got. */
    String request(String graphPath, Bundle params) {
        String message = params.getString("message");
        Log.i("Facebook", graphPath + ": " + message);
        return "{\"path\":\"" + graphPath + "\",\"message\":\"" + message + "\"}";
    }

    public void authorizeCallback(int requestCode, int resultCode, Intent data) {
    }

    public interface DialogListener {
        void onComplete(Bundle values);

        void onFacebookError(FacebookError e);

        void onError(DialogError e);

        void onCancel();
    }
}
