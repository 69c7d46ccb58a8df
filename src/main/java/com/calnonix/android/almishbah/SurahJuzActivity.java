/*
 * Hosts the surah and juz lists as two tabs and opens on the tab that the caller's juz extra
 * names.
 */
package com.calnonix.android.almishbah;

import android.app.TabActivity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

public class SurahJuzActivity extends TabActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_surahjuz);
		// The launching intent must carry extras with this string. A missing bundle throws here,
		// and a missing value throws in the comparison below.
		String juz = getIntent().getExtras().getString("com.calnonix.android.almishbah.juz");
		
		TabHost tabhost = getTabHost();
		
		Intent intent = new Intent().setClass(this, SurahActivity.class);
		View tabtileview = createTabHeader("Surah", R.drawable.star);
		TabHost.TabSpec spec = tabhost.newTabSpec("Surah").setIndicator(tabtileview).setContent(intent);
		tabhost.addTab(spec);
		
		intent = new Intent().setClass(this, JuzActivity.class);
		tabtileview = createTabHeader("Juz", R.drawable.star);
		spec = tabhost.newTabSpec("Juz").setIndicator(tabtileview).setContent(intent);
		tabhost.addTab(spec);
		
		// Only the exact value "juz" selects tab 1; "surah" or any other string opens tab 0.
		if (juz.equals("juz")) {
			tabhost.setCurrentTab(1);
		} else {
			tabhost.setCurrentTab(0);
		}
	}

	private View createTabHeader(String title, int icon) {
		View view = LayoutInflater.from(this).inflate(R.layout.tab_bg, null);
		TextView tabTitle = (TextView)view.findViewById(R.id.tabtext);
		tabTitle.setText(title);
		Drawable iconDrawable = getResources().getDrawable(icon);
		// setCompoundDrawables uses the drawable's own bounds, which are empty until set here.
		// This sets them so the icon shows at its intrinsic size above the title.
		iconDrawable.setBounds(0, 0, iconDrawable.getIntrinsicWidth(), iconDrawable.getIntrinsicHeight());
		tabTitle.setCompoundDrawables(null, iconDrawable, null, null);
		return view;
	}
}
