package com.calnonix.android.almishbah.text;

import android.icu.text.ArabicShaping;
import android.icu.text.ArabicShapingException;

/**
 * Joins Arabic letters for fonts and views that draw each letter in its isolated form. Every
 * letter is replaced by its contextual presentation form (initial, medial, final or isolated),
 * and lam followed by alef becomes one ligature. The work is done by the platform's ArabicShaping,
 * which needs API level 24.
 */
public class ArabicLigaturizer {

	/**
	 * Letters are shaped; digits, text direction and length options are left at their defaults,
	 * so the text keeps its logical order.
	 */
	private static final ArabicShaping shaper = new ArabicShaping(ArabicShaping.LETTERS_SHAPE);

	private ArabicLigaturizer() {

	}

	/**
	 * Appends text to dest with its Arabic letters in their joined forms. Text that is not Arabic
	 * is appended as it is. options is not read; every caller passes 0. Text the shaper rejects
	 * is appended unshaped, so dest always receives the whole text.
	 */
	public static void shape(char[] text, StringBuffer dest, int options) {
		String source = new String(text);
		try {
			dest.append(shaper.shape(source));
		}
		catch (ArabicShapingException e) {
			dest.append(source);
		}
	}
}
