// Stand-in for the Facebook Android SDK's FacebookError (an error from the service). Written for
// this project from its callers; the sign-in service is not rebuilt.
package com.facebook.android;

public class FacebookError extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public FacebookError(String message) {
		super(message);
	}
}
