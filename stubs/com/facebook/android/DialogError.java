// Stand-in for the Facebook Android SDK's DialogError (a failed dialog). Written for this project
// from its callers; the sign-in service is not rebuilt.
package com.facebook.android;

public class DialogError extends Throwable {
	private static final long serialVersionUID = 1L;

	public DialogError(String message) {
		super(message);
	}
}
