/*
 * Tests the sanad tabs of a hadith in book 2. The test imports the book, then inserts a chain for
 * hadith 5 that has only its J1 and J10 narrator slots set. It checks that the chain view lists
 * just those two names, and that hadith 6, which has no sanad, gets a host with no tabs.
 */
package com.calnonix.android.almishbah;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.calnonix.android.almishbah.data.model.Sanad;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SanadHostActivityTest {

	private static TabHost open(int nohadits) {
		Intent intent = new Intent().putExtra("com.calnonix.android.almishbah.kitab", 2)
				.putExtra("com.calnonix.android.almishbah.nohadits", nohadits);
		return Robolectric.buildActivity(SanadHostActivity.class, intent).setup().get().getTabHost();
	}

	@Test
	public void zerosInsideAChainAreSkippedUpToJ10AndAHadithWithoutSanadHasNoTabs() {
		SplashScreenTest.open(2, "Shahih Bukhari");
		Sanad gap = new Sanad();
		gap.setNomorHadits(5);
		gap.setNomorUrut(2);
		// J2 to J9 are left unset, which the test name treats as zeros inside the chain. The view
		// must skip them and still reach J10.
		gap.setJ1(113);
		gap.setJ10(105);
		AlMishbahApplication.mDb.insertSanad(2, gap);

		TabHost tabs = open(5);
		// The chain is read from the content of tab 1. The two names it expects are those for J1
		// and J10, in that order.
		tabs.setCurrentTab(1);
		ViewGroup chain = (ViewGroup) tabs.getCurrentView().findViewById(R.id.linsanad);
		assertEquals(2, chain.getChildCount());
		assertEquals("Qutaibah bin Sa'id", ((TextView) chain.getChildAt(0)).getText().toString());
		assertEquals("Nafi'", ((TextView) chain.getChildAt(1)).getText().toString());

		// Robolectric's TabHost holds the tab headers as its children.
		assertEquals(0, open(6).getChildCount());
	}
}
