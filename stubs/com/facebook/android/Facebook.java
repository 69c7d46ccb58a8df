// Stand-in for the Facebook Android SDK's Facebook class: a local session with no network.
// authorize starts a session and completes, dialog completes ("stream.publish" with a post_id),
// request returns a response; each logs what it was given. Written for this project from its
// callers; the sign-in service is not rebuilt.
package com.facebook.android;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class Facebook {
	public static final int FORCE_DIALOG_AUTH = -1;

	private static final String TAG = "Facebook";

	public interface DialogListener {
		void onComplete(Bundle values);

		void onFacebookError(FacebookError e);

		void onError(DialogError e);

		void onCancel();
	}

	private final String appId;
	private String accessToken;
	private long accessExpires;

	public Facebook(String appId) {
		this.appId = appId;
	}

	/** A token with expiry 0 never expires. */
	public boolean isSessionValid() {
		return accessToken != null
				&& (accessExpires == 0 || System.currentTimeMillis() < accessExpires);
	}

	public void authorize(Activity activity, String[] permissions, int activityCode,
			DialogListener listener) {
		Log.i(TAG, "authorize " + appId + " permissions=" + String.join(",", permissions));
		accessToken = "local-" + appId + "-" + System.currentTimeMillis();
		accessExpires = 0;
		Bundle values = new Bundle();
		values.putString("access_token", accessToken);
		values.putString("expires_in", "0");
		listener.onComplete(values);
	}

	public void dialog(Context context, String action, Bundle parameters, DialogListener listener) {
		Log.i(TAG, "dialog " + action + ": " + parameters.getString("message"));
		Bundle values = new Bundle();
		if ("stream.publish".equals(action)) {
			values.putString("post_id", "local_" + System.currentTimeMillis());
		}
		listener.onComplete(values);
	}

	public String request(String graphPath, Bundle parameters, String httpMethod)
			throws FileNotFoundException, MalformedURLException, IOException {
		Log.i(TAG, "request " + httpMethod + " " + graphPath + ": " + parameters.getString("message"));
		return "{\"id\":\"local_" + System.currentTimeMillis() + "\"}";
	}

	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(String token) {
		accessToken = token;
	}

	public long getAccessExpires() {
		return accessExpires;
	}

	public void setAccessExpires(long time) {
		accessExpires = time;
	}
}
