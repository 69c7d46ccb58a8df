/*
 * Tests the splash screen, which imports a book into the database on its first open and then
 * starts the reader. open is the shared helper that the other test classes use to get a book
 * imported. It makes AsyncTasks run inline, builds the splash with the book's number and name, and
 * idles the main looper. The tests check the database contents and the progress state after the
 * first import, the reader intent, and that a second open skips the import.
 */
package com.calnonix.android.almishbah;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calnonix.android.almishbah.data.adapter.HadithDbAdapter;
import com.calnonix.android.almishbah.data.model.Hadith;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

	/**
	 * Opens a book as the shelf does: the splash screen with the book's number and name. AsyncTasks
	 * (the import, and later the reader's photo upload) then run at once, so this returns after the
	 * import and the start of the reader.
	 */
	static SplashScreen open(int kitab, String nama) {
		// Running each AsyncTask's work on the calling thread makes the import synchronous. Its
		// results are still posted to the main looper, hence the idle below.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SplashScreen.class);
		intent.putExtra("com.calnonix.android.almishbah.nomorkitab", kitab);
		intent.putExtra("com.calnonix.android.almishbah.namakitab", nama);
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, intent).setup().get();
		// Idling runs the posted progress updates, the completion and the start of the reader
		// before the splash is returned.
		shadowOf(Looper.getMainLooper()).idle();
		return splash;
	}

	/**
	 * The cursor is closed as soon as its row count has been read.
	 */
	private static int count(Cursor c) {
		int n = c.getCount();
		c.close();
		return n;
	}

	@Test
	public void firstOpenImportsTheBookThenOpensTheReader() {
		SplashScreen splash = open(2, "Shahih Bukhari");
		// mDb is a static database handle held by the application, shared by every screen and
		// every test helper.
		HadithDbAdapter db = AlMishbahApplication.mDb;

		// These counts are fixed by the book 2 data that the import reads.
		assertEquals(5, db.getNumberOfHadith(2));
		assertEquals(2, count(db.getSanad(2, 2)));
		assertEquals(3, count(db.getPerawi(2, 1)));
		assertEquals(3, count(db.getKitab(2)));
		assertEquals(2, count(db.getBab(2, 1)));
		assertEquals(15, db.getNumberOfDaftarRawi());
		Hadith third = db.getHadits(2, 3);
		assertEquals(3, third.getNumber());
		assertTrue(third.getTranslation().contains("pedagang"));
		// A progress of 100 and the "Finalizing" label show that the import ran to its last stage.
		assertEquals(100, ((ProgressBar) splash.findViewById(R.id.progressbarhadith)).getProgress());
		assertEquals("Finalizing", ((TextView) splash.findViewById(R.id.textInfoprogress)).getText().toString());

		Intent reader = shadowOf(splash).getNextStartedActivity();
		assertEquals(HadithActivity.class.getName(), reader.getComponent().getClassName());
		assertEquals(2, reader.getIntExtra("com.calnonix.android.almishbah.nomorkitab", 0));
		assertEquals("Shahih Bukhari", reader.getStringExtra("com.calnonix.android.almishbah.namakitab"));
		assertTrue(splash.isFinishing());
	}

	@Test
	public void laterOpenGoesStraightToTheReader() {
		open(2, "Shahih Bukhari");
		// The second open finds the book already imported, so the progress bar is never moved from
		// 0.
		SplashScreen splash = open(2, "Shahih Bukhari");
		assertEquals(0, ((ProgressBar) splash.findViewById(R.id.progressbarhadith)).getProgress());
		assertEquals(HadithActivity.class.getName(),
				shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}
}
