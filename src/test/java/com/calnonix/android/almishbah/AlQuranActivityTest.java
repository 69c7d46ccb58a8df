/*
 * Drives AlQuranActivity end to end under Robolectric, all against the one shared
 * AlMishbahApplication.mDb. The splash screen fills the store and starts the reader; later readers
 * are built from intents whose moveto extra is a SurahUtils ayah index. Helpers build a fully
 * set-up activity, read a TextView by id and replay a horizontal swipe as touch events. The tests
 * cover the data the import leaves, where the reader opens, the place stored when it is destroyed,
 * flings at both ends of the book, and bookmarks and notes made from the long-press menu and
 * opened again from their lists.
 */
package com.calnonix.android.almishbah;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calnonix.android.almishbah.data.adapter.HadithDbAdapter;
import com.calnonix.android.almishbah.util.SurahUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AlQuranActivityTest {

	/**
	 * The extra AlQuranActivity reads; the tests below also check that BookmarksActivity and
	 * NoteActivity write their ayah index under this key.
	 */
	static final String MOVETO = "com.calnonix.android.almishbah.moveto";
	private static final int QURAN = HadithDbAdapter.AL_QURAN;

	/**
	 * The same adapter the activity reaches through getDb, so rows inserted here are seen by the
	 * reader, and the place it stores on destroy can be read back here.
	 */
	private final HadithDbAdapter db = AlMishbahApplication.mDb;

	/**
	 * setup takes the activity through create, start and resume and makes it visible, so the list
	 * has laid out rows before any assertion.
	 */
	private static ActivityController<AlQuranActivity> reader(Intent intent) {
		return Robolectric.buildActivity(AlQuranActivity.class, intent).setup();
	}

	private static ActivityController<AlQuranActivity> reader(int moveto) {
		return reader(new Intent(RuntimeEnvironment.getApplication(), AlQuranActivity.class).putExtra(MOVETO, moveto));
	}

	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	private static ListView ayat(AlQuranActivity quran) {
		return (ListView) quran.findViewById(android.R.id.list);
	}

	/**
	 * Down, move and up events 10 ms apart along y = 200. With fromX above toX the swipe goes
	 * leftward, which the tests show turns to the next surah; with fromX below toX it turns to the
	 * one before.
	 */
	private static void fling(View view, float fromX, float toX) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 200, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 200, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, toX, 200, 0));
		// Runs whatever the touch handling queued on the main thread before the caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void firstOpenImportsTheQuranAndLaterOpensGoStraightToTheReader() {
		SplashScreen splash = SplashScreenTest.open(1, "Al-Qur'an Al-Karim");
		assertEquals("Parsing Al-Qur'an", text(splash.getWindow().getDecorView(), R.id.textInfoprogress));
		assertEquals(100, ((ProgressBar) splash.findViewById(R.id.progressbarhadith)).getProgress());
		// The Qur'an row count after the first import; the second open checks that it stays the
		// same.
		assertEquals(42, db.getNumberOfHadith(QURAN));
		Cursor surahs = db.getSurah();
		assertEquals(114, surahs.getCount());
		assertEquals("Ali 'Imran", db.getNamaSurahLatin(3));
		// Each translation is paired with its own ayah: 3:3 is the one naming the Injil.
		Cursor ali = db.getAyah(3);
		// Position 2 is the third row; columns 1 and 3 are the ayah number and the translation, as
		// in AlQuranActivity's column constants.
		ali.moveToPosition(2);
		assertEquals(3, ali.getInt(1));
		assertTrue(ali.getString(3).contains("Injil"));

		Intent intent = shadowOf(splash).getNextStartedActivity();
		assertEquals(AlQuranActivity.class.getName(), intent.getComponent().getClassName());
		assertTrue(splash.isFinishing());
		// Nothing read yet: the first ayah.
		AlQuranActivity quran = reader(intent).get();
		assertEquals("Al-Fatihah", text(quran.getWindow().getDecorView(), R.id.text_surahlatin));
		assertEquals(0, ayat(quran).getSelectedItemPosition());

		// Surah 36, ayah 4 becomes the stored place, so the next reader opened without a target
		// lands there.
		db.insertLastHadits(QURAN, SurahUtils.parseToIndexAyat(36, 4));
		splash = SplashScreenTest.open(1, "Al-Qur'an Al-Karim");
		// An empty progress text shows this second open did no import.
		assertEquals("", text(splash.getWindow().getDecorView(), R.id.textInfoprogress));
		assertEquals(42, db.getNumberOfHadith(QURAN));
		quran = reader(shadowOf(splash).getNextStartedActivity()).get();
		assertEquals("Yasin", text(quran.getWindow().getDecorView(), R.id.text_surahlatin));
		// Rows start at ayah 1, so ayah 4 sits at row 3.
		assertEquals(3, ayat(quran).getSelectedItemPosition());
	}

	@Test
	public void readerShowsTheSurahAtTheAyahFlingsAndKeepsThePlace() {
		SplashScreenTest.open(1, "Al-Qur'an Al-Karim");
		// Al-Fatihah ayah 6 is row 5 of its 7 rows.
		ActivityController<AlQuranActivity> controller = reader(SurahUtils.parseToIndexAyat(1, 6));
		AlQuranActivity quran = controller.get();
		View screen = quran.getWindow().getDecorView();
		ListView list = ayat(quran);
		assertEquals("Al-Fatihah", text(screen, R.id.text_surahlatin));
		assertEquals(7, list.getCount());
		assertEquals(5, list.getSelectedItemPosition());
		// getChildAt counts only laid-out rows, so row 5 must be in view and its child index is
		// taken relative to the first visible row.
		assertTrue(list.getFirstVisiblePosition() <= 5 && 5 <= list.getLastVisiblePosition());
		View row = list.getChildAt(5 - list.getFirstVisiblePosition());
		// The adapter appends the ayah number in brackets after the shaped Arabic text.
		assertEquals("\uFE8D\uFEEB\uFEAA\uFEE7\uFE8E \uFE8D\uFEDF\uFEBC\uFEAE\uFE8D\uFEC1 \uFE8D\uFEDF\uFEE4\uFEB4\uFE98\uFED8\uFEF4\uFEE2 (6)",
				text(row, R.id.text_ayat));
		assertEquals("Bimbinglah kami menempuh jalan yang lurus.", text(row, R.id.text_terjemah));

		// Leaving keeps the first ayah in view.
		int first = list.getFirstVisiblePosition();
		// destroy runs onDestroy, which stores the first visible row; in Al-Fatihah row i holds
		// ayah i + 1.
		controller.pause().stop().destroy();
		assertEquals(SurahUtils.parseToIndexAyat(1, first + 1), db.getLastHadits(QURAN));

		quran = reader(SurahUtils.parseToIndexAyat(2, 3)).get();
		screen = quran.getWindow().getDecorView();
		View flingView = quran.findViewById(R.id.flingview);
		// A leftward swipe takes surah 2 to surah 3.
		fling(flingView, 300, 50);
		assertEquals("Ali 'Imran", text(screen, R.id.text_surahlatin));
		assertEquals(5, ayat(quran).getCount());
		// Two swipes the other way go from 3 back to 2 and then to 1.
		fling(flingView, 50, 300);
		fling(flingView, 50, 300);
		assertEquals("Al-Fatihah", text(screen, R.id.text_surahlatin));
		// No surah before the first or after the last.
		fling(flingView, 50, 300);
		assertEquals("Al-Fatihah", text(screen, R.id.text_surahlatin));
		// 6236 is the last ayah index, so the reader opens on surah 114, and the leftward swipe
		// after it leaves that surah in place.
		quran = reader(6236).get();
		screen = quran.getWindow().getDecorView();
		assertEquals("\uFE8D\uFEDF\uFEE8\uFE8E\uFEB1", text(screen, R.id.text_suraharab));
		fling(quran.findViewById(R.id.flingview), 300, 50);
		assertEquals("An-Nas", text(screen, R.id.text_surahlatin));
	}

	@Test
	public void bookmarkAndNoteFromTheAyahMenuShowInTheirListsAndOpenTheReader() {
		SplashScreenTest.open(1, "Al-Qur'an Al-Karim");
		// Ali 'Imran ayah 2, which is row 1 in the list.
		int index = SurahUtils.parseToIndexAyat(3, 2);
		AlQuranActivity quran = reader(index).get();
		ListView list = ayat(quran);
		View row = list.getChildAt(1 - list.getFirstVisiblePosition());
		// The long-press listener is called directly with position 1, so the menu is keyed by the
		// index computed from that row.
		list.getOnItemLongClickListener().onItemLongClick(list, row, 1, 1);
		Popups.click("Tambah Bookmark");
		assertEquals("Hadits telah di bookmarks", ShadowToast.getTextOfLatestToast());

		list.getOnItemLongClickListener().onItemLongClick(list, row, 1, 1);
		Popups.click("Catatan");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText("Tauhid");
		// OK saves the note only when it is not blank.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Tauhid", db.getNote(QURAN, index));

		// The dialog shows the note kept; a blank one is not saved over it.
		list.getOnItemLongClickListener().onItemLongClick(list, row, 1, 1);
		Popups.click("Catatan");
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		EditText edit = (EditText) shadowOf(dialog).getView();
		assertEquals("Tauhid", edit.getText().toString());
		edit.setText("  ");
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Tauhid", db.getNote(QURAN, index));

		// The Qur'an bookmark is grouped under "Al-Qur'an" and titled with the surah's Latin name
		// and ayah number.
		BookmarksActivity bookmarks = Robolectric.buildActivity(BookmarksActivity.class).setup().get();
		View item = bookmarks.getListAdapter().getView(0, null, bookmarks.getListView());
		assertEquals("Al-Qur'an", text(item, R.id.separator));
		assertEquals("Ali 'Imran Ayat 2", text(item, R.id.bookmark_title));
		item.findViewById(R.id.bookmark_title).performClick();
		Intent intent = shadowOf(bookmarks).getNextStartedActivity();
		assertEquals(AlQuranActivity.class.getName(), intent.getComponent().getClassName());
		// Tapping the title starts the reader with the very index the bookmark was stored under.
		assertEquals(index, intent.getIntExtra(MOVETO, 0));

		NoteActivity notes = Robolectric.buildActivity(NoteActivity.class).setup().get();
		item = notes.getListAdapter().getView(0, null, notes.getListView());
		assertEquals("Ali 'Imran Ayat 2", text(item, R.id.note_title));
		assertEquals("Tauhid", text(item, R.id.note_quote));
		item.findViewById(R.id.note_quote).performClick();
		intent = shadowOf(notes).getNextStartedActivity();
		assertEquals(AlQuranActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(index, intent.getIntExtra(MOVETO, 0));

		// The intent from the notes list opens the reader on Ali 'Imran, with row 1 selected.
		quran = reader(intent).get();
		assertEquals("Ali 'Imran", text(quran.getWindow().getDecorView(), R.id.text_surahlatin));
		assertEquals(1, ayat(quran).getSelectedItemPosition());
	}
}
