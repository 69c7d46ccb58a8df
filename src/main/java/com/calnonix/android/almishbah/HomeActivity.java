/*
 * Shows a shelf of ten book covers and routes each tap to the screen that opens that book.
 * ImageAdapter feeds the shelf from two parallel arrays, titles and covers, indexed by grid
 * position. A tap goes to HadithViewer, and a long press goes to DisplayQuickAction, which builds
 * a popup menu. The Qur'an at position 0 gets its own menu, and positions 1 to 9 get a menu whose
 * wiki links come from getKitabUrl and getBioUrl. All popup buttons close the menu through the
 * shared qa field, so qa must hold the popup just built before any of its buttons can be pressed.
 */
package com.calnonix.android.almishbah;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import org.curiouscreature.android.shelves.view.ShelvesView;

import lanvatix.products.quickaction.lib.ActionItem;
import lanvatix.products.quickaction.lib.QuickAction;

public class HomeActivity extends Activity {
	
	
	private ShelvesView mShelf;
	
	/**
	 * Wikipedia page names. getKitabUrl and getBioUrl append them to baseWikiUrl to form a full
	 * article address.
	 */
	private static final String wikiAlQuran = "Quran";
	private static final String wikiShahihBukhari = "Sahih_al-Bukhari";
	private static final String wikiShahihMuslim = "Sahih_Muslim";
	private static final String wikiAlMuwaththa = "Al-Muwatta";
	private static final String wikiImamAhmad = "Ahmad_ibn_Hanbal";
	private static final String wikiImamAbiDawud = "Abu_Dawood";
	private static final String wikiImamIbnuMajah = "Ibn_Majah";
	private static final String wikiImamAnNasai = "Al-Nasa%27i";
	private static final String wikiImamAtTirmidzi = "Tirmidhi";
	private static final String wikiImamAdDarimi = "Al-Darimi";
	private static final String wikiImamBukhari = "Muhammad_al-Bukhari";
	private static final String wikiImamMuslim = "Muslim_ibn_al-Hajjaj_Nishapuri";
	private static final String wikiImamMalik = "Malik_ibn_Anas";
	private static final String wikiSunanAbiDawud = "Sunan_Abu_Dawood";
	private static final String wikiSunanIbnuMajah = "Sunan_ibn_Majah";
	private static final String wikiSunanAnNasai = "Sunan_al-Sughra";
	private static final String wikiSunanAtTirmidzi = "Sunan_al-Tirmidhi";
	private static final String wikiSunanAdDarimi = "Sunan_al-Darimi";
	private static final String wikiMusnadAhmad = "Musnad_Ahmad_ibn_Hanbal";
	
	private static final String baseWikiUrl = "http://en.wikipedia.org/wiki/";
	
	/**
	 * The index order here is a contract. Position i in the grid uses titles[i] and covers[i], and
	 * the book number sent to other screens is i+1. getKitabUrl and getBioUrl also map index i to
	 * the matching page, so reordering one list means reordering all of them.
	 */
	private static final String[] titles = {
               "Al-Qur'an Al-Karim",
               "Shahih Bukhari",
               "Shahih Muslim",
               "Al Muwaththa",
               "Musnad Ahmad",
               "Sunan Abu Dawud",
               "Sunan Ibnu Majah",
               "Sunan An Nasa'i",
               "Sunan At-Tirmidzi",
               "Sunan Ad Darimi",
    };
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
		
		// The view is kept both in the field and in a final local, so the setup calls below can
		// use the short name.
		final ShelvesView grid = mShelf = (ShelvesView) findViewById(R.id.book_shelves);
	    grid.setTextFilterEnabled(true);
	   
	    grid.setAdapter(new ImageAdapter(this));
	    grid.setOnItemClickListener(new HadithViewer());
	    grid.setOnItemLongClickListener(new DisplayQuickAction());
	    // The long-click listener below consumes every long press, so this context menu
	    // registration only matters if that listener stops returning true.
	    registerForContextMenu(grid);
	}
	
	@Override
	public boolean onSearchRequested() {
		Intent searchIntent = new Intent(this,SearchActivity.class);
        startActivity(searchIntent);		
		return true;
	}
	
	/**
	 * Opens the tapped book by first launching SplashScreen, which gets the book's display title
	 * and its 1-based number.
	 */
	private class HadithViewer implements AdapterView.OnItemClickListener {
		
		@Override
		public void onItemClick(AdapterView<?> parent, View v, int position, long arg0) {
			Intent hadithViewIntent = new Intent(HomeActivity.this,SplashScreen.class);
			Bundle b = new Bundle();
			b.putString("com.calnonix.android.almishbah.namakitab",titles[position]);
			// The number sent is position+1, so the Qur'an is book 1 and Sunan Ad Darimi is book
			// 10.
			b.putInt("com.calnonix.android.almishbah.nomorkitab", position+1);
			hadithViewIntent.putExtras(b);
			startActivity(hadithViewIntent);
			
		}

	}
	 
	/**
	 * Adapter for the shelf grid. Each cell is a single TextView with the book title as text and
	 * the cover image drawn below it.
	 */
	private class ImageAdapter extends BaseAdapter {

	    private Context mContext;
	    private final LayoutInflater mInflater;
	 
	    public ImageAdapter(Context ctx) {
	        mContext = ctx;
	        mInflater = LayoutInflater.from(ctx);
	    }
	 
	    /**
	     * This is fixed at 10 to match the lengths of titles and covers. A larger count would make
	     * getView index past the ends of both arrays.
	     */
	    public int getCount() {
	        return 10;
	    }
	 
	    /**
	     * The item is just the position, because the data lives in the parallel arrays and not in
	     * objects.
	     */
	    public Object getItem(int position) {
	        return position;
	    }
	 
	    public long getItemId(int position) {
	        return position;
	    }
	    
	    /**
	     * Cover image resource ids, in the same order as titles.
	     */
	    private Integer[] covers = {
	    		R.drawable.al_quran,
	    		R.drawable.shahih_bukhari,
	    		R.drawable.shahih_muslim,
	    		R.drawable.al_muwatta,
	    		R.drawable.musnad_ahmad,
	    		R.drawable.sunan_abi_dawud,
	    		R.drawable.sunan_ibnu_majah,
	    		R.drawable.sunan_an_nasai,
	    		R.drawable.sunan_tirmidzi,
	    		R.drawable.sunan_ad_darimi,
	    };
	 
	    public View getView(int position, View convertView, ViewGroup parent) {
	    	TextView t;
	    	// A recycled cell is reused as-is, and both its text and its drawable are overwritten
	    	// below. A reused cell therefore never shows the previous book's data.
	    	if (convertView == null) {
	            t = (TextView) mInflater.inflate(R.layout.shelf_book, parent, false);
	        } else {
	            t = (TextView) convertView;
	        }
	    	
	    	Drawable coverKitab = mContext.getResources().getDrawable(covers[position]);
	        
	        // In the order left, top, right, bottom, the cover goes in the bottom slot, so it is
	        // drawn under the title text.
	        t.setCompoundDrawablesWithIntrinsicBounds(null, null, null, coverKitab); 
	    	t.setText(titles[position]);
	        return t;
	    }
	}
	
	
	/**
	 * Popup from the most recent long press. Each long press replaces it, and every button's click
	 * handler calls dismiss on whatever qa holds at click time.
	 */
	QuickAction qa;
	/**
	 * Builds the Wikipedia link for a hadith book from its grid position (1 to 9). For example,
	 * kitab 2 gives baseWikiUrl + "Sahih_Muslim". There is no default case, so any other value,
	 * including 0, returns baseWikiUrl alone.
	 */
	private String getKitabUrl(int kitab) {
		String url = baseWikiUrl;
		switch (kitab) {
			case 1: {
				url += wikiShahihBukhari;
				break;
			}
			case 2: { 
				url += wikiShahihMuslim;
				break;
			}
			case 3: {
				url += wikiAlMuwaththa;
				break;
			}
			case 4: {
				url += wikiMusnadAhmad;
				break;
			}
			case 5: {
				url += wikiSunanAbiDawud;
				break;
			}
			case 6: {
				url += wikiSunanIbnuMajah;
				break;
			}
			case 7: {
				url += wikiSunanAnNasai;
				break;
			}
			case 8: {
				url += wikiSunanAtTirmidzi;
				break;
			}
			case 9: {
				url += wikiSunanAdDarimi;
				break;
			}
		}
		
		return url;
	}
	/**
	 * Same mapping as getKitabUrl, but to the compiler's biography page. Position 1 gives the
	 * Muhammad_al-Bukhari article, and values outside 1 to 9 return baseWikiUrl unchanged.
	 */
	private String getBioUrl(int kitab) {
		String url = baseWikiUrl;
		switch (kitab) {
			case 1: {
				url += wikiImamBukhari;
				break;
			}
			case 2: { 
				url += wikiImamMuslim ;
				break;
			}
			case 3: {
				url += wikiImamMalik ;
				break;
			}
			case 4: {
				url += wikiImamAhmad ;
				break;
			}
			case 5: {
				url += wikiImamAbiDawud ;
				break;
			}
			case 6: {
				url += wikiImamIbnuMajah ;
				break;
			}
			case 7: {
				url += wikiImamAnNasai ;
				break;
			}
			case 8: {
				url += wikiImamAtTirmidzi ;
				break;
			}
			case 9: {
				url += wikiImamAdDarimi ;
				break;
			}
		}
		
		return url;
	}
	
	/**
	 * Builds and shows a popup menu anchored on the long-pressed cell. The items it offers depend
	 * on whether the cell is the Qur'an or a hadith book.
	 */
	private class DisplayQuickAction implements AdapterView.OnItemLongClickListener {

		@Override
		public boolean onItemLongClick(AdapterView<?> parent, final View view,
				final int position, long id) {
			// A new popup is created for each long press and stored in the shared field, so the
			// handlers created below dismiss this one.
			qa = new QuickAction(view);
			
			// Position 0 is the Qur'an. Its menu offers surah and juz navigation through the same
			// SurahJuzActivity, told apart by the "juz" extra ("surah" or "juz"), plus bookmarks,
			// notes and search.
			if (position == 0) {
				ActionItem itemSurah = new ActionItem();
				itemSurah.setTitle(getString(R.string.action_surah));
				itemSurah.setIcon(getResources().getDrawable(R.drawable.ic_popup_toc));
				itemSurah.setOnClickListener(new View.OnClickListener() {
					public void onClick (View v) {
						Intent surahJuzIntent = new Intent(HomeActivity.this, SurahJuzActivity.class);
						surahJuzIntent.putExtra("com.calnonix.android.almishbah.juz","surah");
						startActivity(surahJuzIntent);
						qa.dismiss();
					}
				});
				
				ActionItem itemJuz = new ActionItem();
				itemJuz.setTitle(getString(R.string.action_juz));
				itemJuz.setIcon(getResources().getDrawable(R.drawable.ic_popup_bookmark));
				itemJuz.setOnClickListener(new View.OnClickListener() {
					public void onClick (View v) {
						Intent juzIntent = new Intent(HomeActivity.this, SurahJuzActivity.class);
						juzIntent.putExtra("com.calnonix.android.almishbah.juz","juz");
						startActivity(juzIntent);
						qa.dismiss();
					}
				});
				
				
				
				ActionItem itemBookmark = new ActionItem();
				itemBookmark.setTitle(getString(R.string.action_bookmark));
				itemBookmark.setIcon(getResources().getDrawable(R.drawable.ic_popup_bookmark));
				itemBookmark.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Bundle b = new Bundle();
			    		// The bookmark and note items both open BookmarksNotesActivity. Only the
			    		// value under this key differs ("bookmark" or "note").
			    		b.putString("com.calnonix.android.almishbah.bookmark","bookmark");
			    		Intent bookmarksIntent = new Intent(HomeActivity.this,BookmarksNotesActivity.class);
			    		bookmarksIntent.putExtras(b);
			    		startActivity(bookmarksIntent);
			    		qa.dismiss();
						
					}
				});
				
				ActionItem itemNote = new ActionItem();
				itemNote.setTitle(getString(R.string.action_note));
				itemNote.setIcon(getResources().getDrawable(R.drawable.add_note));
				itemNote.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Bundle b = new Bundle();
						b.putString("com.calnonix.android.almishbah.bookmark","note");
						Intent notesIntent = new Intent(HomeActivity.this,BookmarksNotesActivity.class);
						notesIntent.putExtras(b);
						startActivity(notesIntent);
						qa.dismiss();
					}
				});
				
				
				
				ActionItem itemSearch = new ActionItem();
				itemSearch.setTitle(getString(R.string.search_title));
				itemSearch.setIcon(getResources().getDrawable(R.drawable.ic_search));
				itemSearch.setOnClickListener(new View.OnClickListener() {
					public void onClick (View v) {
						Intent searchIntent = new Intent(HomeActivity.this, SearchActivity.class);
						startActivity(searchIntent);
						qa.dismiss();
					}
				});
				
				
				
				// Items appear in the order they are added here.
				qa.addActionItem(itemSurah);
				qa.addActionItem(itemJuz);
				qa.addActionItem(itemBookmark);
				qa.addActionItem(itemNote);
				qa.addActionItem(itemSearch);
				qa.setAnimStyle(3);
				qa.show();
				
			} else {
				
				// Hadith books (positions 1 to 9) get author and book-info links into
				// WikiActivity, plus a table of contents, bookmarks, notes and search.
				ActionItem itemAuthor = new ActionItem();
				itemAuthor.setTitle(getString(R.string.action_pengarang));
				itemAuthor.setIcon(getResources().getDrawable(R.drawable.ic_popup_toc));
				itemAuthor.setOnClickListener(new View.OnClickListener() {
					public void onClick (View v) {
						qa.dismiss();
						Bundle b = new Bundle();
						// The 0-based position is passed as-is, which lines up with the 1 to 9
						// cases. Position 1 (Shahih Bukhari) maps to case 1, the
						// Muhammad_al-Bukhari page. The key under which WikiActivity reads the URL
						// must match this string exactly.
						b.putString("com.miskamobile.android.almishbah.wikiurl",getBioUrl(position));
						Intent wikiIntent = new Intent(HomeActivity.this,WikiActivity.class);
						wikiIntent.putExtras(b);
						startActivity(wikiIntent);
						
					}
				});
				
				ActionItem itemTentangKitab = new ActionItem();
				itemTentangKitab.setTitle(getString(R.string.action_perihal_kitab));
				itemTentangKitab.setIcon(getResources().getDrawable(R.drawable.ic_popup_bookmark));
				itemTentangKitab.setOnClickListener(new View.OnClickListener() {
					public void onClick (View v) {
						qa.dismiss();
						Bundle b = new Bundle();
						b.putString("com.miskamobile.android.almishbah.wikiurl",getKitabUrl(position));
						Intent wikiIntent = new Intent(HomeActivity.this,WikiActivity.class);
						wikiIntent.putExtras(b);
						startActivity(wikiIntent);
					}
				});
				
				
				
				
				
				ActionItem itemTOC = new ActionItem();
				itemTOC.setTitle(getString(R.string.action_toc));
				itemTOC.setIcon(getResources().getDrawable(R.drawable.ic_popup_toc));
				itemTOC.setOnClickListener(new View.OnClickListener() {
					public void onClick (View arg0) {
						Bundle b = new Bundle();
						// The table of contents gets the same 1-based book number as the tap path,
						// so position 1 sends 2.
						b.putInt("com.calnonix.android.almishbah.kitab", position+1);
						Intent intentKitab = new Intent(HomeActivity.this, HadithKitabIndexActivity.class);
						intentKitab.putExtras(b);
						startActivity(intentKitab);
						qa.dismiss();
						
					}
				});
				
				ActionItem itemBookmarks = new ActionItem();
				itemBookmarks.setTitle(getString(R.string.action_bookmark));
				itemBookmarks.setIcon(getResources().getDrawable(R.drawable.ic_popup_bookmark));
				itemBookmarks.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						Bundle b = new Bundle();
			    		b.putString("com.calnonix.android.almishbah.bookmark","bookmark");
			    		Intent bookmarksIntent = new Intent(HomeActivity.this,BookmarksNotesActivity.class);
			    		bookmarksIntent.putExtras(b);
			    		startActivity(bookmarksIntent);
			    		qa.dismiss();
						
					}
				});
				
				ActionItem itemNote = new ActionItem();
				itemNote.setTitle(getString(R.string.action_note));
				itemNote.setIcon(getResources().getDrawable(R.drawable.add_note));
				itemNote.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Bundle b = new Bundle();
						b.putString("com.calnonix.android.almishbah.bookmark","note");
						Intent notesIntent = new Intent(HomeActivity.this,BookmarksNotesActivity.class);
						notesIntent.putExtras(b);
						startActivity(notesIntent);
						qa.dismiss();
					}
				});
				
				
				
				ActionItem itemSearch = new ActionItem();
				itemSearch.setTitle(getString(R.string.search_title));
				itemSearch.setIcon(getResources().getDrawable(R.drawable.ic_search));
				itemSearch.setOnClickListener(new View.OnClickListener() {
					public void onClick (View v) {
						Intent searchIntent = new Intent(HomeActivity.this, SearchActivity.class);
						startActivity(searchIntent);
						qa.dismiss();
					}
				});
				
				// The table of contents is added fifth, after notes, even though it was built
				// before bookmarks.
				qa.addActionItem(itemAuthor);
				qa.addActionItem(itemTentangKitab);
				qa.addActionItem(itemBookmarks);
				qa.addActionItem(itemNote);
				qa.addActionItem(itemTOC);
				qa.addActionItem(itemSearch);
				qa.setAnimStyle(3);
				qa.show();
			}
			// Returning true marks the long press as handled, so a long press does not also fire
			// the regular item click.
			return true;
		}
		
	}
}
