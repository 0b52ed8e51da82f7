/* Stand-in for the Facebook SDK's DialogError: the error that a Facebook dialog hands on. */
package com.facebook.android;

public class DialogError extends Throwable {

    public DialogError(String message) {
        super(message);
    }
}
