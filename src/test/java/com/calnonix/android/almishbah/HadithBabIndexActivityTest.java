/*
 * Robolectric test of the index of one bab: after the splash import of book 2 it lists the entries
 * of kitab 2, bab 1. It also checks that a tapped entry starts the reader on that entry's hadith,
 * and that the search key opens search.
 */
package com.calnonix.android.almishbah;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HadithBabIndexActivityTest {

	@Test
	public void listsTheBabOfAKitabAndABabOpensTheBook() {
		// The import fills the database the index reads; the reader intent the splash queued stays
		// on the splash's own shadow.
		SplashScreenTest.open(2, "Shahih Bukhari");
		Intent intent = new Intent().putExtra("com.calnonix.android.almishbah.kitab", 2)
				.putExtra("com.calnonix.android.almishbah.bab", 1);
		HadithBabIndexActivity index = Robolectric.buildActivity(HadithBabIndexActivity.class, intent).setup().get();
		ListView list = index.getListView();
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("Bab menjenguk orang sakit", ((TextView) list.getAdapter().getView(1, null, list)
				.findViewById(R.id.hadith_chapter)).getText().toString());

		// Clicks the second row (position 1, id 2) with no row view, as a list tap would report
		// it.
		list.performItemClick(null, 1, 2);
		Intent hadith = shadowOf(index).getNextStartedActivity();
		assertEquals(HadithActivity.class.getName(), hadith.getComponent().getClassName());
		assertEquals(2, hadith.getIntExtra("com.calnonix.android.almishbah.nomorkitab", 0));
		assertEquals("Shahih Bukhari", hadith.getStringExtra("com.calnonix.android.almishbah.namakitab"));
		// The reader is asked to move to hadith 4 for this row, and the built reader shows a
		// translation containing the word of the row's title.
		assertEquals(4, hadith.getIntExtra("com.calnonix.android.almishbah.moveto", 0));
		HadithActivity reader = Robolectric.buildActivity(HadithActivity.class, hadith).setup().get();
		assertEquals("Shahih Bukhari", ((TextView) reader.findViewById(R.id.namakitab)).getText().toString());
		assertTrue(((TextView) reader.findViewById(R.id.text_translation)).getText().toString().contains("menjenguk"));

		index.onSearchRequested();
		assertEquals(SearchActivity.class.getName(),
				shadowOf(index).getNextStartedActivity().getComponent().getClassName());
	}
}
