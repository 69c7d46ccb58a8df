/*
 * Robolectric tests of the hadith reader for book 2 after the splash import has filled the
 * database. They check the shaped Arabic text and numbered translation, moving between hadiths by
 * buttons, flings and the seek bar, reopening at the last hadith read or at a requested one, and
 * bookmarks, notes, colours, text settings, orientation and brightness. They also check sharing,
 * the Facebook posts and the pages the popup menus start. `opening` is kept so `open` can rebuild
 * the reader with the same intent, and the tests read and write the database through
 * `AlMishbahApplication.mDb` directly.
 */
package com.calnonix.android.almishbah;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import com.calnonix.android.almishbah.data.adapter.HadithDbAdapter;
import com.calnonix.android.almishbah.data.model.Hadith;
import com.calnonix.android.almishbah.view.FlingView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class HadithActivityTest {

	/**
	 * Extra key holding a hadith number; when present the reader opens at that hadith instead of
	 * the stored position.
	 */
	private static final String MOVETO = "com.calnonix.android.almishbah.moveto";

	private Intent opening;
	/**
	 * Kept so a test can drive the current reader through pause, stop and destroy.
	 */
	private ActivityController<HadithActivity> controller;
	private HadithActivity reader;

	@Before
	public void importBukhari() {
		opening = shadowOf(SplashScreenTest.open(2, "Shahih Bukhari")).getNextStartedActivity();
		open(opening);
	}

	/**
	 * Replaces `controller` and `reader` with a new reader taken through `setup()`; the previous
	 * reader is not destroyed here.
	 */
	private void open(Intent intent) {
		controller = Robolectric.buildActivity(HadithActivity.class, intent).setup();
		reader = controller.get();
	}

	private HadithDbAdapter db() {
		return AlMishbahApplication.mDb;
	}

	private TextView view(int id) {
		return (TextView) reader.findViewById(id);
	}

	private String translation() {
		return view(R.id.text_translation).getText().toString();
	}

	/**
	 * Taps a toolbar button, then the popup row with the given title, and idles the main looper so
	 * work the item posts has run before the test asserts.
	 */
	private void menu(int button, String item) {
		reader.findViewById(button).performClick();
		Popups.click(item);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Consumes the next intent the current reader started, or returns null if there is none.
	 */
	private Intent started() {
		return shadowOf(reader).getNextStartedActivity();
	}

	/**
	 * Sends down, move and up events 10 ms apart along y = 100 through the midpoint. A
	 * right-to-left stroke such as 300 to 100 moves forward one hadith, and left-to-right moves
	 * back.
	 */
	private void fling(float fromX, float toX) {
		FlingView flingView = (FlingView) reader.findViewById(R.id.flingview);
		long t = SystemClock.uptimeMillis();
		flingView.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 100, 0));
		flingView.onTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 100, 0));
		flingView.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, toX, 100, 0));
	}

	@Test
	public void showsTheShapedHadithWithItsNumberAndNarratorLinks() {
		assertEquals("Shahih Bukhari", view(R.id.namakitab).getText().toString());
		String arabic = view(R.id.text_hadith).getText().toString();
		// Shaped Arabic uses the presentation forms in U+FE70 to U+FEFF, so the text must contain
		// some of them and none of the plain letters U+0621 to U+064A.
		assertTrue(arabic.chars().anyMatch(c -> c >= 0xFE70 && c <= 0xFEFF));
		assertFalse(arabic.chars().anyMatch(c -> c >= 0x0621 && c <= 0x064A));

		// The double spaces come from the narrator name being padded with a space on each side, as
		// the " Malik " span below shows.
		assertTrue(translation().startsWith("(1) Telah menceritakan kepada kami  Abdullah bin Yusuf  dari"));
		Spanned spanned = (Spanned) view(R.id.text_translation).getText();
		ClickableSpan[] links = spanned.getSpans(0, spanned.length(), ClickableSpan.class);
		// Each of the three narrator names in this hadith is a clickable span.
		assertEquals(3, links.length);
		assertEquals(" Malik ", spanned.subSequence(spanned.getSpanStart(links[1]), spanned.getSpanEnd(links[1])).toString());

		links[0].onClick(view(R.id.text_translation));
		assertEquals(Arrays.asList("Perawi", "Sanad", "Daftar Isi"), Popups.titles());
	}

	@Test
	public void buttonsAndFlingsMoveOneHadithAndStopAtTheEnds() {
		// On hadith 1 the back button leaves the reader on hadith 1.
		reader.findViewById(R.id.HadithTopLeftButton).performClick();
		assertTrue(translation().startsWith("(1) "));
		reader.findViewById(R.id.HadithTopRightButton).performClick();
		assertTrue(translation().startsWith("(2) "));
		fling(300, 100);
		assertTrue(translation().startsWith("(3) "));
		fling(100, 300);
		assertTrue(translation().startsWith("(2) "));
		// From hadith 2, five forward flings would reach 7, but the reader stops at hadith 5, the
		// last one imported.
		for (int i = 0; i < 5; i++) {
			fling(300, 100);
		}
		assertTrue(translation().startsWith("(5) "));
	}

	@Test
	public void menuKeyShowsTheBarWhoseSeekBarJumpsToAHadith() {
		View bar = reader.findViewById(R.id.menu_bar);
		assertEquals(View.GONE, bar.getVisibility());
		reader.findViewById(R.id.HadithTopRightButton).performClick();
		reader.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		assertEquals(View.VISIBLE, bar.getVisibility());
		SeekBar seek = (SeekBar) reader.findViewById(R.id.seekHadith);
		// The seek bar is zero-based, so hadith 2 shows as progress 1.
		assertEquals(1, seek.getProgress());

		// Progress 3 means hadith 4. The jump happens only when tracking stops, so the listener is
		// called by hand after `setProgress`.
		seek.setProgress(3);
		shadowOf(seek).getOnSeekBarChangeListener().onStopTrackingTouch(seek);
		assertEquals("4/50", view(R.id.textSeekbar).getText().toString());
		assertTrue(translation().startsWith("(4) "));

		// A second menu key press hides the bar again.
		reader.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		assertEquals(View.GONE, bar.getVisibility());
	}

	@Test
	public void opensAtTheLastHadithReadOrAtMoveto() {
		reader.findViewById(R.id.HadithTopRightButton).performClick();
		reader.findViewById(R.id.HadithTopRightButton).performClick();
		// Leaving the reader on hadith 3 stores 2, one less than the shown number, and reopening
		// with the same intent shows hadith 3 again.
		controller.pause().stop().destroy();
		assertEquals(2, db().getLastHadits(2));

		open(opening);
		assertTrue(translation().startsWith("(3) "));

		// `MOVETO` 5 overrides the stored position.
		Intent fromBookmark = new Intent(opening).putExtra(MOVETO, 5);
		open(fromBookmark);
		assertTrue(translation().startsWith("(5) "));
	}

	@Test
	public void addBookmarkStoresTheHadithNumber() {
		reader.findViewById(R.id.HadithTopRightButton).performClick();
		// The bookmark is added while hadith 2 is shown.
		menu(R.id.btn_goto, "Tambah Bookmark");
		assertEquals("Hadits telah di bookmarks", ShadowToast.getTextOfLatestToast());
		Cursor c = db().getBookmark(2);
		assertTrue(c.moveToFirst());
		// Column 2 of the bookmark row holds the hadith number, 2 here.
		assertEquals(2, c.getInt(2));
		c.close();
		assertFalse(Popups.latest().isShowing());
	}

	@Test
	public void notePanelShowsTheStoredNoteAndSavesOnlyANonBlankOne() {
		// A note for hadith 1 of book 2 is stored before the panel first opens, so opening it must
		// load this text.
		db().insertNote(2, 1, "catatan lama");
		View handle = reader.findViewById(R.id.panelHandle);
		TextView note = view(R.id.panelNote);
		handle.performClick();
		assertEquals(View.VISIBLE, note.getVisibility());
		// The handle's top compound drawable must have non-empty bounds.
		assertFalse(((TextView) handle).getCompoundDrawables()[1].getBounds().isEmpty());
		assertEquals("catatan lama", note.getText().toString());
		note.setText("catatan baru");
		// Closing the panel saves the edited text for the shown hadith.
		handle.performClick();
		assertEquals(View.GONE, note.getVisibility());
		assertEquals("catatan baru", db().getNote(2, 1));

		reader.findViewById(R.id.HadithTopRightButton).performClick();
		handle.performClick();
		// Hadith 2 has no note, so the panel opens empty rather than keeping hadith 1's text.
		assertEquals("", note.getText().toString());
		note.setText("   ");
		handle.performClick();
		// Text of only spaces is not saved, so the stored note stays empty.
		assertEquals("", db().getNote(2, 2));
	}

	@Test
	public void dayNightButtonTogglesTheColours() {
		View flingView = reader.findViewById(R.id.flingview);
		// The first press switches to green text on a black background; the second restores black
		// text on the `kitabkuning` colour.
		reader.findViewById(R.id.btn_daynight).performClick();
		assertEquals(0xFF00FF00, view(R.id.text_hadith).getCurrentTextColor());
		assertEquals(0xFF000000, ((ColorDrawable) flingView.getBackground()).getColor());
		reader.findViewById(R.id.btn_daynight).performClick();
		assertEquals(0xFF000000, view(R.id.text_translation).getCurrentTextColor());
		assertEquals(reader.getColor(R.color.kitabkuning), ((ColorDrawable) flingView.getBackground()).getColor());
	}

	@Test
	@Config(qualifiers = "xhdpi")
	public void textSettingsChangeTheReaderOnReturn() {
		// At density 2 each size in dp is twice as many pixels.
		assertEquals(32f, view(R.id.text_hadith).getTextSize(), 0f);
		menu(R.id.btn_settings, "Pengaturan Teks");
		Intent intent = started();
		assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());

		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
		// The settings change only the stored preferences; the open reader keeps its text until
		// the result arrives.
		SettingsActivityTest.choose(settings, "arabic_font_size", "Larger");
		SettingsActivityTest.choose(settings, "translation_font_size", "Small");
		SettingsActivityTest.click(settings, "display_translation");
		assertEquals(View.VISIBLE, view(R.id.text_translation).getVisibility());

		// Delivering the settings result makes the reader apply them: 50 px is 25 dp and 20 px is
		// 10 dp at density 2, and the translation is hidden.
		shadowOf(reader).receiveResult(intent, shadowOf(settings).getResultCode(), null);
		assertEquals(50f, view(R.id.text_hadith).getTextSize(), 0f);
		assertEquals(20f, view(R.id.text_translation).getTextSize(), 0f);
		assertEquals(View.GONE, view(R.id.text_translation).getVisibility());
	}

	@Test
	public void orientationDialogSetsAndStoresTheOrientation() {
		menu(R.id.btn_settings, "Orientasi");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Item 2 of the orientation list is landscape; it is applied at once and stored under
		// "orientation" as "Landscape".
		shadowOf(dialog).clickOnItem(2);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, reader.getRequestedOrientation());
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(reader);
		assertEquals("Landscape", prefs.getString("orientation", null));
		assertFalse(dialog.isShowing());

		// A newly built reader reads the stored value and requests landscape again.
		open(opening);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, reader.getRequestedOrientation());
	}

	@Test
	public void brightnessDialogSetsTheWindowBrightnessOrHandsItToTheSystem() {
		menu(R.id.btn_settings, "Kecerahan");
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		SeekBar seek = (SeekBar) dialog.findViewById(R.id.seekBrigtness);
		// Progress 75 sets the window brightness to 0.75, while the later progress of 20 leaves it
		// at 0.75.
		seek.setProgress(75);
		assertEquals(0.75f, reader.getWindow().getAttributes().screenBrightness, 0f);
		seek.setProgress(20);
		assertEquals(0.75f, reader.getWindow().getAttributes().screenBrightness, 0f);

		((CheckBox) dialog.findViewById(R.id.cxbBrightness)).setChecked(true);
		// Checking the box sets brightness to -1, `BRIGHTNESS_OVERRIDE_NONE`, which hands
		// brightness back to the system, and disables the seek bar.
		assertEquals(-1f, reader.getWindow().getAttributes().screenBrightness, 0f);
		assertFalse(seek.isEnabled());

		dialog.findViewById(R.id.btnBrighnessOK).performClick();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void shareOpensAChooserWithTheHadithText() {
		menu(R.id.btn_more, "Bagikan");
		Intent chooser = started();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps an `ACTION_SEND` whose text is the Arabic, a newline, then the
		// translation, with the book name as subject.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(view(R.id.text_hadith).getText() + "\n" + translation(),
				send.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals("Shahih Bukhari", send.getCharSequenceExtra(Intent.EXTRA_SUBJECT).toString());
	}

	/**
	 * Returns the last message logged under the "Facebook" tag; it throws if nothing was logged
	 * under that tag.
	 */
	private String facebookLog() {
		return ShadowLog.getLogsForTag("Facebook").get(ShadowLog.getLogsForTag("Facebook").size() - 1).msg;
	}

	@Test
	public void facebookSignsInAndPostsTheHadithWithTheBookName() {
		menu(R.id.btn_more, "Facebook");
		// With default settings the post is the Arabic, a newline, the trimmed translation and the
		// book name in braces.
		String message = view(R.id.text_hadith).getText() + "\n" + translation().trim() + "{Shahih Bukhari}";
		assertEquals("dialog stream.publish: " + message, facebookLog());
		assertEquals("Message posted to your facebook wall!", ShadowToast.getTextOfLatestToast());
		// Signing in stores an access token in the "facebook-credentials" preferences, and the
		// reader finishes afterwards.
		assertTrue(reader.getSharedPreferences("facebook-credentials", 0).getString("access_token", null) != null);
		assertTrue(reader.isFinishing());
	}

	@Test
	public void facebookDropsTheBookNameOrPostsAPhotoPastFourHundredTwenty() {
		// "Teks Terjemah" shares only the translation. Hadith 6 (410 characters) and hadith 7 (500
		// characters) are added so the two posts differ in length.
		PreferenceManager.getDefaultSharedPreferences(reader).edit().putString("share", "Teks Terjemah").commit();
		db().insertHadith(2, new Hadith(6, "نص", "a".repeat(410)));
		db().insertHadith(2, new Hadith(7, "نص", "b".repeat(500)));

		open(new Intent(opening).putExtra(MOVETO, 6));
		menu(R.id.btn_more, "Facebook");
		// The 414-character text of hadith 6 goes through the dialog without the book name.
		assertEquals("dialog stream.publish: (6) " + "a".repeat(410), facebookLog());

		open(new Intent(opening).putExtra(MOVETO, 7));
		menu(R.id.btn_more, "Facebook");
		// The photo request completes on the main looper, so it is idled again before its toast
		// and log are read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Status Telah di Update", ShadowToast.getTextOfLatestToast());
		// The 504-character text of hadith 7 is posted as a photo request, with the book name
		// appended.
		assertEquals("request POST me/photos: (7) " + "b".repeat(500) + "{Shahih Bukhari}", facebookLog());
	}

	@Test
	public void helpOpensTheVideo() {
		menu(R.id.btn_more, "Bantuan");
		Intent intent = started();
		// Help starts an `ACTION_VIEW` for the video address rather than an activity of the app.
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://www.youtube.com/watch?v=JHVxLMgVYX4", intent.getDataString());
	}

	@Test
	public void popupsOpenTheContentsListsAndSearch() {
		menu(R.id.btn_goto, "Daftar Isi");
		Intent intent = started();
		assertEquals(HadithKitabIndexActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(2, intent.getIntExtra("com.calnonix.android.almishbah.kitab", 0));

		menu(R.id.btn_more, "Cari");
		assertEquals(SearchActivity.class.getName(), started().getComponent().getClassName());

		menu(R.id.btn_goto, "Catatan");
		intent = started();
		assertEquals(BookmarksNotesActivity.class.getName(), intent.getComponent().getClassName());
		// Notes and bookmarks share `BookmarksNotesActivity`; the "bookmark" extra picks the list,
		// "note" or "bookmark".
		assertEquals("note", intent.getStringExtra("com.calnonix.android.almishbah.bookmark"));

		menu(R.id.btn_goto, "Bookmark");
		assertEquals("bookmark", started().getStringExtra("com.calnonix.android.almishbah.bookmark"));
		// Opening the bookmark list also finishes the reader.
		assertTrue(reader.isFinishing());
	}
}
