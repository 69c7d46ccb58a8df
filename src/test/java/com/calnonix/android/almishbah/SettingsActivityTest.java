/*
 * Tests the settings screen by driving its preference list the way a finger would. click finds a
 * preference's row by key in the list adapter and performs an item click. choose then clicks an
 * entry in the dialog that opens. The main looper is idled around each step so that work posted to
 * the main thread has run before anything is read. The tests check the stored share choice, the
 * toast shown for each choice, the OK result, and the preview row of a text-size preference.
 */
package com.calnonix.android.almishbah;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.widget.ListView;
import android.widget.TextView;

import com.calnonix.android.almishbah.view.PreviewTextPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

	/** Taps the row of the preference with this key, as a finger on the settings list does. */
	static void click(SettingsActivity settings, String key) {
		shadowOf(Looper.getMainLooper()).idle();
		ListView list = settings.getListView();
		// Rows are matched by key, so a row with no key or a different key is passed over.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			Object item = list.getAdapter().getItem(i);
			if (item instanceof Preference && key.equals(((Preference) item).getKey())) {
				// No view is passed. Position and id are both the adapter index.
				list.performItemClick(null, i, i);
				shadowOf(Looper.getMainLooper()).idle();
				return;
			}
		}
		// Failing loudly here stops a typo in a key from turning the test into a silent no-op.
		throw new AssertionError("no preference " + key);
	}

	/** Opens the list preference with this key and picks the entry. */
	static void choose(SettingsActivity settings, String key, String entry) {
		click(settings, key);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		ListPreference pref = (ListPreference) settings.findPreference(key);
		// The given string is looked up among the preference's values, and its index is the dialog
		// row that gets clicked.
		shadowOf(dialog).clickOnItem(pref.findIndexOfValue(entry));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void shareChoiceIsStoredWithItsNotice() {
		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		choose(settings, "share", "Arab dan Terjemah");
		assertEquals("Share Arab dan Terjemah kadang terlampau panjang, jika terlampau panjang teks akan"
				+ " diposting sebagai album", ShadowToast.getTextOfLatestToast());
		// The second choice replaces the first, so the stored value is the one picked last.
		choose(settings, "share", "Teks Arab");
		assertEquals("Teks Arab kadang terlampau panjang, jika terlampau panjang teks akan share sebagai album",
				ShadowToast.getTextOfLatestToast());
		assertEquals("Teks Arab", PreferenceManager.getDefaultSharedPreferences(settings).getString("share", null));
		// The activity is expected to report RESULT_OK once a setting has changed.
		assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
	}

	@Test
	public void sizeListsShowAPreviewOfTheText() {
		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		ListView list = settings.getListView();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Only the first PreviewTextPreference row is checked, and the return ends the test
			// there.
			if (list.getAdapter().getItem(i) instanceof PreviewTextPreference) {
				TextView preview = (TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.text_size_preview);
				assertEquals("Contoh teks terjemah hadits", preview.getText().toString());
				return;
			}
		}
		throw new AssertionError("no preview");
	}
}
