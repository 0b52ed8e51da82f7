/* Stand-in for the Facebook SDK's FacebookError: the error that a Facebook request hands on. */
package com.facebook.android;

public class FacebookError extends Throwable {
}
