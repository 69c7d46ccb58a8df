/*
 * Checks the screen that holds the bookmarks and notes tabs, and the two lists shown in them,
 * under Robolectric. Each list test writes entries straight into AlMishbahApplication.mDb in mixed
 * order. It then reads each row through the list adapter's getView as a "header|title" string, so
 * grouping by book shows as a header on the first row of each group only. Then it taps a title or
 * a quote and checks the intent started, and deletes a row and checks the toast and the rows left.
 */
package com.calnonix.android.almishbah;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ListActivity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.calnonix.android.almishbah.data.model.Surah;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BookmarksNotesTest {

	@Before
	public void surahNames() {
		// Qur'an rows are titled with the surah's Latin name; ayah index 296 is Ali 'Imran 3.
		AlMishbahApplication.mDb.insertSurah(new Surah(3, "", "Ali 'Imran"));
	}

	/**
	 * The bookmark extra picks the tab that is current on opening: "bookmark" gives tab 0 and
	 * "note" gives tab 1.
	 */
	private static TabHost openTabs(String which) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookmarksNotesActivity.class)
				.putExtra("com.calnonix.android.almishbah.bookmark", which);
		return Robolectric.buildActivity(BookmarksNotesActivity.class, intent).setup().get().getTabHost();
	}

	/**
	 * The class name of the activity that a tab's content intent launches.
	 */
	private static String tabTarget(TabHost tabHost, String tag) {
		return shadowOf(shadowOf(tabHost).getSpecByTag(tag)).getContentAsIntent().getComponent().getClassName();
	}

	/** Each row as "header|title" (header empty on rows that continue a group). */
	private static List<String> rows(ListActivity screen, int titleId) {
		ListView list = screen.getListView();
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = row(screen, i);
			// A row view with no separator view at all is counted as one with an empty header.
			TextView header = (TextView) row.findViewById(R.id.separator);
			rows.add((header == null ? "" : header.getText()) + "|" + ((TextView) row.findViewById(titleId)).getText());
		}
		return rows;
	}

	/**
	 * Passing null as convertView binds a fresh view each time, so clicks reach the listeners for
	 * exactly this position.
	 */
	private static View row(ListActivity screen, int position) {
		ListView list = screen.getListView();
		return list.getAdapter().getView(position, null, list);
	}

	@Test
	public void opensOnTheTabTheCallerAsksFor() {
		TabHost tabs = openTabs("bookmark");
		assertEquals(0, tabs.getCurrentTab());
		assertEquals(BookmarksActivity.class.getName(), tabTarget(tabs, "Bookmarks"));
		assertEquals(NoteActivity.class.getName(), tabTarget(tabs, "Notes"));

		assertEquals(1, openTabs("note").getCurrentTab());
	}

	@Test
	public void bookmarksAreGroupedByBookOpenTheReaderAndCanBeDeleted() {
		// Books 2, 5, 1 and 2 go in out of order; the expected rows are ordered by book (1, 2, 5)
		// and then by number within a book (1 before 3).
		AlMishbahApplication.mDb.insertBookmark(2, 1);
		AlMishbahApplication.mDb.insertBookmark(5, 2);
		AlMishbahApplication.mDb.insertBookmark(1, 296);
		AlMishbahApplication.mDb.insertBookmark(2, 3);
		BookmarksActivity screen = Robolectric.buildActivity(BookmarksActivity.class).setup().get();
		assertEquals(Arrays.asList("Al-Qur'an|Ali 'Imran Ayat 3", "Shahih Bukhari|Hadits nomor 1",
				"|Hadits nomor 3", "Musnad Ahmad|Hadits nomor 2"), rows(screen, R.id.bookmark_title));

		// Row 2 is hadith 3 of book 2. The intent carries the book's name, its number and the
		// hadith number as moveto, and the list finishes itself.
		row(screen, 2).findViewById(R.id.bookmark_title).performClick();
		Intent intent = shadowOf(screen).getNextStartedActivity();
		assertEquals(HadithActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("Shahih Bukhari", intent.getStringExtra("com.calnonix.android.almishbah.namakitab"));
		assertEquals(2, intent.getIntExtra("com.calnonix.android.almishbah.nomorkitab", 0));
		assertEquals(3, intent.getIntExtra("com.calnonix.android.almishbah.moveto", 0));
		assertTrue(screen.isFinishing());

		// A Qur'an row passes its ayah index, 296, unchanged as moveto.
		row(screen, 0).findViewById(R.id.bookmark_title).performClick();
		intent = shadowOf(screen).getNextStartedActivity();
		assertEquals(AlQuranActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(296, intent.getIntExtra("com.calnonix.android.almishbah.moveto", 0));

		// Deleting hadith 1 leaves hadith 3 as the first row of its group, so that row now carries
		// the header.
		row(screen, 1).findViewById(R.id.bt_delete).performClick();
		assertEquals("Bookmark telah didelet", ShadowToast.getTextOfLatestToast());
		assertEquals(Arrays.asList("Al-Qur'an|Ali 'Imran Ayat 3", "Shahih Bukhari|Hadits nomor 3",
				"Musnad Ahmad|Hadits nomor 2"), rows(screen, R.id.bookmark_title));
	}

	@Test
	public void notesAreGroupedByBookOpenTheReaderAndCanBeDeleted() {
		// Notes go into books 3, 1 and 3; the Qur'an note is listed first and the two notes from
		// book 3 share one header.
		AlMishbahApplication.mDb.insertNote(3, 2, "niat dan hijrah");
		AlMishbahApplication.mDb.insertNote(1, 296, "Taurat dan Injil");
		AlMishbahApplication.mDb.insertNote(3, 4, "wudhu");
		NoteActivity screen = Robolectric.buildActivity(NoteActivity.class).setup().get();
		assertEquals(Arrays.asList("Al-Qur'an|Ali 'Imran Ayat 3", "Shahih Muslim|Hadits nomor 2",
				"|Hadits nomor 4"), rows(screen, R.id.note_title));
		assertEquals("niat dan hijrah", ((TextView) row(screen, 1).findViewById(R.id.note_quote)).getText().toString());

		// The quote opens the passage as the title does.
		row(screen, 2).findViewById(R.id.note_quote).performClick();
		// Row 2 is hadith 4 of book 3.
		Intent intent = shadowOf(screen).getNextStartedActivity();
		assertEquals(HadithActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(3, intent.getIntExtra("com.calnonix.android.almishbah.nomorkitab", 0));
		assertEquals(4, intent.getIntExtra("com.calnonix.android.almishbah.moveto", 0));
		assertTrue(screen.isFinishing());

		row(screen, 0).findViewById(R.id.note_title).performClick();
		intent = shadowOf(screen).getNextStartedActivity();
		assertEquals(AlQuranActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(296, intent.getIntExtra("com.calnonix.android.almishbah.moveto", 0));

		// Deleting the only Qur'an note removes its group, and the header stays on the first
		// remaining row.
		row(screen, 0).findViewById(R.id.bt_delete).performClick();
		assertEquals("Note telah didelet", ShadowToast.getTextOfLatestToast());
		assertEquals(Arrays.asList("Shahih Muslim|Hadits nomor 2", "|Hadits nomor 4"), rows(screen, R.id.note_title));
	}
}
