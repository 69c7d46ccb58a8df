/*
 * Declares byte codes for bidirectional character types and maps each UTF-16 char to one of them
 * by indexing a table with 0x10000 entries, one per possible char value.
 */
package com.calnonix.android.almishbah.text;

public class BidiOrder
{
    public static final byte L = 0;
    public static final byte LRE = 1;
    public static final byte LRO = 2;
    public static final byte R = 3;
    public static final byte AL = 4;
    public static final byte RLE = 5;
    public static final byte RLO = 6;
    public static final byte PDF = 7;
    public static final byte EN = 8;


    static private final byte[] rtypes = new byte[0x10000];

    static public final byte getDirection(char c) {
	return rtypes[c];
    }
}
