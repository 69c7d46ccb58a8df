// Stand-in for Sony's Small App API: a plain Service whose window holds the inflated layout.
// Written for this project from its callers; the Sony host is not rebuilt (under Robolectric,
// buildService(...).create() plays its part).
package com.sony.smallapp;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

public class SmallApplication extends Service {
	private SmallAppWindow window;

	@Override
	public void onCreate() {
		super.onCreate();
		window = new SmallAppWindow(new FrameLayout(this));
	}

	public void setContentView(int layoutResId) {
		window.getContentView().removeAllViews();
		LayoutInflater.from(this).inflate(layoutResId, window.getContentView(), true);
	}

	public View findViewById(int id) {
		return window.getContentView().findViewById(id);
	}

	public SmallAppWindow getWindow() {
		return window;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
