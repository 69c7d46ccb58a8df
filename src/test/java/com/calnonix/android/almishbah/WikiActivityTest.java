/*
 * Tests the web page screen. An intent extra carries a URL, the activity loads it in its WebView,
 * the progress bar follows the page's load progress, and the progress view is hidden at 100. The
 * test also checks that the app allows cleartext traffic for these http pages.
 */
package com.calnonix.android.almishbah;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WikiActivityTest {

	@Test
	public void loadsThePageOfTheShelfItemAndHidesTheProgressWhenLoaded() {
		// The shelf's author item for Shahih Muslim builds this intent.
		String url = "http://en.wikipedia.org/wiki/Muslim_ibn_al-Hajjaj_Nishapuri";
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WikiActivity.class)
				.putExtra("com.miskamobile.android.almishbah.wikiurl", url);
		WikiActivity wiki = Robolectric.buildActivity(WikiActivity.class, intent).setup().get();

		WebView webView = (WebView) wiki.findViewById(R.id.webview);
		assertEquals(url, shadowOf(webView).getLastLoadedUrl());
		// The pages are plain http addresses: the app must allow them.
		assertTrue((wiki.getApplicationInfo().flags & ApplicationInfo.FLAG_USES_CLEARTEXT_TRAFFIC) != 0);

		// The visibility checked is that of wikiProgress, while the value is read from the
		// separate bar wikiProgressbar.
		View progress = wiki.findViewById(R.id.wikiProgress);
		// The activity's own WebChromeClient is called directly to simulate load progress.
		shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 40);
		assertEquals(40, ((ProgressBar) wiki.findViewById(R.id.wikiProgressbar)).getProgress());
		// Below 100 the progress view stays visible.
		assertEquals(View.VISIBLE, progress.getVisibility());

		shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 100);
		// At 100 the progress view is removed from the layout with GONE.
		assertEquals(View.GONE, progress.getVisibility());
	}
}
