/*
 * Shows the saved bookmarks from the shared database as a list grouped by book, where a row starts
 * a new group when its id_kitab differs from the row before it. The adapter picks a header or
 * plain layout per row, labels Qur'an rows by surah and ayah and other rows by hadith number, and
 * opens the matching reader on tap. A delete swaps in a fresh bookmark cursor, and the current
 * cursor is closed when the activity is destroyed.
 */
package com.calnonix.android.almishbah;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.calnonix.android.almishbah.data.adapter.HadithDbAdapter;
import com.calnonix.android.almishbah.util.SurahUtils;

public class BookmarksActivity extends ListActivity {
	private BookmarksItemAdapter bookmarksAdapter;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {	
    	
        super.onCreate(savedInstanceState);

        // The cursor is handed to the adapter, which holds it from here on; onDestroy closes it.
        Cursor bookmarks = AlMishbahApplication.mDb.getBookmark();
        
		bookmarksAdapter = new BookmarksItemAdapter(this,bookmarks);
		
		setListAdapter(bookmarksAdapter);
    }
    
    @Override
    public void onDestroy() {
    	super.onDestroy();
    	// Closes whichever cursor the adapter holds at the end; cursors replaced earlier by
    	// changeCursor after a delete are closed by CursorAdapter itself.
    	bookmarksAdapter.getCursor().close();
    }
    
	
	private class BookmarksItemAdapter extends CursorAdapter{
    	private LayoutInflater mInflater;
		private Context mContext;
    	
    	/**
    	 * Column indexes are looked up once from the first cursor and reused for the cursors
    	 * swapped in after deletes, which come from the same getBookmark query.
    	 */
    	private int idxNoHadits;
    	private int idxIdKitab;
    	
    	private final static int VIEW_TYPE_GROUP_START = 0;
    	private final static int VIEW_TYPE_GROUP_CONTENT = 1;
    	/**
    	 * Two layouts, so the list recycles header rows only as header rows and plain rows only as
    	 * plain rows.
    	 */
    	private final static int VIEW_TYPE_COUNT = 2;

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
        	// Row 0 always opens a group. For rows with id_kitab 1, 1, 2, position 1 sees 1 after
        	// 1 and is content, while position 2 sees 1 then 2 and starts a group. The cursor is
        	// moved back to position so later reads see the right row.
        	boolean startgroup = true;
        	
        	if (position != 0){
                Cursor mCursor = getCursor();
                
        		mCursor.moveToPosition(position-1);
        		int idkitabtemp = mCursor.getInt(idxIdKitab);
        		mCursor.moveToPosition(position);        		
        		startgroup = (idkitabtemp != mCursor.getInt(idxIdKitab));
        	}

        	return (startgroup ? VIEW_TYPE_GROUP_START : VIEW_TYPE_GROUP_CONTENT);
        }		

		@Override
		public void bindView(View view, Context context, Cursor cursor) {
			TextView textBookmarks = (TextView)view.findViewById(R.id.bookmark_title); 
			
			// Read into finals so the click listeners keep this row's values after the cursor
			// moves on to other rows.
			final int idKitab = cursor.getInt(idxIdKitab);
			final int noHadits = cursor.getInt(idxNoHadits);

			if (idKitab == HadithDbAdapter.AL_QURAN){
				int sura = SurahUtils.parseToNomorSurat(noHadits);
				int ayat = SurahUtils.parseToNomorAyat(noHadits);
				textBookmarks.setText(SurahUtils.getNamaSurat(sura) + " Ayat " + ayat); 
			}else{
				textBookmarks.setText("Hadits nomor " + noHadits);
			}
			
			textBookmarks.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Both branches pass the same three extras and differ only in the target
					// activity; finish() closes the bookmark list once the reader is started.
					if (idKitab == HadithDbAdapter.AL_QURAN){
						Bundle bundle = new Bundle();
						
						bundle.putString("com.calnonix.android.almishbah.namakitab", getNamaKitab(idKitab));
						bundle.putInt("com.calnonix.android.almishbah.nomorkitab", idKitab);
						bundle.putInt("com.calnonix.android.almishbah.moveto", noHadits);
						
						Intent i = new Intent(mContext, AlQuranActivity.class);
						i.putExtras(bundle);
						
						startActivity(i);
						finish();
					}
					else{
						Bundle bundle = new Bundle();
						
						bundle.putString("com.calnonix.android.almishbah.namakitab", getNamaKitab(idKitab));
						bundle.putInt("com.calnonix.android.almishbah.nomorkitab", idKitab);
						bundle.putInt("com.calnonix.android.almishbah.moveto", noHadits);
						
						Intent i = new Intent(mContext, HadithActivity.class);
						i.putExtras(bundle);
						
						startActivity(i);
						finish();
						
					}
				}
			});
			
			View delbutton = view.findViewById(R.id.bt_delete);
			delbutton.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					long r = AlMishbahApplication.mDb.deleteBookmark(idKitab, noHadits);
					// A non-zero result is taken as success; a fresh cursor then replaces the old
					// one so the deleted row disappears.
					if (r != 0){
						Cursor newcursor = AlMishbahApplication.mDb.getBookmark();
						changeCursor(newcursor);
						notifyDataSetChanged();
						Toast.makeText(mContext, "Bookmark telah didelet", Toast.LENGTH_SHORT).show();
					}
					else{
						Toast.makeText(mContext, "Bookmark gagal didelet", Toast.LENGTH_SHORT).show();
					}
				}
			});
			
			// findViewById returns null when the row's layout has no separator view, and then no
			// book name is shown.
			textBookmarks = (TextView)view.findViewById(R.id.separator); 
			if (textBookmarks != null){
				textBookmarks.setText(getNamaKitab(cursor.getInt(idxIdKitab)));
			}
		}

		@Override
		public View newView(Context context, Cursor cursor, ViewGroup parent) {
			int type = VIEW_TYPE_GROUP_START;

			// Repeats the grouping test of getItemViewType on the passed cursor so the inflated
			// layout matches the view type for this position.
			int position = cursor.getPosition();
            if (position != 0) {
                cursor.moveToPosition(position - 1);
                int idkitabtemp = cursor.getInt(idxIdKitab);
                cursor.moveToPosition(position);
                type = idkitabtemp != cursor.getInt(idxIdKitab) ? VIEW_TYPE_GROUP_START : VIEW_TYPE_GROUP_CONTENT;
            }

            View ret = null;
            
            if (type == VIEW_TYPE_GROUP_START){
            	ret = mInflater.inflate(R.layout.bookmarksitem_with_header_layout, parent, false);
            }
            else{
            	ret = mInflater.inflate(R.layout.bookmarksitem_layout, parent, false);
            }
            
			return ret;
		}
    	
		
		/**
		 * Maps a book number to its display name; any number not listed gives an empty string.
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

	}

	
}
