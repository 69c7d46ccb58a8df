/*
 * Robolectric tests of the home shelf. It shows ten books with covers, and a tap starts the splash
 * screen with the book's name and number. A long press opens a quick-action popup whose items
 * differ between the Qur'an and the hadith books, and the search key opens search. JUnit makes a
 * new instance for each test, so each test gets its own home activity and shelf.
 */
package com.calnonix.android.almishbah;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

	/**
	 * Titles in shelf order; the book at position i has number i + 1, so position 1 is book 2 and
	 * position 2 is book 3.
	 */
	private static final String[] TITLES = { "Al-Qur'an Al-Karim", "Shahih Bukhari", "Shahih Muslim",
			"Al Muwaththa", "Musnad Ahmad", "Sunan Abu Dawud", "Sunan Ibnu Majah", "Sunan An Nasa'i",
			"Sunan At-Tirmidzi", "Sunan Ad Darimi" };

	/**
	 * Built in field initialisers, so the activity exists before any test method runs.
	 */
	private final HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
	private final GridView shelf = (GridView) home.findViewById(R.id.book_shelves);

	/**
	 * Builds the view for a shelf position fresh, without a recycled view.
	 */
	private View book(int position) {
		return shelf.getAdapter().getView(position, null, shelf);
	}

	private Intent started() {
		return Shadows.shadowOf(home).getNextStartedActivity();
	}

	@Test
	public void shelfShowsTheTenBooksWithTheirCovers() {
		ListAdapter adapter = shelf.getAdapter();
		assertEquals(10, adapter.getCount());
		for (int i = 0; i < TITLES.length; i++) {
			TextView book = (TextView) book(i);
			assertEquals(TITLES[i], book.getText().toString());
			// Index 3 of the compound drawables is the bottom one, which must hold the cover
			// bitmap.
			assertTrue(book.getCompoundDrawables()[3] instanceof BitmapDrawable);
		}
	}

	@Test
	public void tapOpensTheBookThroughTheSplashScreen() {
		// Tapping position 1 sends the book through the splash screen with name "Shahih Bukhari"
		// and number 2.
		shelf.performItemClick(book(1), 1, 1);
		Intent intent = started();
		assertEquals(SplashScreen.class.getName(), intent.getComponent().getClassName());
		assertEquals("Shahih Bukhari", intent.getStringExtra("com.calnonix.android.almishbah.namakitab"));
		assertEquals(2, intent.getIntExtra("com.calnonix.android.almishbah.nomorkitab", 0));

		shelf.performItemClick(book(0), 0, 0);
		assertEquals(1, started().getIntExtra("com.calnonix.android.almishbah.nomorkitab", 0));
	}

	@Test
	public void longPressOnTheQuranOffersItsOwnMenu() {
		// The listener returns true, so the long press is consumed.
		assertTrue(shelf.getOnItemLongClickListener().onItemLongClick(shelf, book(0), 0, 0));
		assertEquals(Arrays.asList("Surah", "Juz", "Bookmark", "Catatan", "Cari"), Popups.titles());

		Popups.click("Juz");
		Intent intent = started();
		assertEquals(SurahJuzActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("juz", intent.getStringExtra("com.calnonix.android.almishbah.juz"));
		assertFalse(Popups.latest().isShowing());
	}

	@Test
	public void longPressOnAHadithBookOpensItsPages() {
		// The hadith books get six items instead of the Qur'an's five.
		shelf.getOnItemLongClickListener().onItemLongClick(shelf, book(2), 2, 2);
		assertEquals(Arrays.asList("Pengarang", "Perihal Kitab", "Bookmark", "Catatan", "Daftar Isi", "Cari"),
				Popups.titles());

		Popups.click("Pengarang");
		Intent intent = started();
		assertEquals(WikiActivity.class.getName(), intent.getComponent().getClassName());
		// "Pengarang" opens `WikiActivity` with the author's page address as an extra.
		assertEquals("http://en.wikipedia.org/wiki/Muslim_ibn_al-Hajjaj_Nishapuri",
				intent.getStringExtra("com.miskamobile.android.almishbah.wikiurl"));

		// The popup is opened again for each item, since choosing an item dismisses it.
		shelf.getOnItemLongClickListener().onItemLongClick(shelf, book(2), 2, 2);
		Popups.click("Daftar Isi");
		intent = started();
		assertEquals(HadithKitabIndexActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(3, intent.getIntExtra("com.calnonix.android.almishbah.kitab", 0));

		// Position 9 is the last book; "Perihal Kitab" opens the page about that book.
		shelf.getOnItemLongClickListener().onItemLongClick(shelf, book(9), 9, 9);
		Popups.click("Perihal Kitab");
		assertEquals("http://en.wikipedia.org/wiki/Sunan_al-Darimi",
				started().getStringExtra("com.miskamobile.android.almishbah.wikiurl"));
	}

	@Test
	public void searchKeyOpensSearch() {
		// `onSearchRequested` returns true and starts `SearchActivity`.
		assertTrue(home.onSearchRequested());
		assertEquals(SearchActivity.class.getName(), started().getComponent().getClassName());
	}
}
