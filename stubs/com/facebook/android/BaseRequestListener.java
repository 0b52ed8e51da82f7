/* Stand-in for the Facebook SDK's BaseRequestListener: its subclass answers onComplete. */
package com.facebook.android;

public abstract class BaseRequestListener implements AsyncFacebookRunner.RequestListener {
}
