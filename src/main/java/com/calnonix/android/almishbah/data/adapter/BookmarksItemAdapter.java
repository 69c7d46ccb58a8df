/*
 * Shows saved bookmarks from a database cursor as a sectioned list, where a row that starts a new
 * kitab uses a header layout with a separator label. getItemViewType and newView both pick the
 * layout by comparing a row's kitab id with the row before it, and bindView fills the title and
 * any separator. Click listeners attached in newView read the row position that bindView stores as
 * a view tag, then either open HadithActivity at that entry or delete the bookmark and swap in a
 * freshly queried cursor.
 */
package com.calnonix.android.almishbah.data.adapter;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.calnonix.android.almishbah.data.adapter.HadithDbAdapter;
import com.calnonix.android.almishbah.AlMishbahApplication;
import com.calnonix.android.almishbah.HadithActivity;
import com.calnonix.android.almishbah.R;

public class BookmarksItemAdapter extends CursorAdapter {

	class ViewHolder{
		TextView title;
		TextView separator;
		ImageButton delete;
	}
	
	/**
	 * With two layouts the list keeps separate recycling pools for header rows and plain rows, so
	 * getItemViewType must return only values below VIEW_TYPE_COUNT.
	 */
	private static final int VIEW_TYPE_GROUP_START = 0;
    private static final int VIEW_TYPE_GROUP_CONTENT = 1;
    private static final int VIEW_TYPE_COUNT = 2;
    
    /**
     * Column indices are looked up once from the constructor's cursor and reused after
     * changeCursor, so any replacement cursor must keep id_kitab and no_hadits at the same
     * positions.
     */
    private int idxIdKitab;
    private int idxNoHadits;
    
    private Context mContext;
    private LayoutInflater mInflater;
	
	public BookmarksItemAdapter(Context context, Cursor c) {
		super(context, c);
		mContext = context;
		mInflater = LayoutInflater.from(context);
		idxIdKitab = c.getColumnIndex("id_kitab");
		idxNoHadits = c.getColumnIndex("no_hadits");
	}
	
	@Override
	public int getViewTypeCount() {
		return VIEW_TYPE_COUNT;
	}
	
    @Override
    public int getItemViewType(int position) {

        final int viewType;
        if (position == 0) {
            // The first row has no previous row to compare with,
            // so it always starts a group.
            viewType = VIEW_TYPE_GROUP_START;
        } else {
            // Group together entries into sections when they have the same
            // kitab.
            final Cursor cursor = getCursor();
            // Only neighbouring rows are compared: kitab ids 1, 1, 2, 1 give start, content,
            // start, start, so a kitab forms one section only if the cursor is ordered by kitab.
            // The cursor is moved back to position afterwards.
            cursor.moveToPosition(position-1);
            final int lastItemIdKitab = cursor.getInt(idxIdKitab);
            cursor.moveToPosition(position);
            final int currentIdKitab = cursor.getInt(idxIdKitab);
            final boolean newTypeGroupStarts = (lastItemIdKitab != currentIdKitab);
            if (newTypeGroupStarts) {
                viewType = VIEW_TYPE_GROUP_START;
            } else {
                viewType = VIEW_TYPE_GROUP_CONTENT;
            }

        }
        
        return viewType;
    }

	public void bindView(View view, Context context, Cursor cursor) {
		TextView vTitle = (TextView) view.findViewById(R.id.bookmark_title);
		
		if(cursor.getInt(idxIdKitab) == HadithDbAdapter.AL_QURAN){
			vTitle.setText("Al-Qur'an " + cursor.getInt(idxNoHadits));
		}
		else{
			vTitle.setText("Hadits nomor " + cursor.getInt(idxNoHadits));
		}
		// Remember the row so the click listeners read the right bookmark
		vTitle.setTag(cursor.getPosition());
		// The delete button gets the same position tag, refreshed on every bind because a recycled
		// view keeps its listeners from newView but now shows a different row.
		view.findViewById(R.id.bt_delete).setTag(cursor.getPosition());
		
		// Only the header layout has a separator, so for plain rows findViewById returns null and
		// the kitab name appears once per section.
		vTitle = (TextView) view.findViewById(R.id.separator);
		if(vTitle != null)
			vTitle.setText(getNamaKitab(cursor.getInt(idxIdKitab)));
	}

	public View newView(Context context, final Cursor bCursor, ViewGroup parent) {
		// CursorAdapter has already moved bCursor to this row. The check below repeats
		// getItemViewType so the inflated layout matches the type the list recycles it under, and
		// it returns the cursor to position so the following bindView reads this row.
		final int position = bCursor.getPosition();
		final int viewType;
        if (position == 0) {
            // The first row has no previous row to compare with,
            // so it always starts a group.
            viewType = VIEW_TYPE_GROUP_START;
        } else {
            // Group together entries into sections when they have the same
            // kitab.
            bCursor.moveToPosition(position-1);
            final int lastItemIdKitab = bCursor.getInt(idxIdKitab);
            bCursor.moveToPosition(position);
            final int currentIdKitab = bCursor.getInt(idxIdKitab);
            final boolean newTypeGroupStarts = (lastItemIdKitab != currentIdKitab);
            if (newTypeGroupStarts) {
                viewType = VIEW_TYPE_GROUP_START;
            } else {
                viewType = VIEW_TYPE_GROUP_CONTENT;
            }
        }
		
		View view = null;
		
		if (viewType == VIEW_TYPE_GROUP_START)
        {
			 view = mInflater.inflate(R.layout.bookmarksitem_with_header_layout, parent, false);
        }
        else
        {
        	view = mInflater.inflate(R.layout.bookmarksitem_layout, parent, false); 
        }
		
		View title = view.findViewById(R.id.bookmark_title);
		title.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				final Cursor cursor = getCursor();
				// The shared cursor may sit on whichever row was bound last, so it is moved to the
				// tagged position before reading.
				cursor.moveToPosition((Integer) v.getTag());
				Bundle pBundle=new Bundle();
				
				int idKitab = cursor.getInt(idxIdKitab);
				pBundle.putString("com.calnonix.android.almishbah.namakitab", getNamaKitab(idKitab));
				pBundle.putInt("com.calnonix.android.almishbah.nomorkitab",idKitab);
				pBundle.putInt("com.calnonix.android.almishbah.moveto", cursor.getInt(idxNoHadits));
				Intent hadithIntent = new Intent(mContext, HadithActivity.class);
				hadithIntent.putExtras(pBundle);
				mContext.startActivity(hadithIntent);
				
			}
		});
		
		View delbutton = view.findViewById(R.id.bt_delete);
		delbutton.setOnClickListener(new View.OnClickListener() {
				
			public void onClick(View v) {
				final Cursor cursor = getCursor();
				cursor.moveToPosition((Integer) v.getTag());
				// A nonzero result from deleteBookmark counts as success; the list is then
				// requeried with getBookmark, and changeCursor replaces and closes the old cursor,
				// so rows and positions are rebuilt.
				if(AlMishbahApplication.mDb.deleteBookmark(cursor.getInt(idxIdKitab), cursor.getInt(idxNoHadits)) != 0){
					cursor.deactivate();
		        	Cursor newcursor = AlMishbahApplication.mDb.getBookmark();
					changeCursor(newcursor);
					notifyDataSetChanged();
					Toast.makeText(mContext, "Bookmark telah didelet", Toast.LENGTH_SHORT).show();
				}
				else
					Toast.makeText(mContext, "Bookmark gagal didelet", Toast.LENGTH_SHORT).show();
			}
		});
		
		return view;
	}
	
	/**
	 * Maps a kitab id constant from HadithDbAdapter to its display name; an id matching no case
	 * returns an empty string, leaving the label blank.
	 */
	private String getNamaKitab(int idkitab){
		String namakitab = "";
		switch (idkitab) {
	    case HadithDbAdapter.AL_QURAN:  namakitab = "Al-Qur'an";
	             break;
	    case HadithDbAdapter.SHAHIH_BUKHARI:  namakitab = "Shahih Bukhari";
             break;
	    case HadithDbAdapter.SHAHIH_MUSLIM:  namakitab = "Shahih Muslim";
             break;
	    case HadithDbAdapter.AL_MUWATHTHA:  namakitab = "Al Muwaththa'";
             break;
	    case HadithDbAdapter.MUSNAD_AHMAD:  namakitab = "Musnad Ahmad";
        	 break;
	    case HadithDbAdapter.SUNAN_ABI_DAWUD:  namakitab = "Sunan Abi Dawud";
	    		 break;
	    case HadithDbAdapter.SUNAN_IBNU_MAJAH:  namakitab = "Sunan Ibnu Majah";
		 		 break;
	    case HadithDbAdapter.SUNAN_AN_NASAI:  namakitab = "Sunan An Nasai";
	             break;
	    case HadithDbAdapter.SUNAN_AT_TIRMIDZI:  namakitab = "Sunan At Tirmidzi";
	             break;
	    case HadithDbAdapter.SUNAN_AD_DARIMI:  namakitab = "Sunan Ad Darimi";
   	 	 	     break;
		}
		
		return namakitab;
	}
}
