/*
 * Shows a floating small-app window whose shelf lists ten fixed books, the Qur'an first and nine
 * hadith collections after it, each drawn as a titled cover. A tap opens the chosen book through
 * the splash screen and passes its title and a one-based book number. A long press builds a
 * quick-action popup: the Qur'an gets surah, juz, bookmark, note and search entries, and every
 * other book also gets author and book pages on Wikipedia plus a table of contents. Titles, cover
 * drawables and the two URL builders are all indexed by the same shelf position, so their orders
 * must stay in step.
 */
package com.calnonix.android.almishbah;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sony.smallapp.SmallAppWindow;
import com.sony.smallapp.SmallApplication;

import org.curiouscreature.android.shelves.view.ShelvesView;

import lanvatix.products.quickaction.lib.ActionItem;
import lanvatix.products.quickaction.lib.QuickAction;

public class SmallAppHomeActivity extends SmallApplication  {
	private ShelvesView mShelf;
	/**
	 * Display titles in shelf order. Index 0 is the Qur'an, and indexes 1 to 9 match the case
	 * numbers in getKitabUrl and getBioUrl, so reordering this array changes which page each book
	 * links to.
	 */
	private final static String[] titles = {
		"Al-Qur'an Al-Karim", "Shahih Bukhari", "Shahih Muslim", "Al Muwaththa", "Musnad Ahmad", "Sunan Abu Dawud", "Sunan Ibnu Majah", "Sunan An Nasa'i", "Sunan At-Tirmidzi","Sunan Ad Darimi"
	};
	
	/**
	 * Prefix for every link built by getKitabUrl and getBioUrl. The page names below are appended
	 * unchanged, so each must already be a valid URL path segment.
	 */
	private final static String baseWikiUrl = "http://en.wikipedia.org/wiki/";
	
	private final static String wikiAlQuran = "Quran";
	private final static String wikiShahihBukhari = "Sahih_al-Bukhari";
	private final static String wikiShahihMuslim = "Sahih_Muslim";
	private final static String wikiAlMuwaththa = "Al-Muwatta";
	private final static String wikiMusnadAhmad = "Musnad_Ahmad_ibn_Hanbal";
	private final static String wikiSunanAbiDawud = "Sunan_Abu_Dawood";
	private final static String wikiSunanIbnuMajah = "Sunan_ibn_Majah";
	private final static String wikiSunanAnNasai = "Sunan_al-Sughra";
	private final static String wikiSunanAtTirmidzi = "Sunan_al-Tirmidhi";
	private final static String wikiSunanAdDarimi = "Sunan_al-Darimi";
	
	private final static String wikiImamBukhari = "Muhammad_al-Bukhari";
	private final static String wikiImamMuslim = "Muslim_ibn_al-Hajjaj_Nishapuri";
	private final static String wikiImamMalik = "Malik_ibn_Anas";
	private final static String wikiImamAhmad = "Ahmad_ibn_Hanbal";
	private final static String wikiImamAbiDawud = "Abu_Dawood";
	private final static String wikiImamIbnuMajah = "Ibn_Majah";
	private final static String wikiImamAnNasai = "Al-Nasa%27i";
	private final static String wikiImamAtTirmidzi = "Tirmidhi";
	private final static String wikiImamAdDarimi = "Al-Darimi";
	
	
	/**
	 * Popup from the latest long press. Item listeners read this field when they are clicked, so
	 * they dismiss whichever popup was created most recently.
	 */
	QuickAction qa;

	@Override
	public void onCreate() {
		super.onCreate();
		setContentView(R.layout.activity_smallapp_home);
		mShelf = (ShelvesView) findViewById(R.id.book_shelves);

		final ShelvesView grid = mShelf;
        grid.setTextFilterEnabled(true);
        grid.setAdapter(new ImageAdapter(this));
        grid.setOnItemClickListener(new HadithViewer());
        grid.setOnItemLongClickListener(new DisplayQuickAction());
        
        // The window opens at 320 by 320 and cannot be shrunk below 160 by 160. The flag is ORed
        // in so flags already set on the window are kept.
        SmallAppWindow.Attributes attr = getWindow().getAttributes();
        attr.minWidth = 160;
        attr.minHeight = 160;
               
        attr.width = 320;
        attr.height = 320;
        attr.flags |= 2;
        getWindow().setAttributes(attr);
	}
	
	/**
	 * Launches SearchActivity in place of the platform search, and returning true reports the
	 * request as handled.
	 */
	public boolean onSearchRequested() {
		Intent searchIntent = new Intent(this, SearchActivity.class);
		searchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(searchIntent);
		return true;
	}

	/**
	 * Feeds the shelf one TextView per book. The position picks both the cover from covers and the
	 * title from titles, so both arrays need at least getCount() entries.
	 */
	private class ImageAdapter extends BaseAdapter {
        private Context mContext;
        private final LayoutInflater mInflater;

        private Integer[] covers = {
                R.drawable.al_quran, R.drawable.shahih_bukhari, R.drawable.shahih_muslim,
                R.drawable.al_muwatta, R.drawable.musnad_ahmad, R.drawable.sunan_abi_dawud, R.drawable.sunan_ibnu_majah,
                R.drawable.sunan_an_nasai, R.drawable.sunan_tirmidzi, R.drawable.sunan_ad_darimi
        };
       
        public ImageAdapter(Context ctx) {
            mContext = ctx;
            mInflater = LayoutInflater.from(ctx);
        }

        /**
         * Fixed at ten, the length of both titles and covers; a larger count would index past both
         * arrays in getView.
         */
        public int getCount() {
            return 10;
        }

        /**
         * Items carry no data object of their own, so the position serves as both item and id.
         */
        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            TextView coverKitab;

            // Reuses a recycled view when the list offers one. The root of the shelf_book layout
            // must be a TextView for either cast to succeed.
            if (convertView == null) {
                coverKitab = (TextView) mInflater.inflate(R.layout.shelf_book, parent, false);
            } else {
                coverKitab = (TextView) convertView;
            }

            Drawable cover = mContext.getResources().getDrawable(covers[position]);
            // The cover goes in the bottom compound-drawable slot, so it is drawn under the title
            // text at its intrinsic size.
            coverKitab.setCompoundDrawablesWithIntrinsicBounds(null, null, null, cover);
            coverKitab.setText(titles[position]);            
           
            return coverKitab;
        }
    }
	
	/**
	 * Opens the tapped book through SplashScreen. The book number is position plus one, so the
	 * Qur'an is sent as 1 and Shahih Muslim, at position 2, is sent as 3.
	 */
	private class HadithViewer implements OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
			Intent hadithViewIntent = new Intent(SmallAppHomeActivity.this.getBaseContext(), SplashScreen.class);
			Bundle bundle = new Bundle();
			bundle.putString("com.calnonix.android.almishbah.namakitab", titles[position]);			
			bundle.putInt("com.calnonix.android.almishbah.nomorkitab", position + 1);
			hadithViewIntent.putExtras(bundle);
			hadithViewIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(hadithViewIntent);
		}		
	}
	
	/**
	 * Builds a new popup anchored on the long-pressed cover and chooses its entries by position.
	 * Returning true consumes the press, so the ordinary item click does not also fire.
	 */
	private class DisplayQuickAction implements OnItemLongClickListener {
		public boolean onItemLongClick(AdapterView<?> parent, View view,  final int position, long id) {
			qa = new QuickAction(view);
			
			// Position 0 is the Qur'an; every other position falls through to the hadith menu.
			switch (position) {
			case 0: {
				//User long clicked on Quran index
				ActionItem itemSurah = new ActionItem();
				itemSurah.setTitle(getString(R.string.action_surah));
				itemSurah.setIcon(getResources().getDrawable(R.drawable.ic_popup_toc));
				itemSurah.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						Intent intent = new Intent(SmallAppHomeActivity.this, SurahJuzActivity.class);
						// This extra picks the opening tab in SurahJuzActivity: "juz" shows the
						// juz list, and any other value shows the surah list.
						intent.putExtra("com.calnonix.android.almishbah.juz", "surah");
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(intent);
						qa.dismiss();
					}		
				});
				
				ActionItem itemJuz = new ActionItem();
				itemJuz.setTitle(getString(R.string.action_juz));
				itemJuz.setIcon(getResources().getDrawable(R.drawable.ic_popup_bookmark));
				itemJuz.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						Intent intent = new Intent(SmallAppHomeActivity.this, SurahJuzActivity.class);
						intent.putExtra("com.calnonix.android.almishbah.juz", "juz");
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(intent);
						qa.dismiss();
					}		
				});
				
				ActionItem itemBookmark = new ActionItem();
				itemBookmark.setTitle(getString(R.string.action_bookmark));
				itemBookmark.setIcon(getResources().getDrawable(R.drawable.ic_popup_bookmark));
				itemBookmark.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						Bundle bundle = new Bundle();	
						// The bookmark extra tells BookmarksNotesActivity which list to show; the
						// note entry below sends "note" under the same key.
						bundle.putString("com.calnonix.android.almishbah.bookmark", "bookmark");
						Intent intent = new Intent(SmallAppHomeActivity.this, BookmarksNotesActivity.class);
						intent.putExtras(bundle);
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(intent);
						qa.dismiss();
					}		
				});
				
				ActionItem itemNote = new ActionItem();
				itemNote.setTitle(getString(R.string.action_note));
				itemNote.setIcon(getResources().getDrawable(R.drawable.add_note));
				itemNote.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						Bundle bundle = new Bundle();	
						bundle.putString("com.calnonix.android.almishbah.bookmark", "note");
						Intent intent = new Intent(SmallAppHomeActivity.this, BookmarksNotesActivity.class);
						intent.putExtras(bundle);
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(intent);
						qa.dismiss();
					}		
				});
				
				ActionItem itemSearch = new ActionItem();
				itemSearch.setTitle(getString(R.string.search_title));
				itemSearch.setIcon(getResources().getDrawable(R.drawable.ic_search));
				itemSearch.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						Intent intent = new Intent(SmallAppHomeActivity.this, SearchActivity.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(intent);
						qa.dismiss();
					}		
				});
				qa.addActionItem(itemSurah);
				qa.addActionItem(itemJuz);
				qa.addActionItem(itemBookmark);
				qa.addActionItem(itemNote);
				qa.addActionItem(itemSearch);			
				
				qa.setAnimStyle(3);
				qa.show();											
				break;
			}
			default: {
				//User long clicked on Hadith Kitab.
				ActionItem itemAuthor = new ActionItem();
				itemAuthor.setTitle(getString(R.string.action_pengarang));
				itemAuthor.setIcon(getResources().getDrawable(R.drawable.ic_popup_toc));
				itemAuthor.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						qa.dismiss();
						Bundle bundle = new Bundle();								
						// getBioUrl receives the zero-based shelf position directly, so position 1
						// (Shahih Bukhari) hits its case 1. This extra key has a different prefix
						// from the other extras, and WikiActivity must read this exact key.
						bundle.putString("com.miskamobile.android.almishbah.wikiurl", getBioUrl(position));
						Intent wikiIntent = new Intent(SmallAppHomeActivity.this, WikiActivity.class);
						wikiIntent.putExtras(bundle);  
						wikiIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(wikiIntent);
					}		
				});
				
				ActionItem itemTentangKitab = new ActionItem();
				itemTentangKitab.setTitle(getString(R.string.action_perihal_kitab));
				itemTentangKitab.setIcon(getResources().getDrawable(R.drawable.ic_popup_bookmark));
				itemTentangKitab.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						qa.dismiss();
						Bundle bundle = new Bundle();								
						bundle.putString("com.miskamobile.android.almishbah.wikiurl", getKitabUrl(position));
						Intent wikiIntent = new Intent(SmallAppHomeActivity.this, WikiActivity.class);
						wikiIntent.putExtras(bundle);  
						wikiIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(wikiIntent);
					}		
				});
				
				ActionItem itemTOC = new ActionItem();
				itemTOC.setTitle(getString(R.string.action_toc));
				itemTOC.setIcon(getResources().getDrawable(R.drawable.ic_popup_toc));
				itemTOC.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						Bundle bundle = new Bundle();	
						// The index activity gets a one-based number, unlike the URL builders.
						// Shahih Bukhari at position 1 is sent as 2, the same numbering
						// HadithViewer sends.
						bundle.putInt("com.calnonix.android.almishbah.kitab", position + 1);
																		
						Intent intentKitab = new Intent(SmallAppHomeActivity.this, HadithKitabIndexActivity.class);
						intentKitab.putExtras(bundle);
						intentKitab.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(intentKitab);
						
						qa.dismiss();						
					}											
				});
				
				ActionItem itemBookmarks = new ActionItem();
				itemBookmarks.setTitle(getString(R.string.action_bookmark));
				itemBookmarks.setIcon(getResources().getDrawable(R.drawable.ic_popup_bookmark));
				itemBookmarks.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						Bundle bundle = new Bundle();	
						bundle.putString("com.calnonix.android.almishbah.bookmark", "bookmark");
						Intent intent = new Intent(SmallAppHomeActivity.this, BookmarksNotesActivity.class);
						intent.putExtras(bundle);
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(intent);
						qa.dismiss();
					}		
				});
				
				ActionItem itemNote = new ActionItem();
				itemNote.setTitle(getString(R.string.action_note));
				itemNote.setIcon(getResources().getDrawable(R.drawable.add_note));
				itemNote.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						Bundle bundle = new Bundle();	
						bundle.putString("com.calnonix.android.almishbah.bookmark", "note");
						Intent intent = new Intent(SmallAppHomeActivity.this, BookmarksNotesActivity.class);
						intent.putExtras(bundle);
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(intent);
						qa.dismiss();
					}		
				});
				
				ActionItem itemSearch = new ActionItem();
				itemSearch.setTitle(getString(R.string.search_title));
				itemSearch.setIcon(getResources().getDrawable(R.drawable.ic_search));
				itemSearch.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						Intent intent = new Intent(SmallAppHomeActivity.this, SearchActivity.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(intent);
						qa.dismiss();
					}		
				});				
				qa.addActionItem(itemAuthor);
				qa.addActionItem(itemTentangKitab);
				qa.addActionItem(itemBookmarks);
				qa.addActionItem(itemNote);
				// The table of contents is built third but added fifth, after the bookmark and
				// note entries.
				qa.addActionItem(itemTOC);
				qa.addActionItem(itemSearch);
				qa.setAnimStyle(3);
				qa.show();				
				break;
			}
			}
			
			return true;
		}
	}
	
	/**
	 * Appends the Wikipedia page name of a hadith collection to the base URL. kitab is the
	 * zero-based shelf position, 1 to 9. Position 0, or any other value, matches no case and
	 * returns the bare base URL. For example, 5 yields the link for Sunan Abu Dawud.
	 */
	private String getKitabUrl(int kitab) {
		String url = baseWikiUrl;
		
		switch (kitab) {
		case 1:
			url += wikiShahihBukhari;
			break;
		case 2:
			url += wikiShahihMuslim;
			break;
		case 3:
			url += wikiAlMuwaththa;
			break;
		case 4:
			url += wikiMusnadAhmad;
			break;
		case 5:
			url += wikiSunanAbiDawud;
			break;
		case 6:
			url += wikiSunanIbnuMajah;
			break;
		case 7:
			url += wikiSunanAnNasai;
			break;
		case 8:
			url += wikiSunanAtTirmidzi;
			break;
		case 9:
			// The last case needs no break, because leaving the switch has the same effect.
			url += wikiSunanAdDarimi;
		}
		
		return url;
	}
	
	/**
	 * Uses the same position scheme as getKitabUrl but links to the compiler of each collection: 3
	 * yields the page for Malik ibn Anas, and values outside 1 to 9 return the base URL alone.
	 */
	private String getBioUrl(int kitab) {
		String url = baseWikiUrl;
		
		switch (kitab) {
		case 1:
			url += wikiImamBukhari;
			break;
		case 2:
			url += wikiImamMuslim;
			break;
		case 3:
			url += wikiImamMalik;
			break;
		case 4:
			url += wikiImamAhmad;
			break;
		case 5:
			url += wikiImamAbiDawud;
			break;
		case 6:
			url += wikiImamIbnuMajah;
			break;
		case 7:
			url += wikiImamAnNasai;
			break;
		case 8:
			url += wikiImamAtTirmidzi;
			break;
		case 9:
			url += wikiImamAdDarimi;
		}
		
		return url;
	}
}
