/*
 * Lists the bab rows of one kitab from the shared database and, on a tap, opens the hadith reader
 * positioned by the tapped row's id_bab. The search key opens the search screen instead of the
 * system search.
 */
package com.calnonix.android.almishbah;

import android.app.ListActivity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.calnonix.android.almishbah.data.adapter.HadithDbAdapter;
import com.calnonix.android.almishbah.data.adapter.BabItemAdapter;

/**
 * Lists the bab of one kitab. Needs the kitab and bab extras, where bab is the 1-based kitab
 * number sent by HadithKitabIndexActivity.
 */
public class HadithBabIndexActivity extends ListActivity {
	/**
	 * Both values come from the launching intent in onCreate and are reused when a row is clicked.
	 */
	private int bab;
	private int kitab;
	
	private BabItemAdapter babAdapter;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.activity_kitab);
        
        kitab = getIntent().getExtras().getInt("com.calnonix.android.almishbah.kitab");
        // bab is passed straight to getBab together with kitab to select which rows are listed.
        bab = getIntent().getExtras().getInt("com.calnonix.android.almishbah.bab");
        
        Cursor listBab = AlMishbahApplication.mDb.getBab(kitab, bab);

        babAdapter = new BabItemAdapter(this,listBab);
		
        setListAdapter(babAdapter);

    }
    
    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
    	
    	System.out.println("Bab clicked");
    	
    	// Passes the same nomorkitab, namakitab and moveto keys that BookmarksActivity sends to
    	// HadithActivity, with the clicked row's bab number as moveto.
    	Intent hadithViewIntent = new Intent(this, HadithActivity.class);
    	Bundle bundle = new Bundle();
    	bundle.putInt("com.calnonix.android.almishbah.nomorkitab", kitab);
    	bundle.putString("com.calnonix.android.almishbah.namakitab", getNamaKitab(kitab));
    	// The item is cast to a Cursor, so the adapter must return its cursor positioned on the
    	// tapped row; id_bab is read from it.
    	Cursor row = (Cursor) l.getItemAtPosition(position);
    	bundle.putInt("com.calnonix.android.almishbah.moveto", row.getInt(row.getColumnIndex("id_bab")));
    	hadithViewIntent.putExtras(bundle);
    	this.startActivity(hadithViewIntent);

    }
    
			
	/**
	 * Same mapping from book number to display name as in BookmarksActivity; unknown numbers give
	 * an empty string.
	 */
	private String getNamaKitab(int nomorKitab){
		String namaKitab = "";
		
		switch (nomorKitab){
		
		case HadithDbAdapter.AL_QURAN:
			namaKitab = "Al-Qur'an"; 
			break;
		case HadithDbAdapter.SHAHIH_BUKHARI:
			namaKitab = "Shahih Bukhari";
			break;
		case HadithDbAdapter.SHAHIH_MUSLIM:
			namaKitab = "Shahih Muslim";
			break;
		case HadithDbAdapter.AL_MUWATHTHA:
			namaKitab = "Al Muwaththa'";
			break;
		case HadithDbAdapter.MUSNAD_AHMAD:
			namaKitab = "Musnad Ahmad";
			break;
		case HadithDbAdapter.SUNAN_ABI_DAWUD:
			namaKitab = "Sunan Abi Dawud";
			break;
		case HadithDbAdapter.SUNAN_IBNU_MAJAH:
			namaKitab = "Sunan Ibnu Majah";
			break;
		case HadithDbAdapter.SUNAN_AN_NASAI:
			namaKitab = "Sunan An Nasai";
			break;				
		case HadithDbAdapter.SUNAN_AT_TIRMIDZI:
			namaKitab = "Sunan At Tirmidzi";
			break;
		case HadithDbAdapter.SUNAN_AD_DARIMI:
			namaKitab = "Sunan Ad Darimi";
			break;
		}
		
		return namaKitab;
	}
	
    /**
     * Returning true tells the framework the request was handled, so SearchActivity is started
     * directly and the system search UI is not shown.
     */
    @Override
    public boolean onSearchRequested() {
    	
    	//digabung dengan search activity
    	Intent searchIntent = new Intent(this,SearchActivity.class);
    	
    	startActivity(searchIntent);
    	
		return true;
    }

}
