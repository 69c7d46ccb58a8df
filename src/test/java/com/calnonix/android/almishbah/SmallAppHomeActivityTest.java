/*
 * Tests the small-app home. buildService().create() runs the service's onCreate, which fills the
 * SmallAppWindow with the book shelf grid. The tests check the window's size attributes, the ten
 * shelf items, that a tap starts the splash screen in a new task with the book's number and name,
 * and that the long-press popup offers items that depend on the book.
 */
package com.calnonix.android.almishbah;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.sony.smallapp.SmallAppWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SmallAppHomeActivityTest {

	/**
	 * create() runs onCreate, which sets up the window and its content, so the shelf can be found
	 * in the next field.
	 */
	private final SmallAppHomeActivity app = Robolectric.buildService(SmallAppHomeActivity.class).create().get();
	private final GridView shelf = (GridView) app.findViewById(R.id.book_shelves);

	private Intent started() {
		// A Service has no activity shadow, so started intents are read from the application's
		// shadow.
		return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void hostShowsTheShelfInASmallWindow() {
		SmallAppWindow.Attributes attr = app.getWindow().getAttributes();
		assertEquals(320, attr.width);
		assertEquals(320, attr.height);
		assertEquals(160, attr.minWidth);
		assertEquals(160, attr.minHeight);

		assertEquals(10, shelf.getAdapter().getCount());
		// Position 9 is the last of the ten shelf items.
		assertEquals("Sunan Ad Darimi", ((TextView) shelf.getAdapter().getView(9, null, shelf)).getText().toString());
	}

	@Test
	public void tapOpensTheBookInANewTask() {
		// Position 3 opens book number 4, Al Muwaththa.
		shelf.performItemClick(shelf.getAdapter().getView(3, null, shelf), 3, 3);
		Intent intent = started();
		assertEquals(SplashScreen.class.getName(), intent.getComponent().getClassName());
		assertEquals("Al Muwaththa", intent.getStringExtra("com.calnonix.android.almishbah.namakitab"));
		assertEquals(4, intent.getIntExtra("com.calnonix.android.almishbah.nomorkitab", 0));
		// Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a non-activity
		// context. The mask checks only that bit, so other flags may also be set.
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
	}

	@Test
	public void longPressMenusMatchTheBook() {
		// The long-click listener is called directly in place of a touch gesture. Position 0 gets
		// the Qur'an menu.
		shelf.getOnItemLongClickListener().onItemLongClick(shelf, shelf.getAdapter().getView(0, null, shelf), 0, 0);
		assertEquals(Arrays.asList("Surah", "Juz", "Bookmark", "Catatan", "Cari"), Popups.titles());
		Popups.click("Catatan");
		// The notes item passes "note" in the bookmark extra.
		assertEquals("note", started().getStringExtra("com.calnonix.android.almishbah.bookmark"));

		// Position 7 gets the hadith-book menu, which has author and about-the-book items and a
		// table of contents.
		shelf.getOnItemLongClickListener().onItemLongClick(shelf, shelf.getAdapter().getView(7, null, shelf), 7, 7);
		assertEquals(Arrays.asList("Pengarang", "Perihal Kitab", "Bookmark", "Catatan", "Daftar Isi", "Cari"),
				Popups.titles());
		Popups.click("Pengarang");
		// The extra key uses the prefix "com.miskamobile", the same key that WikiActivityTest
		// passes to WikiActivity.
		assertEquals("http://en.wikipedia.org/wiki/Al-Nasa%27i",
				started().getStringExtra("com.miskamobile.android.almishbah.wikiurl"));
	}
}
