package com.calnonix.android.almishbah;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

/**
 * Shows the web page about an author or a book, from the URL in the wikiurl extra. A progress bar
 * above the page follows the loading and is hidden once the page is loaded.
 */
public class WikiActivity extends Activity {

	private WebView webView;
	private View wikiProgress;
	private ProgressBar wikiProgressbar;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wiki);

		// The key keeps the miskamobile prefix, as HomeActivity and SmallAppHomeActivity write it.
		String url = getIntent().getStringExtra("com.miskamobile.android.almishbah.wikiurl");

		wikiProgress = findViewById(R.id.wikiProgress);
		wikiProgressbar = (ProgressBar) findViewById(R.id.wikiProgressbar);
		webView = (WebView) findViewById(R.id.webview);

		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				wikiProgressbar.setProgress(newProgress);
				if (newProgress >= 100) {
					wikiProgress.setVisibility(View.GONE);
				}
			}
		});
		// Links open inside this view instead of handing off to a browser.
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				return false;
			}
		});

		webView.loadUrl(url);
	}
}
