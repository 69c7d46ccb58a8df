/*
 * Shows the narrator chains (sanad) of one hadith as tabs, with one tab per row that db.getSanad
 * returns for the kitab and hadith number in the intent extras. Each row's narrator codes in
 * columns J1 to J10 are resolved through getPerawiHadits into a DaftarRawi list that belongs to
 * that tab. Each tab's content factory lays the list out as tappable names, and a tap opens
 * InfoPerawiActivity with the chosen narrator. The cursor is closed once all tabs are added,
 * because the factories only use the lists.
 */
package com.calnonix.android.almishbah;

import android.app.TabActivity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.calnonix.android.almishbah.data.adapter.HadithDbAdapter;
import com.calnonix.android.almishbah.data.model.DaftarRawi;

import java.util.ArrayList;
import java.util.List;

public class SanadHostActivity extends TabActivity {
	private LayoutInflater mInflater;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sanad_host);
        
		// getExtras() must be non-null here, and a missing key reads as 0.
		int kitab = getIntent().getExtras().getInt("com.calnonix.android.almishbah.kitab");
		int nohadits = getIntent().getExtras().getInt("com.calnonix.android.almishbah.nohadits");
		mInflater = LayoutInflater.from(this);
        
        TabHost tabhost = getTabHost();
        
        final HadithDbAdapter db = getDb();
        
        Cursor c = db.getSanad(kitab, nohadits);
        int idxJ1 = c.getColumnIndex("J1");
		int idxJ2 = c.getColumnIndex("J2");
		int idxJ3 = c.getColumnIndex("J3");
		int idxJ4 = c.getColumnIndex("J4");
		int idxJ5 = c.getColumnIndex("J5");
		int idxJ6 = c.getColumnIndex("J6");
		int idxJ7 = c.getColumnIndex("J7");
		int idxJ8 = c.getColumnIndex("J8");
		int idxJ9 = c.getColumnIndex("J9");
		int idxJ10 = c.getColumnIndex("J10");
        
        // The cursor starts at the first row and advances once at the end of each pass, so an
        // empty result adds no tabs.
        c.moveToFirst();
		for(int i=0; i<c.getCount(); i++) {
			System.out.println("Jalur Sanad ke-"+i);
			// Each pass makes its own list, so each tab's factory keeps its own chain. The factory
			// builds the view only when the tab is first shown.
			final ArrayList<DaftarRawi> listRawi = new ArrayList<DaftarRawi>();
			
        	// J1 is looked up without a zero check, so every chain starts with one narrator.
        	int koderawi = c.getInt(idxJ1);
        	DaftarRawi datarawi = db.getPerawiHadits(koderawi);
        	listRawi.add(datarawi);
        	
        	koderawi = c.getInt(idxJ2);
        	// For J2 to J10, a code of 0 marks an empty slot. Example: J1=12, J2=0, J3=34 and the
        	// rest 0 give a two-entry list for codes 12 and 34.
        	if (koderawi != 0) {
        		datarawi = db.getPerawiHadits(koderawi);
        		listRawi.add(datarawi);
        	}
			
        	koderawi = c.getInt(idxJ3);
        	if (koderawi != 0) {
        		datarawi = db.getPerawiHadits(koderawi);
        		listRawi.add(datarawi);
        	}
        	
        	koderawi = c.getInt(idxJ4);
        	if (koderawi != 0) {
        		datarawi = db.getPerawiHadits(koderawi);
        		listRawi.add(datarawi);
        	}
			
        	koderawi = c.getInt(idxJ5);
        	if (koderawi != 0) {
        		datarawi = db.getPerawiHadits(koderawi);
        		listRawi.add(datarawi);
        	}
			
        	koderawi = c.getInt(idxJ6);
        	if (koderawi != 0) {
        		datarawi = db.getPerawiHadits(koderawi);
        		listRawi.add(datarawi);
        	}
        	
        	koderawi = c.getInt(idxJ7);
        	if (koderawi != 0) {
        		datarawi = db.getPerawiHadits(koderawi);
        		listRawi.add(datarawi);
        	}
			
        	koderawi = c.getInt(idxJ8);
        	if (koderawi != 0) {
        		datarawi = db.getPerawiHadits(koderawi);
        		listRawi.add(datarawi);
        	}
			
        	koderawi = c.getInt(idxJ9);
        	if (koderawi != 0) {
        		datarawi = db.getPerawiHadits(koderawi);
        		listRawi.add(datarawi);
        	}
        	
        	koderawi = c.getInt(idxJ10);
        	if (koderawi != 0) {
        		datarawi = db.getPerawiHadits(koderawi);
        		listRawi.add(datarawi);
        	}
        	
        	// The tab labels count from 1 while i counts from 0, so pass 0 becomes "Sanad 1".
        	View tabIndicator = createTabHeader("Sanad " + (i+1), R.drawable.sanad);
        	TabHost.TabSpec spec = tabhost.newTabSpec("Sanad")
					.setIndicator(tabIndicator)
        			.setContent(new TabHost.TabContentFactory() {
						
						public View createTabContent(String tag) {
							View view = mInflater.inflate(R.layout.activity_sanad, null, false);
		    				LinearLayout sanadLayout = (LinearLayout) view.findViewById(R.id.linsanad);
		    				displaySanad(sanadLayout, listRawi);
		    	    		return view;
						}
	    				
		    			private void displaySanad(LinearLayout sanadLayout, List<DaftarRawi> sanadHadits) {
			        		// Names are added top to bottom in J1-to-J10 order, skipping empty
			        		// slots.
			        		for(final DaftarRawi datarawi : sanadHadits) {
			        			
			        			View view = mInflater.inflate(R.layout.sanad_layout, null, false);
			        		    TextView perawi = (TextView) view.findViewById(R.id.text_nama_rawi);
			        		    perawi.setText(datarawi.getNama());
			        		    perawi.setOnClickListener(new View.OnClickListener() {
			        				
			        				public void onClick(View v) {
			        					Bundle mExtra = new Bundle();
			        			        // Each listener captures its own loop variable, so a tap
			        			        // passes that row's narrator as a parcelable.
			        			        mExtra.putParcelable("com.calnonix.android.almishbah.datarawi", datarawi);
			        			        Intent intentProfile = new Intent(SanadHostActivity.this, InfoPerawiActivity.class);
			        			        intentProfile.putExtras(mExtra);
			        			        startActivity(intentProfile);
			        				}
			        			});
			        			sanadLayout.addView(view);
			        		}
		    			}
		    			
        			});
        	tabhost.addTab(spec);
        	c.moveToNext();
		}
		c.close();
	}
	
	/**
	 * Returns the application-wide database adapter.
	 */
	private HadithDbAdapter getDb() {
        return AlMishbahApplication.mDb;
    }
	
	private View createTabHeader(String tabText, int resId) {
		View tabView = LayoutInflater.from(this).inflate(R.layout.tab_bg, null);
		TextView tabTextView = (TextView) tabView.findViewById(R.id.tabtext);
		tabTextView.setText(tabText);
		Drawable img = getResources().getDrawable(resId);
		// setCompoundDrawables draws using the drawable's current bounds, so without these bounds
		// the icon would not appear at its natural size above the label.
		img.setBounds(0, 0, img.getIntrinsicWidth(), img.getIntrinsicHeight());
		tabTextView.setCompoundDrawables(null, img, null, null); // left, top, right, bottom
		return tabView;
	}
}
