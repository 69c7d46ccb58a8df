/*
 * Robolectric tests of the popup that opens from a narrator link in the reader's translation, and
 * of the three screens its items start. Before each test the reader is opened through the splash
 * import of book 2 and moved to hadith 2. The helper `tapLinkThen` clicks one link span, checks
 * and taps a popup row, and returns the intent the reader started. Each test then builds the
 * started activity from that intent and checks what it shows.
 */
package com.calnonix.android.almishbah;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.text.Spanned;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.calnonix.android.almishbah.view.TerjemahHaditsTextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The narrator links of the reader's translation and their popup. */
@RunWith(RobolectricTestRunner.class)
public class FlingViewTest {

	/**
	 * Rebuilt before every test by `openHadith2`, so tests share no reader state beyond what the
	 * import stored.
	 */
	private HadithActivity reader;

	@Before
	public void openHadith2() {
		// The splash activity returned by `SplashScreenTest.open` has queued the intent for the
		// reader, and taking it here gives the reader the same extras the app would.
		Intent opening = shadowOf(SplashScreenTest.open(2, "Shahih Bukhari")).getNextStartedActivity();
		reader = Robolectric.buildActivity(HadithActivity.class, opening).setup().get();
		// The top-right button steps forward one hadith, so every test starts on hadith 2 rather
		// than on the first one the book opens at.
		reader.findViewById(R.id.HadithTopRightButton).performClick();
	}

	/** Taps the n-th narrator link of the translation as a tap on its span does, then a popup item. */
	private Intent tapLinkThen(int n, String item) {
		TerjemahHaditsTextView text = (TerjemahHaditsTextView) reader.findViewById(R.id.text_translation);
		Spanned s = (Spanned) text.getText();
		// `n` is 1-based, so for `n` = 3 the span at index 2 is clicked, in the order `getSpans`
		// returns them.
		s.getSpans(0, s.length(), TerjemahHaditsTextView.InternalRowiSpan.class)[n - 1].onClick(text);
		// Every link must offer exactly these three items, in this order.
		assertEquals(Arrays.asList("Perawi", "Sanad", "Daftar Isi"), Popups.titles());
		Popups.click(item);
		// Choosing an item must also dismiss the popup.
		assertFalse(Popups.latest().isShowing());
		// Consumes the reader's next started intent, so a second call in the same test would not
		// see this one again.
		return shadowOf(reader).getNextStartedActivity();
	}

	/**
	 * Reads the shown text of a `TextView` in the given activity; a view of another type fails the
	 * cast.
	 */
	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void narratorItemShowsThatNarratorsProfile() {
		Intent intent = tapLinkThen(3, "Perawi");
		assertEquals(InfoPerawiActivity.class.getName(), intent.getComponent().getClassName());
		// The intent is written to a `Parcel` and read back, so the profile only gets extras that
		// survive parceling, as they would across processes.
		Parcel p = Parcel.obtain();
		intent.writeToParcel(p, 0);
		// Rewinds the parcel before reading; without it `createFromParcel` would start reading at
		// the end of the written data.
		p.setDataPosition(0);
		InfoPerawiActivity info = Robolectric.buildActivity(InfoPerawiActivity.class,
				Intent.CREATOR.createFromParcel(p)).setup().get();

		assertEquals("Muhammad bin Muslim bin 'Ubaidullah bin 'Abdullah bin Syihab", text(info, R.id.namaRawi));
		assertEquals("Tabi'in kalangan biasa", text(info, R.id.kalangan));
		assertEquals("Abu Bakar", text(info, R.id.kuniyah));
		assertEquals("Az Zuhri", text(info, R.id.laqob));
		assertEquals("Madinah", text(info, R.id.negerihidup));
		assertEquals("Syam", text(info, R.id.negeriwafat));
		assertEquals("124 H", text(info, R.id.tahunwafat));
		// `counts` and `expected` are parallel arrays: the count view at index i must show
		// `expected[i]` followed by " hadits", for example index 4 shows "2 hadits".
		int[] counts = { R.id.jumlahhaditsBukhari, R.id.jumlahhaditsMuslim, R.id.jumlahhaditsAbudaud,
				R.id.jumlahhaditsTirmidzi, R.id.jumlahhaditsNasai, R.id.jumlahhaditsIbnuMajah,
				R.id.jumlahhaditsAhmad, R.id.jumlahhaditsMalik, R.id.jumlahhaditsDarimi };
		String[] expected = { "1", "1", "0", "0", "2", "1", "1", "2", "1" };
		for (int i = 0; i < counts.length; i++) {
			assertEquals(expected[i] + " hadits", text(info, counts[i]));
		}

		// The search key from the profile must start `SearchActivity`.
		info.onSearchRequested();
		assertEquals(SearchActivity.class.getName(),
				shadowOf(info).getNextStartedActivity().getComponent().getClassName());
	}

	/**
	 * Collects the narrator name of each row of a chain in child order, reading only the
	 * `text_nama_rawi` view of each row.
	 */
	private static List<String> names(ViewGroup chain) {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < chain.getChildCount(); i++) {
			names.add(((TextView) chain.getChildAt(i).findViewById(R.id.text_nama_rawi)).getText().toString());
		}
		return names;
	}

	@Test
	public void sanadItemShowsOneTabPerChainWithTappableNames() {
		Intent intent = tapLinkThen(1, "Sanad");
		assertEquals(SanadHostActivity.class.getName(), intent.getComponent().getClassName());
		SanadHostActivity sanad = Robolectric.buildActivity(SanadHostActivity.class, intent).setup().get();
		// Robolectric's TabHost holds the tab headers as its children.
		TabHost tabs = sanad.getTabHost();
		// Two tab headers mean the hadith has two chains; the second header is titled "Sanad 2".
		assertEquals(2, tabs.getChildCount());
		assertEquals("Sanad 2", ((TextView) tabs.getChildAt(1).findViewById(R.id.tabtext)).getText().toString());

		// `setCurrentTab` picks the chain whose rows `linsanad` then holds; the two chains differ
		// only in their first narrator.
		tabs.setCurrentTab(1);
		ViewGroup chain = (ViewGroup) tabs.getCurrentView().findViewById(R.id.linsanad);
		assertEquals(Arrays.asList("Abu Bakar bin Abi Syaibah", "Sufyan bin 'Uyainah", "Muhammad bin Muslim"), names(chain));
		tabs.setCurrentTab(0);
		chain = (ViewGroup) tabs.getCurrentView().findViewById(R.id.linsanad);
		assertEquals(Arrays.asList("Qutaibah bin Sa'id", "Sufyan bin 'Uyainah", "Muhammad bin Muslim"), names(chain));

		// Tapping the name in the second row of chain 1 must open that narrator's profile, which
		// differs from the one the link opened.
		chain.getChildAt(1).findViewById(R.id.text_nama_rawi).performClick();
		Intent profile = shadowOf(sanad).getNextStartedActivity();
		assertEquals(InfoPerawiActivity.class.getName(), profile.getComponent().getClassName());
		InfoPerawiActivity info = Robolectric.buildActivity(InfoPerawiActivity.class, profile).setup().get();
		assertEquals("Sufyan bin 'Uyainah bin Abi 'Imran Al Hilali", text(info, R.id.namaRawi));
		assertEquals("Makkah", text(info, R.id.negeriwafat));
	}

	@Test
	public void tocItemOpensTheBooksIndex() {
		// The second link's "Daftar Isi" item opens the index of the book being read, passed as
		// book number 2, and that index lists 3 entries.
		Intent intent = tapLinkThen(2, "Daftar Isi");
		assertEquals(HadithKitabIndexActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(2, intent.getIntExtra("com.calnonix.android.almishbah.kitab", 0));
		HadithKitabIndexActivity index = Robolectric.buildActivity(HadithKitabIndexActivity.class, intent).setup().get();
		assertEquals(3, index.getListAdapter().getCount());
	}
}
