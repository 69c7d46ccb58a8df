/*
 * Robolectric tests for the Qur'an index screens: a tabbed host that picks its tab from a string
 * extra, a surah list and a juz list, each of which opens the reader at an ayah index. The helpers
 * start activities and build row views straight from the list adapters. The list tests first
 * import book 1 through SplashScreenTest.open, because without that import the surah list stays
 * empty and shows a toast. A tap is checked through the intent it starts and through the list
 * activity finishing.
 */
package com.calnonix.android.almishbah;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.calnonix.android.almishbah.util.SurahUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTabHost;
import org.robolectric.shadows.ShadowToast;

/** SurahJuzActivity and its two tabs, SurahActivity and JuzActivity. */
@RunWith(RobolectricTestRunner.class)
public class QuranListsTest {

	/**
	 * The "juz" extra holds a string. The test shows that "surah" selects tab 0 and "juz" selects
	 * tab 1.
	 */
	private static TabHost surahJuz(String juz) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SurahJuzActivity.class)
				.putExtra("com.calnonix.android.almishbah.juz", juz);
		return Robolectric.buildActivity(SurahJuzActivity.class, intent).setup().get().getTabHost();
	}

	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	private static View row(ListView list, int position) {
		// Passing a null convertView makes the adapter inflate a new row on each call, so the row
		// is not one of the list's children. Its click handler still runs when performClick is
		// called.
		return list.getAdapter().getView(position, null, list);
	}

	private static void assertOpensTheReaderAt(int index, Intent intent) {
		assertEquals(AlQuranActivity.class.getName(), intent.getComponent().getClassName());
		// Because the default of getIntExtra is 0, a missing extra would still pass when index is
		// 0.
		assertEquals(index, intent.getIntExtra(AlQuranActivityTest.MOVETO, 0));
	}

	@Test
	public void surahJuzOpensOnTheTabItsCallerNames() {
		TabHost tabs = surahJuz("surah");
		assertEquals(0, tabs.getCurrentTab());
		ShadowTabHost host = shadowOf(tabs);
		// Each pair is a tab's tag, which is also its indicator text, followed by the activity
		// class that the tab hosts.
		String[][] expected = { { "Surah", SurahActivity.class.getName() }, { "Juz", JuzActivity.class.getName() } };
		for (String[] tab : expected) {
			ShadowTabHost.ShadowTabSpec spec = shadowOf(host.getSpecByTag(tab[0]));
			assertEquals(tab[0], text(spec.getIndicatorAsView(), R.id.tabtext));
			assertEquals(tab[1], spec.getContentAsIntent().getComponent().getClassName());
		}

		assertEquals(1, surahJuz("juz").getCurrentTab());
	}

	@Test
	public void surahListShowsEverySurahAndOpensTheReaderAtItsFirstAyah() {
		// Nothing has been imported in this test yet, so the surah list shows the toast and has
		// zero rows.
		SurahActivity empty = Robolectric.buildActivity(SurahActivity.class).setup().get();
		assertEquals("Daftar Isi Tidak Tersedia, Pastikan Anda Telah Membuka Al-Qur'an Terlebih dahulu",
				ShadowToast.getTextOfLatestToast());
		assertEquals(0, empty.getListAdapter().getCount());

		SplashScreenTest.open(1, "Al-Qur'an Al-Karim");
		SurahActivity surahs = Robolectric.buildActivity(SurahActivity.class).setup().get();
		ListView list = surahs.getListView();
		assertEquals(114, list.getCount());
		assertEquals("1. Al-Fatihah", text(row(list, 0), R.id.text_surahlatin));
		// Rows are zero-based, so position 35 holds surah 36.
		View yasin = row(list, 35);
		assertEquals("36. Yasin", text(yasin, R.id.text_surahlatin));
		assertEquals("\uFEF3\uFEB2", text(yasin, R.id.text_suraharab));

		yasin.performClick();
		// The expected index comes from SurahUtils rather than a fixed number, so the test follows
		// whatever mapping the reader uses.
		assertOpensTheReaderAt(SurahUtils.parseToIndexAyat(36, 1), shadowOf(surahs).getNextStartedActivity());
		assertTrue(surahs.isFinishing());
	}

	@Test
	public void juzListShowsTheThirtyJuzAndOpensTheReaderWhereEachStarts() {
		SplashScreenTest.open(1, "Al-Qur'an Al-Karim");
		JuzActivity juz = Robolectric.buildActivity(JuzActivity.class).setup().get();
		ListView list = juz.getListView();
		assertEquals(30, list.getCount());
		assertEquals("Juz 1", text(row(list, 0), R.id.text_juz));
		assertEquals("Al-Fatihah Ayat 1", text(row(list, 0), R.id.text_suratayat));
		// Position 22 is Juz 23, and its row names where it starts: Yasin, ayah 28.
		View juz23 = row(list, 22);
		assertEquals("Juz 23", text(juz23, R.id.text_juz));
		assertEquals("Yasin Ayat 28", text(juz23, R.id.text_suratayat));

		juz23.performClick();
		assertOpensTheReaderAt(SurahUtils.parseToIndexAyat(36, 28), shadowOf(juz).getNextStartedActivity());
		assertTrue(juz.isFinishing());
	}
}
