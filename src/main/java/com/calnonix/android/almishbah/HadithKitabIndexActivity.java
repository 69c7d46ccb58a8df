/*
 * Lists the kitab of one book and, on a tap, opens the bab list for that kitab if the database has
 * any bab rows for it, otherwise shows a toast.
 */
package com.calnonix.android.almishbah;

import android.app.ListActivity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.calnonix.android.almishbah.data.adapter.KitabItemAdapter;

/**
 * Lists the kitab of the book given in the kitab extra.
 */
public class HadithKitabIndexActivity extends ListActivity {

	private KitabItemAdapter kitabAdapter;
	
	private int kitab;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	
    	setContentView(R.layout.activity_kitab);
    	
    	kitab = getIntent().getExtras().getInt("com.calnonix.android.almishbah.kitab");
    	
    	Cursor cursorKitab = AlMishbahApplication.mDb.getKitab(kitab);
    	
    	// An empty result only warns; the adapter is still set, so the list shows nothing.
    	if (cursorKitab.getCount()==0)
    	{
        	Toast.makeText(this, "Daftar Isi Tidak Tersedia, Pastikan Anda Telah Membuka Kitab Terlebih dahulu", Toast.LENGTH_LONG).show();
    	}
    	
    	kitabAdapter = new KitabItemAdapter(this,cursorKitab);
		
        setListAdapter(kitabAdapter);
        
    }
    
    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {

    	// The kitab number is the list position plus one, so the first row is 1; this cursor is
    	// only used to check that rows exist and is closed in both branches.
    	Cursor listBab = AlMishbahApplication.mDb.getBab(kitab, position + 1);
    	
    	if (listBab.getCount() > 0){
			listBab.deactivate();
			listBab.close();
    		
    		Bundle bundle = new Bundle();
    		
    		bundle.putInt("com.calnonix.android.almishbah.kitab", kitab);
    		// The same 1-based number is sent as the bab extra, which HadithBabIndexActivity
    		// passes to getBab.
    		bundle.putInt("com.calnonix.android.almishbah.bab", position + 1);
    		
    		Intent intentBab = new Intent(this,HadithBabIndexActivity.class);
    		intentBab.putExtras(bundle);
    		
    		this.startActivity(intentBab);
    		
    	}else{
    		listBab.close();
    		Toast.makeText(this, "Hadits pada bab tidak tersedia di versi lite", Toast.LENGTH_LONG).show();
    	}
   	}
    
    /**
     * Opens SearchActivity directly and reports the request as handled.
     */
    @Override
    public boolean onSearchRequested() {
    	
    	//digabung dengan search activity
    	Intent searchIntent = new Intent(this,SearchActivity.class);
    	
    	startActivity(searchIntent);
    	
		return true;
    }
    
   
}
