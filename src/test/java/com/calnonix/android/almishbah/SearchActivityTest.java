/*
 * Tests the search screen. It has a corpus button that opens a popup of books, a text field, a go
 * button, keyboard search, and a result list whose rows can carry a book header. Each test imports
 * the books it needs through SplashScreenTest.open, runs a search, reads the results as
 * "header|title" strings and taps rows to inspect the intent that starts. Popups reads the titles
 * of the latest popup and clicks an entry by its title.
 */
package com.calnonix.android.almishbah;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

	/**
	 * JUnit creates a new instance for each test method, so every test gets its own freshly set-up
	 * SearchActivity and list.
	 */
	private final SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
	private final ListView list = search.getListView();

	private void type(String keywords) {
		((EditText) search.findViewById(R.id.search_src_text)).setText(keywords);
	}

	private View row(int position) {
		// A null convertView means every call inflates a new row. rows() therefore builds two
		// separate views for each position.
		return list.getAdapter().getView(position, null, list);
	}

	/** Each result as "header|title" (header empty on rows that continue a group). */
	private List<String> rows() {
		List<String> rows = new ArrayList<String>();
		// The null check turns a list that has no adapter yet into an empty result instead of a
		// NullPointerException.
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
			// A row whose layout has no header_title view is recorded with an empty header, as the
			// tests expect for rows that continue a group.
			TextView header = (TextView) row(i).findViewById(R.id.header_title);
			rows.add((header == null ? "" : header.getText()) + "|" + ((TextView) row(i).findViewById(R.id.text_title)).getText());
		}
		return rows;
	}

	private Intent tap(int position) {
		row(position).performClick();
		// getNextStartedActivity removes the intent it returns, so each tap is followed by exactly
		// one read.
		return shadowOf(search).getNextStartedActivity();
	}

	private void choose(String corpus) {
		search.findViewById(R.id.search_corpora).performClick();
		Popups.click(corpus);
	}

	@Test
	public void corpusPopupChoosesOneBookAndTheKeyboardSearchListsItsMatches() {
		SplashScreenTest.open(2, "Shahih Bukhari");
		SplashScreenTest.open(9, "Sunan At-Tirmidzi");

		search.findViewById(R.id.search_corpora).performClick();
		// The popup starts with the all-books entry, followed by each book title.
		assertEquals(Arrays.asList("Semua Kitab", "Al-Qur'an Al-Karim", "Shahih Bukhari", "Shahih Muslim",
				"Al Muwaththa", "Musnad Ahmad", "Sunan Abu Dawud", "Sunan Ibnu Majah", "Sunan At-Tirmidzi",
				"Sunan Ad Darimi", "Sunan An Nasa'i"), Popups.titles());
		Popups.click("Sunan At-Tirmidzi");
		assertFalse(Popups.latest().isShowing());
		Button corpora = (Button) search.findViewById(R.id.search_corpora);
		// Index 1 of getCompoundDrawables is the top drawable (the order is left, top, right,
		// bottom). After the choice, the chosen book's icon sits above the button label.
		assertEquals(R.drawable.ic_sunan_tirmidzi, shadowOf(corpora.getCompoundDrawables()[1]).getCreatedFromResId());

		type("niat");
		((EditText) search.findViewById(R.id.search_src_text)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		// The leading "|" shows that a search in a single book gives rows without a header.
		assertEquals(Arrays.asList("|Hadits Nomor 2"), rows());
		assertTrue(((TextView) row(0).findViewById(R.id.text_quote)).getText().toString().contains("niat"));

		Intent intent = tap(0);
		assertEquals(HadithActivity.class.getName(), intent.getComponent().getClassName());
		// The name passed to the reader, "Sunan At Tirmidzi", differs from the popup title "Sunan
		// At-Tirmidzi".
		assertEquals("Sunan At Tirmidzi", intent.getStringExtra("com.calnonix.android.almishbah.namakitab"));
		assertEquals(9, intent.getIntExtra("com.calnonix.android.almishbah.nomorkitab", 0));
		// moveto equals the hadith number shown in the row, 2.
		assertEquals(2, intent.getIntExtra("com.calnonix.android.almishbah.moveto", 0));
	}

	@Test
	public void quranSearchOpensTheReaderAtTheAyah() {
		SplashScreenTest.open(1, "Al-Qur'an Al-Karim");
		choose("Al-Qur'an Al-Karim");
		type("Injil");
		// This search runs from the go button instead of the keyboard action. Both paths are
		// expected to give the same list.
		search.findViewById(R.id.search_go_btn).performClick();
		assertEquals(Arrays.asList("|Ali 'Imran Ayat 3"), rows());

		// Picking another book without searching again leaves the shown Qur'an result as it was.
		choose("Shahih Bukhari");
		assertEquals(Arrays.asList("|Ali 'Imran Ayat 3"), rows());
		Intent intent = tap(0);
		assertEquals(AlQuranActivity.class.getName(), intent.getComponent().getClassName());
		// The reader index is fixed at 296 here and must agree with the index the Qur'an reader
		// uses for Ali 'Imran ayah 3.
		assertEquals(296, intent.getIntExtra("com.calnonix.android.almishbah.moveto", 0));
	}

	@Test
	public void searchInAllBooksGroupsTheMatchesByBook() {
		SplashScreenTest.open(1, "Al-Qur'an Al-Karim");
		SplashScreenTest.open(2, "Shahih Bukhari");
		SplashScreenTest.open(3, "Shahih Muslim");
		SplashScreenTest.open(9, "Sunan At-Tirmidzi");

		type("niat");
		search.findViewById(R.id.search_go_btn).performClick();
		// Only the first row of each book's group carries the book name as its header, and the
		// groups follow the order shown here.
		assertEquals(Arrays.asList("Shahih Bukhari|Hadits Nomor 1", "Shahih Muslim|Hadits Nomor 2",
				"Sunan At Tirmidzi|Hadits Nomor 2"), rows());
		Intent intent = tap(1);
		assertEquals(HadithActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(3, intent.getIntExtra("com.calnonix.android.almishbah.nomorkitab", 0));
		assertEquals(2, intent.getIntExtra("com.calnonix.android.almishbah.moveto", 0));

		type("Allah");
		search.findViewById(R.id.search_go_btn).performClick();
		// Only the first two rows are checked. The second Qur'an row continues the group, so its
		// header is empty.
		assertEquals(Arrays.asList("Al-Qur'an|Al-Fatihah Ayat 1", "|Al-Fatihah Ayat 2"), rows().subList(0, 2));

		type("Injil");
		search.findViewById(R.id.search_go_btn).performClick();
		// In all-books mode the Qur'an header reads "Al-Qur'an", not the popup title "Al-Qur'an
		// Al-Karim".
		assertEquals(Arrays.asList("Al-Qur'an|Ali 'Imran Ayat 3"), rows());
		intent = tap(0);
		assertEquals(AlQuranActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(296, intent.getIntExtra("com.calnonix.android.almishbah.moveto", 0));
	}

	@Test
	public void keywordWithNoMatchShowsAnEmptyList() {
		SplashScreenTest.open(2, "Shahih Bukhari");
		type("zaitun");
		search.findViewById(R.id.search_go_btn).performClick();
		assertEquals(0, list.getAdapter().getCount());

		// Narrowing the search to the one imported book and searching again still finds nothing
		// for the same keyword.
		choose("Shahih Bukhari");
		search.findViewById(R.id.search_go_btn).performClick();
		assertEquals(0, list.getAdapter().getCount());
	}

	@Test
	public void searchKeyOfTheReadersOpensSearch() {
		// open returns the splash screen, and its next started intent is the reader intent. That
		// intent is reused to build the reader directly.
		Activity hadith = Robolectric.buildActivity(HadithActivity.class, shadowOf(SplashScreenTest.open(2, "Shahih Bukhari")).getNextStartedActivity()).setup().get();
		// onSearchRequested returns true when the activity handles the request itself.
		assertTrue(hadith.onSearchRequested());
		assertEquals(SearchActivity.class.getName(), shadowOf(hadith).getNextStartedActivity().getComponent().getClassName());

		Activity quran = Robolectric.buildActivity(AlQuranActivity.class, shadowOf(SplashScreenTest.open(1, "Al-Qur'an Al-Karim")).getNextStartedActivity()).setup().get();
		assertTrue(quran.onSearchRequested());
		assertEquals(SearchActivity.class.getName(), shadowOf(quran).getNextStartedActivity().getComponent().getClassName());
	}
}
