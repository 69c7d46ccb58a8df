/*
 * Robolectric tests of the kitab index for one book. Each row is a kitab; one with bab entries
 * opens their index, one without only shows a toast, and a book never imported gives an empty list
 * with a toast.
 */
package com.calnonix.android.almishbah;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HadithKitabIndexActivityTest {

	/**
	 * Builds the index for the given book number, passed under the "kitab" extra, and takes it
	 * through `setup()`.
	 */
	private static HadithKitabIndexActivity open(int book) {
		Intent intent = new Intent().putExtra("com.calnonix.android.almishbah.kitab", book);
		return Robolectric.buildActivity(HadithKitabIndexActivity.class, intent).setup().get();
	}

	/**
	 * Builds the row view for a position without recycling and reads its chapter title.
	 */
	private static String row(ListView list, int position) {
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.hadith_chapter))
				.getText().toString();
	}

	@Test
	public void listsTheKitabAndOpensTheBabOfOneThatHasThem() {
		// The reader the splash starts is taken off the queue, so that only the index's starts remain.
		shadowOf(SplashScreenTest.open(2, "Shahih Bukhari")).getNextStartedActivity();
		HadithKitabIndexActivity index = open(2);
		ListView list = index.getListView();
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("Iman dan Niat", row(list, 0));
		assertEquals("Jual Beli", row(list, 2));

		// The second row (position 1, id 2) opens the bab index for kitab 2 of book 2.
		list.performItemClick(null, 1, 2);
		Intent bab = shadowOf(index).getNextStartedActivity();
		assertEquals(HadithBabIndexActivity.class.getName(), bab.getComponent().getClassName());
		assertEquals(2, bab.getIntExtra("com.calnonix.android.almishbah.kitab", 0));
		assertEquals(2, bab.getIntExtra("com.calnonix.android.almishbah.bab", 0));

		// The third row (position 2, id 3) has no bab in this build, so nothing starts and a toast
		// explains why.
		list.performItemClick(null, 2, 3);
		assertNull(shadowOf(index).getNextStartedActivity());
		assertEquals("Hadits pada bab tidak tersedia di versi lite", ShadowToast.getTextOfLatestToast());

		index.onSearchRequested();
		assertEquals(SearchActivity.class.getName(),
				shadowOf(index).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aBookNotYetOpenedHasAnEmptyIndexAndSaysSo() {
		// Book 3 was never imported in this test, so its index has no rows and a toast asks the
		// user to open the book first.
		assertEquals(0, open(3).getListAdapter().getCount());
		assertEquals("Daftar Isi Tidak Tersedia, Pastikan Anda Telah Membuka Kitab Terlebih dahulu",
				ShadowToast.getTextOfLatestToast());
	}
}
