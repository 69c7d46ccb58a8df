/*
 * Hosts two tabs, bookmarks and notes, each running its own activity, and opens on the tab chosen
 * by the caller's extra.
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

public class BookmarksNotesActivity extends TabActivity{
    @Override
    public void onCreate(Bundle savedInstanceState) {	
    	
        super.onCreate(savedInstanceState);  
        
        setContentView(R.layout.activity_bookmarksnote);
        
        // The extra is required: without extras or without this string the calls below throw
        // NullPointerException.
        String tabstring = getIntent().getExtras().getString("com.calnonix.android.almishbah.bookmark");

        TabHost tabHost = getTabHost();
        TabHost.TabSpec spec;
        Intent intent;
        
        intent = new Intent().setClass(this, BookmarksActivity.class);
        View tabtileview =  createTabHeader("Bookmarks", R.drawable.star);
        spec = tabHost.newTabSpec("Bookmarks").setIndicator(tabtileview).setContent(intent);
        tabHost.addTab(spec);

        intent = new Intent().setClass(this, NoteActivity.class);
        tabtileview =  createTabHeader("Notes", R.drawable.ic_add_note);
        spec = tabHost.newTabSpec("Notes").setIndicator(tabtileview).setContent(intent);
        tabHost.addTab(spec);
        
        // Only the exact value "bookmark" selects the bookmarks tab; any other string opens notes.
        if (tabstring.equals("bookmark")){
        	tabHost.setCurrentTab(0);
        }
        else{
        	tabHost.setCurrentTab(1);
        }

    }
    
    private View createTabHeader(String title, int resource) {
    	View view = LayoutInflater.from(this).inflate(R.layout.tab_bg, null);
    	TextView tv = (TextView)view.findViewById(R.id.tabtext);
    	tv.setText(title);
  
	    // setCompoundDrawables draws using the drawable's own bounds, so they are set to its
	    // intrinsic size first; the icon goes in the top slot above the title.
	    Drawable img = getResources().getDrawable(resource);  
	    img.setBounds(0, 0, img.getIntrinsicWidth(), img.getIntrinsicHeight());  
	    tv.setCompoundDrawables(null, img, null, null);

    	
		return view;
    	
    }
    
    
}
