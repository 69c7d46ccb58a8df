/*
 * Searches the app's database for keywords, either in one chosen book or across all books, and
 * lists the hits; tapping a hit opens it in the Qur'an or hadith reader. The corpus popup built by
 * displayPilihanKitab reports a choice to onClick, which stores the book id in idKitab and changes
 * the corpus button's icon. onSearchHandler reads idKitab: a positive id runs a single-book search
 * whose cursor feeds SearchResultItemAdapter, and any other value runs the all-books search whose
 * list feeds SearchResultAdapter, which puts a header at each new book. Both adapters pass the
 * book name, id and a target position to the reader activities as intent extras.
 */
package com.calnonix.android.almishbah;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CursorAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.calnonix.android.almishbah.data.adapter.HadithDbAdapter;
import com.calnonix.android.almishbah.data.model.SearchResultHolder;
import com.calnonix.android.almishbah.util.SurahUtils;

import java.util.List;

import lanvatix.products.quickaction.lib.ActionItem;
import lanvatix.products.quickaction.lib.QuickAction;

public class SearchActivity extends ListActivity implements View.OnClickListener {
	
	private EditText searchKeywords;
	private SearchResultItemAdapter resultAdapter;
	private SearchResultAdapter allresultAdapter;
	/**
	 * Cursor from the latest single-book search; it stays open while the list shows it and is
	 * closed in onDestroy.
	 */
	private Cursor mCursor;
	private List<SearchResultHolder> resultList;
	
	private QuickAction qa;
	/**
	 * Book picked in the corpus menu. It starts as ALL and is read only when a search runs, so
	 * picking a book does not re-run the current search.
	 */
	private int idKitab;
	
	private Button btnCorpora;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        
        btnCorpora = (Button)findViewById(R.id.search_corpora);
        searchKeywords = (EditText) findViewById(R.id.search_src_text);
        
        // Only the keyboard's search action runs a search; returning false for other actions
        // leaves them to the default handling.
        searchKeywords.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    onSearchHandler(searchKeywords);
                    handled = true;
                }
                return handled;
            }
        });

        idKitab= HadithDbAdapter.ALL;
        
        // mCursor and resultList are not yet set here; each search later gives the cursor adapter
        // a new cursor or builds a fresh list adapter.
        resultAdapter = new SearchResultItemAdapter(this, mCursor);
        allresultAdapter = new SearchResultAdapter(this, resultList);
	}
	
	/**
	 * Builds the corpus popup with an all-books item and one item per book, all using this
	 * activity as their click listener.
	 */
	private void displayPilihanKitab(View view) {
		
		// A new popup is built each time the menu opens, anchored to the tapped view; qa keeps the
		// latest one so onClick can dismiss it.
		qa = new QuickAction(view);
		
		ActionItem actionAll = new ActionItem();
        actionAll.setTitle(getString(R.string.all));
        actionAll.setIcon(getResources().getDrawable(R.drawable.ic_lisanulmizan));
        actionAll.setOnClickListener(this);
        
        ActionItem actionAlQuran = new ActionItem();
        actionAlQuran.setTitle(getString(R.string.AlQuran));
        actionAlQuran.setIcon(getResources().getDrawable(R.drawable.ic_quran));
        actionAlQuran.setOnClickListener(this);
        
        ActionItem actionShahihBukhari = new ActionItem();
        actionShahihBukhari.setTitle(getString(R.string.shahih_bukhari));
        actionShahihBukhari.setIcon(getResources().getDrawable(R.drawable.ic_shahih_bukhari));
        actionShahihBukhari.setOnClickListener(this);
        
        ActionItem actionShahihMuslim = new ActionItem();
        actionShahihMuslim.setTitle(getString(R.string.shahih_muslim));
        actionShahihMuslim.setIcon(getResources().getDrawable(R.drawable.ic_shahih_muslim));
        actionShahihMuslim.setOnClickListener(this);
        
        ActionItem actionAlMuwaththa = new ActionItem();
        actionAlMuwaththa.setTitle(getString(R.string.al_muwaththa));
        actionAlMuwaththa.setIcon(getResources().getDrawable(R.drawable.ic_al_muwatta));
        actionAlMuwaththa.setOnClickListener(this);
        
        ActionItem actionMusnadAhmad = new ActionItem();
        actionMusnadAhmad.setTitle(getString(R.string.musnad_ahmad));
        actionMusnadAhmad.setIcon(getResources().getDrawable(R.drawable.ic_musnad_ahmad));
        actionMusnadAhmad.setOnClickListener(this);
        
        ActionItem actionSunanAdidawud = new ActionItem();
        actionSunanAdidawud.setTitle(getString(R.string.sunan_abu_dawud));
        actionSunanAdidawud.setIcon(getResources().getDrawable(R.drawable.ic_sunan_abi_dawud));
        actionSunanAdidawud.setOnClickListener(this);
        
        ActionItem actionSunanIbnuMajah = new ActionItem();
        actionSunanIbnuMajah.setTitle(getString(R.string.sunan_ibnu_majah));
        actionSunanIbnuMajah.setIcon(getResources().getDrawable(R.drawable.ic_sunan_ibnu_majah));
        actionSunanIbnuMajah.setOnClickListener(this);
        
        ActionItem actionSunanAtTirmidzi = new ActionItem();
        actionSunanAtTirmidzi.setTitle(getString(R.string.sunan_at_tirmidzi));
        actionSunanAtTirmidzi.setIcon(getResources().getDrawable(R.drawable.ic_sunan_tirmidzi));
        actionSunanAtTirmidzi.setOnClickListener(this);
        
        ActionItem actionSunanAdDarimi = new ActionItem();
        actionSunanAdDarimi.setTitle(getString(R.string.sunan_ad_darimi));
        actionSunanAdDarimi.setIcon(getResources().getDrawable(R.drawable.ic_sunan_ad_darimi));
        actionSunanAdDarimi.setOnClickListener(this);
        
        ActionItem actionSunanAnNasai = new ActionItem();
        actionSunanAnNasai.setTitle(getString(R.string.sunan_an_nasai));
        actionSunanAnNasai.setIcon(getResources().getDrawable(R.drawable.ic_sunan_an_nasai));
        actionSunanAnNasai.setOnClickListener(this);
        
        // onClick tells these items apart only by their title text, so the order they are added in
        // does not decide the book id.
        qa.addActionItem(actionAll); // 0 -> 0
		qa.addActionItem(actionAlQuran); // 1 -> 1
		qa.addActionItem(actionShahihBukhari); // 2 -> 2
		qa.addActionItem(actionShahihMuslim); // 3 -> 3
		qa.addActionItem(actionAlMuwaththa); // 4 -> 4
		qa.addActionItem(actionMusnadAhmad); // 5 -> 5
		qa.addActionItem(actionSunanAdidawud); // 6 -> 6
		qa.addActionItem(actionSunanIbnuMajah); // 7 -> 7
		qa.addActionItem(actionSunanAtTirmidzi); // 8 -> 9
		qa.addActionItem(actionSunanAdDarimi); // 9 -> 10
		qa.addActionItem(actionSunanAnNasai); // 10 -> 8
		
		qa.show();
	}
	
	/**
	 * Called from the keyboard search action; the View parameter is not used, and the current text
	 * and idKitab are read at call time.
	 */
	public void onSearchHandler(View view) {
		
		String keywords = searchKeywords.getText().toString();
		
		if (idKitab>0) {
			mCursor = AlMishbahApplication.mDb.search(idKitab, keywords);
			// The adapter gets the book id before the new cursor, because bindView picks the
			// cursor columns from it.
			resultAdapter.idKitab = idKitab;
			System.out.println("search: " + keywords + " result : " + mCursor.getCount() );
			
			resultAdapter.changeCursor(mCursor);
			resultAdapter.notifyDataSetChanged();
			
			// Setting the adapter on every search switches the list back from the all-books
			// adapter if the previous search used it.
			setListAdapter(resultAdapter);
		} else {
			// The all-books search returns a list, and a new adapter is built for it each time
			// rather than updating the old one.
			resultList = AlMishbahApplication.mDb.search (keywords);
			allresultAdapter = new SearchResultAdapter(this, resultList);
			
			setListAdapter(allresultAdapter);
		}
		
		// Hides the soft keyboard after either branch so the results are not covered.
		InputMethodManager mgr = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		mgr.hideSoftInputFromWindow(searchKeywords.getWindowToken(), 0);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// The last single-book cursor is closed here; changeCursor closed the ones before it.
		if (mCursor != null) mCursor.close();
	}
	
	/**
	 * Opens the corpus menu anchored to the tapped view.
	 */
	public void onClickHandler(View view) {
		displayPilihanKitab(view);
	}
	
	@Override
	public void onClick(View v) {
		// The tapped item is found through its title view, whose text is compared with the same
		// string resources used to build the menu.
		TextView title = (TextView)v.findViewById(R.id.title);
		Drawable icon = null;
		
		Drawable downArrow = getResources().getDrawable(R.drawable.ic_down_arrow_search);
		// setCompoundDrawables uses each drawable's bounds, so each drawable is given its
		// intrinsic size first.
		downArrow.setBounds(0, 0, downArrow.getIntrinsicWidth(), downArrow.getIntrinsicHeight());
		
		// The first chain covers the first five menu titles and the second chain the rest; a title
		// that matches neither leaves idKitab and the button as they were.
		if ( title.getText().equals(getString(R.string.all)) ) {
			
			icon = getResources().getDrawable(R.drawable.ic_lisanulmizan);
			icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
			// The book icon is drawn above the button text and the down arrow below it.
			btnCorpora.setCompoundDrawables(null, icon, null, downArrow);
			
			idKitab=HadithDbAdapter.ALL;
			
		} else if ( title.getText().equals(getString(R.string.AlQuran)) ) {
			
			icon = getResources().getDrawable(R.drawable.ic_quran);
			icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
			btnCorpora.setCompoundDrawables(null, icon, null, downArrow);
			
			idKitab=HadithDbAdapter.AL_QURAN;
			
		} else if( title.getText().equals(getString(R.string.shahih_bukhari)) ) {
			
			icon = getResources().getDrawable(R.drawable.ic_shahih_bukhari);
			icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
			btnCorpora.setCompoundDrawables(null, icon, null, downArrow);
			
			idKitab=HadithDbAdapter.SHAHIH_BUKHARI;
			
		} else if ( title.getText().equals(getString(R.string.shahih_muslim)) ) {
			
			idKitab=HadithDbAdapter.SHAHIH_MUSLIM;
			
			icon = getResources().getDrawable(R.drawable.ic_shahih_muslim);
			icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
			btnCorpora.setCompoundDrawables(null, icon, null, downArrow);
			
		} else if( title.getText().equals(getString(R.string.al_muwaththa)) ) {
			
			icon = getResources().getDrawable(R.drawable.ic_al_muwatta);
			icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
			btnCorpora.setCompoundDrawables(null, icon, null, downArrow);
			
			idKitab=HadithDbAdapter.AL_MUWATHTHA;
			
		}
		
		if ( title.getText().equals(getString(R.string.musnad_ahmad)) ) {
			
			icon = getResources().getDrawable(R.drawable.ic_musnad_ahmad);
			icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
			btnCorpora.setCompoundDrawables(null, icon, null, downArrow);
			
			idKitab=HadithDbAdapter.MUSNAD_AHMAD;
			
		} else if ( title.getText().equals(getString(R.string.sunan_abu_dawud)) ) {
			
			idKitab=HadithDbAdapter.SUNAN_ABI_DAWUD;
			
			icon = getResources().getDrawable(R.drawable.ic_sunan_abi_dawud);
			icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
			btnCorpora.setCompoundDrawables(null, icon, null, downArrow);
			
		} else if ( title.getText().equals(getString(R.string.sunan_ibnu_majah)) ) {
			
			icon = getResources().getDrawable(R.drawable.ic_sunan_ibnu_majah);
			icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
			btnCorpora.setCompoundDrawables(null, icon, null, downArrow);
			
			idKitab=HadithDbAdapter.SUNAN_IBNU_MAJAH;
			
		} else if ( title.getText().equals(getString(R.string.sunan_at_tirmidzi)) ) {
			
			icon = getResources().getDrawable(R.drawable.ic_sunan_tirmidzi);
			icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
			btnCorpora.setCompoundDrawables(null, icon, null, downArrow);
			
			idKitab=HadithDbAdapter.SUNAN_AT_TIRMIDZI;
			
		} else if ( title.getText().equals(getString(R.string.sunan_ad_darimi)) ) {
			
			icon = getResources().getDrawable(R.drawable.ic_sunan_ad_darimi);
			icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
			btnCorpora.setCompoundDrawables(null, icon, null, downArrow);
			
			idKitab=HadithDbAdapter.SUNAN_AD_DARIMI;
			
		} else if ( title.getText().equals(getString(R.string.sunan_an_nasai)) ) {
			
			icon = getResources().getDrawable(R.drawable.ic_sunan_an_nasai);
			icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
			btnCorpora.setCompoundDrawables(null, icon, null, downArrow);
			
			idKitab=HadithDbAdapter.SUNAN_AN_NASAI;
			
		}

		// The popup is dismissed after any item, whether or not its title matched.
		qa.dismiss();
	}
	
	
	/**
	 * Maps a book id to the name passed to the reader activities and shown in group headers; an id
	 * with no case here gives an empty string.
	 */
	private String getNamaKitab (int kitabId) {
		String result = "";
		
		switch (kitabId) {
		case HadithDbAdapter.AL_QURAN:
			result = "Al-Qur'an";
			break;
		case HadithDbAdapter.SHAHIH_BUKHARI:
			result = "Shahih Bukhari";
			break;
		case HadithDbAdapter.SHAHIH_MUSLIM:
			result = "Shahih Muslim";
			break;
		case HadithDbAdapter.AL_MUWATHTHA:
			result = "Al Muwaththa'";
			break;
		case HadithDbAdapter.MUSNAD_AHMAD:
			result = "Musnad Ahmad";
			break;
		case HadithDbAdapter.SUNAN_ABI_DAWUD:
			result = "Sunan Abi Dawud";
			break;
		case HadithDbAdapter.SUNAN_IBNU_MAJAH:
			result = "Sunan Ibnu Majah";
			break;
		case HadithDbAdapter.SUNAN_AN_NASAI:
			result = "Sunan An Nasai";
			break;
		case HadithDbAdapter.SUNAN_AT_TIRMIDZI:
			result = "Sunan At Tirmidzi";
			break;
		case HadithDbAdapter.SUNAN_AD_DARIMI:
			result = "Sunan Ad Darimi";
			break;
		default:	
		} 
		return result;
	}

	/**
	 * Adapter for holding search result. For idkitab = 0
	 *
	 */
	private class SearchResultAdapter extends ArrayAdapter<SearchResultHolder>{

		/**
		 * A row that starts a book group uses the layout with a header, and other rows use the
		 * plain layout. Declaring two view types makes the list recycle each layout only into rows
		 * of the same type.
		 */
		private static final int VIEW_TYPE_GROUP_START = 0;
		private static final int VIEW_TYPE_GROUP_CONTENT = 1;
		private static final int VIEW_TYPE_COUNT = 2;
		
		private List<SearchResultHolder> data;
		
		private Context mContext;

		public SearchResultAdapter(Context context, List<SearchResultHolder> objects) {
			super(context, 0, objects);
			mContext = context;
			data = objects;
		}

		@Override
		public int getViewTypeCount() {
			return VIEW_TYPE_COUNT;
		}

		@Override
		public int getItemViewType(int position) {

			// A row starts a group when it is the first row or its book differs from the row
			// above. For books [2, 2, 3, 3] the types are [0, 1, 0, 1], so headers show at rows 0
			// and 2; this groups each book only if the list keeps each book's hits together.
			if( position==0 ) {
				return VIEW_TYPE_GROUP_START;
			} else {
				int pdata 	= data.get( position -1 ).getIdkitab();
				int cdata = data.get( position ).getIdkitab();
				
				return (pdata!=cdata) ? VIEW_TYPE_GROUP_START : VIEW_TYPE_GROUP_CONTENT;
			}
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			int viewType = getItemViewType(position);

			if( viewType==VIEW_TYPE_GROUP_START ) {
				// A recycled view is reused as it is; the view type ensures it already has the
				// matching layout.
				if( convertView == null ) {
					convertView = LayoutInflater.from(mContext).inflate(R.layout.search_result_item_with_header, parent, false);	
				}
				
			} else {
				if(convertView == null) {
					convertView = LayoutInflater.from(mContext).inflate(R.layout.search_result_item, parent, false); 
				}
			}
			
			TextView textview = null;
			
			final int idkitab = data.get(position).getIdkitab();
			
			final SearchResultHolder result = data.get(position);
			
			textview = (TextView) convertView.findViewById(R.id.text_title);
			if( idkitab == HadithDbAdapter.AL_QURAN ) {
				textview.setText( SurahUtils.getNamaSurat(result.getId()) + " Ayat " + result.getNomor() );
				
				// The listener is set on every bind, so a recycled row opens the hit it now shows
				// rather than an earlier one.
				convertView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
					
						// SurahUtils turns the surah id and verse number into the position the
						// Qur'an reader moves to.
						int jump = SurahUtils.parseToIndexAyat( result.getId(), result.getNomor() );
						
						Bundle extras = new Bundle();
						extras.putString("com.calnonix.android.almishbah.namakitab", getNamaKitab(idkitab));
						extras.putInt("com.calnonix.android.almishbah.nomorkitab", idkitab);	// 1, karena ini Al-Qur'an
						extras.putInt("com.calnonix.android.almishbah.moveto", jump);
						
						Intent intent = new Intent(SearchActivity.this, AlQuranActivity.class);
						intent.putExtras(extras);
						startActivity(intent);
					}
				});
			} else {
				// For a hadith, the hit's number serves both as the title and as the position the
				// reader moves to.
				textview.setText("Hadits Nomor " + result.getNomor());
				
				convertView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
										
						Bundle extras = new Bundle();
						extras.putString( "com.calnonix.android.almishbah.namakitab", getNamaKitab(idkitab));
						extras.putInt("com.calnonix.android.almishbah.nomorkitab", idkitab);
						extras.putInt("com.calnonix.android.almishbah.moveto", result.getNomor());
						
						Intent intent =  new Intent(SearchActivity.this, 
								HadithActivity.class);
						intent.putExtras(extras);
						startActivity(intent);
					}
				});
			}
			
			textview = (TextView)convertView.findViewById(R.id.text_quote);
			textview.setText(result.getTerjemah());
			
			
			// Only the header layout has header_title; on plain rows this lookup returns null and
			// the book name is skipped.
			textview = (TextView)convertView.findViewById(R.id.header_title);
			if( textview != null ) {
				textview.setText( getNamaKitab(idkitab) );
			}
			
			return convertView; 
		}
		
	}
	
	/**
	 * Adapter for holding search result
	 *
	 */
	private class SearchResultItemAdapter extends CursorAdapter {

		/**
		 * Holds the two text views found once in newView, so bindView does not look them up again
		 * for each row.
		 */
		class ViewHolder {
			public TextView textTitle;
			public TextView textQuote;
		}
		
		private LayoutInflater mInflater;
		
		/**
		 * The book the cursor was searched in. It hides the activity's idKitab, which the menu may
		 * change before the next search, so rows keep reading and opening their own book.
		 */
		private int idKitab;
		
		/**
		 * Starts with the given cursor; onSearchHandler later swaps in each search's cursor.
		 */
		public SearchResultItemAdapter(Context context, Cursor c) {
			super(context, c);

			mInflater = LayoutInflater.from(context);
		}

		@Override
		public void bindView(View v, Context context, Cursor c) {
			ViewHolder holder = (ViewHolder) v.getTag();
			
			// Column use depends on the book: for the Qur'an, column 1 is the surah, 2 the verse
			// and 4 the text; for a hadith book, column 1 is the number and 3 the text.
			if(idKitab==HadithDbAdapter.AL_QURAN ) {
				holder.textTitle.setText( SurahUtils.getNamaSurat(c.getInt(1)) + " Ayat " + c.getInt(2) );
				holder.textQuote.setText( c.getString(4) );
			} else {
				holder.textTitle.setText( "Hadits Nomor " + c.getInt(1) );
				holder.textQuote.setText( c.getString(3) );
			}
			
			// The values are copied now because the cursor moves on to other rows after binding;
			// for a hadith book, surat holds the hadith number.
			final int surat = c.getInt(1);
			final int ayat = c.getInt(2);
			
			v.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					
					if(idKitab==HadithDbAdapter.AL_QURAN) {
						int jump = SurahUtils.parseToIndexAyat( surat, ayat );
						
						Bundle extras = new Bundle();
						extras.putString( "com.calnonix.android.almishbah.namakitab", getNamaKitab(idKitab));
						extras.putInt("com.calnonix.android.almishbah.nomorkitab", idKitab);
		
						extras.putInt("com.calnonix.android.almishbah.moveto", jump);
						
						Intent intent =  new Intent(SearchActivity.this, 
								AlQuranActivity.class);
						intent.putExtras(extras);
						startActivity(intent);

					} else {
						Bundle extras = new Bundle();
						extras.putString( "com.calnonix.android.almishbah.namakitab", getNamaKitab(idKitab));
						extras.putInt("com.calnonix.android.almishbah.nomorkitab", idKitab);
		
						// This is column 1, the hadith number, used as the reader's target
						// position.
						extras.putInt("com.calnonix.android.almishbah.moveto", surat);
						
						Intent intent =  new Intent(SearchActivity.this, 
								HadithActivity.class);
						intent.putExtras(extras);
						startActivity(intent);
					}
				}
			});
			
			
		}

		/**
		 * Every row uses the plain layout without group headers, since all hits in the cursor come
		 * from one book.
		 */
		@Override
		public View newView(Context context, Cursor c, ViewGroup parent) {
			View v = mInflater.inflate(R.layout.search_result_item, parent, false);
			
			ViewHolder holder = new ViewHolder();
			holder.textTitle = (TextView) v.findViewById(R.id.text_title);
			holder.textQuote = (TextView) v.findViewById(R.id.text_quote);
			
			v.setTag(holder);
			
			return v;
		}
		
	}

	
	
}
