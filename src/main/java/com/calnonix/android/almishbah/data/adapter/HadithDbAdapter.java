/*
 * Manages one SQLite database holding the Quran (ayat, surah and juz tables), nine hadith
 * collections, a shared narrator list, and user bookmarks, notes and last-read positions. A caller
 * builds the adapter with a Context, calls open() to get the writable database into mDb, uses the
 * insert, query and search methods, and then calls close(). Most methods take an integer book id,
 * from ALL to SUNAN_AD_DARIMI, and pass it to getNamaTable for a base table name, sometimes adding
 * a prefix to reach a per-book companion table. Query methods either return a Cursor that the
 * caller must close, or copy rows into model objects and close the cursor themselves. Bulk inserts
 * run their whole loop inside one transaction.
 */
package com.calnonix.android.almishbah.data.adapter;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

import com.calnonix.android.almishbah.data.model.Ayat;
import com.calnonix.android.almishbah.data.model.Bab;
import com.calnonix.android.almishbah.data.model.DaftarRawi;
import com.calnonix.android.almishbah.data.model.Hadith;
import com.calnonix.android.almishbah.data.model.Juz;
import com.calnonix.android.almishbah.data.model.Kitab;
import com.calnonix.android.almishbah.data.model.Rawi;
import com.calnonix.android.almishbah.data.model.Sanad;
import com.calnonix.android.almishbah.data.model.SearchResultHolder;
import com.calnonix.android.almishbah.data.model.Surah;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * The class keeps no rows in memory; each method reads or writes through mDb, so two adapters
 * opened on the same context see the same data.
 */
public class HadithDbAdapter {

    private static final String TAG = HadithDbAdapter.class.getSimpleName();

    /**
     * A new helper is created on each open() call and closed by close(). If close() runs on an
     * adapter that was never opened, this is still null and the call throws a
     * NullPointerException.
     */
    private DatabaseHelper mDbHelper;
    /**
     * Writable handle used by every insert, query and search method. It is null until open() runs,
     * so open() must come first.
     */
    private SQLiteDatabase mDb;

    /**
     * File name handed to SQLiteOpenHelper. The platform keeps the database under this name in the
     * app's private database directory.
     */
    private static final String DATABASE_NAME = "almishbah";

    /**
     * Book ids taken by getNamaTable and stored as id_kitab in the bookmarks, notes and
     * last_hadits rows. ALL and AL_QURAN both resolve to the ayat table. Ids 2 to 10 each resolve
     * to their own hadith table.
     */
    public static final int ALL = 0;
    public static final int AL_QURAN = 1;
    public static final int SHAHIH_BUKHARI = 2;
    public static final int SHAHIH_MUSLIM = 3;
    public static final int AL_MUWATHTHA = 4;
    public static final int MUSNAD_AHMAD = 5;
    public static final int SUNAN_ABI_DAWUD = 6;
    public static final int SUNAN_IBNU_MAJAH = 7;
    public static final int SUNAN_AN_NASAI = 8;
    public static final int SUNAN_AT_TIRMIDZI = 9;
    public static final int SUNAN_AD_DARIMI = 10;


    /**
     * Quran tables. The ayat table holds text and translation per surah and verse number, the
     * surah table holds the Arabic and Latin names, and the juz table maps each juz number to a
     * surah and verse number.
     */
    private static final String AYAH_AL_QURAN_TABLE = "ayat_al_quran";
    private static final String SURAH_AL_QURAN_TABLE = "surah_al_quran";
    private static final String JUZ_AL_QURAN_TABLE = "juz_al_quran";

    /**
     * Base hadith tables, one row per hadith number. getNamaTable returns these exact names, and
     * the companion kitab_, bab_, sanad_ and rawi_ tables are reached by putting a prefix in front
     * of them.
     */
    private static final String SHAHIH_BUKHARI_TABLE = "shahih_bukhari";
    private static final String SHAHIH_MUSLIM_TABLE = "shahih_muslim";
    private static final String MUSNAD_AHMAD_TABLE = "musnad_ahmad";
    private static final String AL_MUWATHTHA_TABLE = "al_muwaththa";
    private static final String SUNAN_ABI_DAWUD_TABLE = "sunan_abi_dawud";
    private static final String SUNAN_IBNU_MAJAH_TABLE = "sunan_ibnu_majah";
    private static final String SUNAN_AN_NASAI_TABLE = "sunan_an_nasai";
    private static final String SUNAN_AT_TIRMIDZI_TABLE = "sunan_at_tirmidzi";
    private static final String SUNAN_AD_DARIMI_TABLE = "sunan_ad_darimi";
    /**
     * User tables keyed by book id and hadith number. They are filled by insertNote,
     * insertBookmark and insertLastHadits.
     */
    private static final String NOTES_TABLE = "notes";
    private static final String BOOKMARKS_TABLE = "bookmarks";
    private static final String LAST_OPENED_HADITS_TABLE = "last_hadits";

    private static final String KITAB_TABLE = "kitab";
    /**
     * These names must equal "bab_" or "kitab_" plus a base table name. insertBab, getBab,
     * insertKitab and getKitab build them by concatenation at run time, so renaming one constant
     * here without renaming its base table breaks the lookup.
     */
    private static final String BAB_MUSNAD_AHMAD_TABLE = "bab_musnad_ahmad";
    private static final String BAB_SHAHIH_BUKHARI_TABLE = "bab_shahih_bukhari";
    private static final String BAB_SHAHIH_MUSLIM_TABLE = "bab_shahih_muslim";
    private static final String BAB_AL_MUWATHTHA_TABLE = "bab_al_muwaththa";
    private static final String BAB_SUNAN_ABI_DAWUD_TABLE = "bab_sunan_abi_dawud";
    private static final String BAB_SUNAN_IBNU_MAJAH_TABLE = "bab_sunan_ibnu_majah";
    private static final String BAB_SUNAN_AN_NASAI_TABLE = "bab_sunan_an_nasai";
    private static final String BAB_SUNAN_AT_TIRMIDZI_TABLE = "bab_sunan_at_tirmidzi";
    private static final String BAB_SUNAN_AD_DARIMI_TABLE = "bab_sunan_ad_darimi";
    private static final String KITAB_MUSNAD_AHMAD_TABLE = "kitab_musnad_ahmad";
    private static final String KITAB_SHAHIH_BUKHARI_TABLE = "kitab_shahih_bukhari";
    private static final String KITAB_SHAHIH_MUSLIM_TABLE = "kitab_shahih_muslim";
    private static final String KITAB_AL_MUWATHTHA_TABLE = "kitab_al_muwaththa";
    private static final String KITAB_SUNAN_ABI_DAWUD_TABLE = "kitab_sunan_abi_dawud";
    private static final String KITAB_SUNAN_IBNU_MAJAH_TABLE = "kitab_sunan_ibnu_majah";
    private static final String KITAB_SUNAN_AN_NASAI_TABLE = "kitab_sunan_an_nasai";
    private static final String KITAB_SUNAN_AT_TIRMIDZI_TABLE = "kitab_sunan_at_tirmidzi";
    private static final String KITAB_SUNAN_AD_DARIMI_TABLE = "kitab_sunan_ad_darimi";

    /**
     * One row per hadith and position no_urut, with ten integer slots J1 to J10 plus skema and
     * kedudukan text.
     */
    private static final String SANAD_SHAHIH_BUKHARI_TABLE = "sanad_shahih_bukhari";
    private static final String SANAD_SHAHIH_MUSLIM_TABLE = "sanad_shahih_muslim";
    private static final String SANAD_MUSNAD_AHMAD_TABLE = "sanad_musnad_ahmad";
    private static final String SANAD_AL_MUWATHTHA_TABLE = "sanad_al_muwaththa";
    private static final String SANAD_SUNAN_ABI_DAWUD_TABLE = "sanad_sunan_abi_dawud";
    private static final String SANAD_SUNAN_IBNU_MAJAH_TABLE = "sanad_sunan_ibnu_majah";
    private static final String SANAD_SUNAN_AN_NASAI_TABLE = "sanad_sunan_an_nasai";
    private static final String SANAD_SUNAN_AT_TIRMIDZI_TABLE = "sanad_sunan_at_tirmidzi";
    private static final String SANAD_SUNAN_AD_DARIMI_TABLE = "sanad_sunan_ad_darimi";

    /**
     * Link rows that tie a hadith number and a position to a kode_rawi in daftar_rawi.
     */
    private static final String RAWI_SHAHIH_BUKHARI_TABLE = "rawi_shahih_bukhari";
    private static final String RAWI_SHAHIH_MUSLIM_TABLE = "rawi_shahih_muslim";
    private static final String RAWI_MUSNAD_AHMAD_TABLE = "rawi_musnad_ahmad";
    private static final String RAWI_AL_MUWATHTHA_TABLE = "rawi_al_muwaththa";
    private static final String RAWI_SUNAN_ABI_DAWUD_TABLE = "rawi_sunan_abi_dawud";
    private static final String RAWI_SUNAN_IBNU_MAJAH_TABLE = "rawi_sunan_ibnu_majah";
    private static final String RAWI_SUNAN_AN_NASAI_TABLE = "rawi_sunan_an_nasai";
    private static final String RAWI_SUNAN_AT_TIRMIDZI_TABLE = "rawi_sunan_at_tirmidzi";
    private static final String RAWI_SUNAN_AD_DARIMI_TABLE = "rawi_sunan_ad_darimi";

    /**
     * Narrator list shared by all nine books. Each rawi_ table is joined to it on kode_rawi.
     */
    private static final String DAFTAR_RAWI = "daftar_rawi";

    /**
     * Resolves to "_id", the column name Android cursor adapters expect.
     */
    private static final String KEY_ID = BaseColumns._ID;

    /**
     * KEY_TEXT and KEY_TERJEMAH name columns in both the ayat table and the hadith tables. Because
     * of this, searchHadits can run its LIKE on terjemah even when getNamaTable has sent it to the
     * ayat table.
     */
    private static final String KEY_NO_HADITH = "no_hadits";
    private static final String KEY_NOMOR_SURAT = "nomor_surat";
    private static final String KEY_AYAT = "ayat";
    private static final String KEY_TEXT = "text";
    private static final String KEY_TERJEMAH = "terjemah";
    private static final String KEY_MIN_NOMOR_HADITS = "min_nomor";
    private static final String KEY_MAX_NOMOR_HADITS = "max_nomor";

    private static final String KEY_ID_KITAB = "id_kitab";
    private static final String KEY_ID_BAB = "id_bab";
    private static final String KEY_NAMA_KITAB = "nama_kitab";
    private static final String KEY_NAMA_PENGARANG = "nama_pengarang";
    private static final String KEY_NAMA_BAB = "nama_bab";
    private static final String KEY_NAMA_SURAT = "nama_surat";
    private static final String KEY_NAMA_LATIN_SURAT = "nama_latin_surat";
    private static final String KEY_NO_JUZ = "nomor_juz";
    private static final String KEY_NO_URUT = "no_urut";
    /**
     * Ten fixed sanad slots. Each is declared integer not null in every sanad_ table, so
     * insertSanad writes all ten on every row.
     */
    private static final String KEY_J1 = "J1";
    private static final String KEY_J2 = "J2";
    private static final String KEY_J3 = "J3";
    private static final String KEY_J4 = "J4";
    private static final String KEY_J5 = "J5";
    private static final String KEY_J6 = "J6";
    private static final String KEY_J7 = "J7";
    private static final String KEY_J8 = "J8";
    private static final String KEY_J9 = "J9";
    private static final String KEY_J10 = "J10";
    private static final String KEY_SKEMA = "skema";
    private static final String KEY_KEDUDUKAN = "kedudukan";

    private static final String KEY_NOTE = "note";

    private static final String KEY_START = "start";
    private static final String KEY_END = "end";
    private static final String KEY_TITLE = "title";
    private static final String KEY_ULAMA = "ulama";
    private static final String KEY_KOMENTAR = "komentar";

    private static final String KEY_KODE_RAWI = "kode_rawi";
    private static final String KEY_NAMA = "nama";
    private static final String KEY_QUALITY = "quality";
    private static final String KEY_KALANGAN = "kalangan";
    private static final String KEY_NASAB = "nasab";
    private static final String KEY_KUNIYAH = "kuniyah";
    private static final String KEY_LAQOB = "laqob";
    private static final String KEY_NEGERI_HIDUP = "negeri_hidup";
    private static final String KEY_NEGERI_WAFAT = "negeri_wafat";
    private static final String KEY_TAHUN_WAFAT = "tahun_wafat";
    private static final String KEY_BUKHARI = "bukhari"; // kitab-kitab imam hadits
    private static final String KEY_MUSLIM = "muslim";
    private static final String KEY_ABUDAUD = "abu_daud";
    private static final String KEY_TIRMIDZI = "tirmidzi";
    private static final String KEY_NASAI = "nasai";
    private static final String KEY_IBNU_MAJAH = "ibnu_majah";
    private static final String KEY_AHMAD = "ahmad";
    private static final String KEY_MALIK = "malik";
    private static final String KEY_DARIMI = "darimi";

    /**
     * Projection for getJuz: index 0 is nomor_juz, 1 is ayat and 2 is nomor_surat.
     */
    private static final String[] JUZ_COLUMNS = {
            KEY_NO_JUZ,
            KEY_AYAT,
            KEY_NOMOR_SURAT
    };
    /**
     * Projection for getSurah(int). It leaves out _id, unlike the list that getSurah() builds
     * inline.
     */
    private static final String[] SURAH_COLUMNS = {
            KEY_NOMOR_SURAT,
            KEY_NAMA_SURAT,
            KEY_NAMA_LATIN_SURAT
    };
    /**
     * Projection for getAyah: index 0 is the surah number, 1 the verse number, 2 the text and 3
     * the translation.
     */
    private static final String[] AYAH_COLUMNS = {
            KEY_NOMOR_SURAT,
            KEY_AYAT,
            KEY_TEXT,
            KEY_TERJEMAH
    };
    /**
     * Public so callers can bind cursor columns by name. getHadits(int, int) also reads positions
     * 1 to 3 by index.
     */
    public static final String[] HADITH_COLUMNS = {
            KEY_ID,
            KEY_NO_HADITH,
            KEY_TEXT,
            KEY_TERJEMAH
    };
    /**
     * Projection for getKitab over a kitab_ table: the autoincrement _id, the kitab number within
     * the book, and its name.
     */
    private static final String[] KITAB_COLUMNS = {
            KEY_ID,
            KEY_ID_KITAB,
            KEY_NAMA_KITAB
    };

    /**
     * Projection for getBab: index 1 is the parent kitab number, 2 the bab number and 3 its name.
     */
    private static final String[] BAB_COLUMNS = {
            KEY_ID,
            KEY_ID_KITAB,
            KEY_ID_BAB,
            KEY_NAMA_BAB
    };

    /**
     * Projection for both getNote methods. getNote(int, int) reads the note text at index 3.
     */
    private static final String[] NOTE_COLUMNS = {
            KEY_ID,
            KEY_ID_KITAB,
            KEY_NO_HADITH,
            KEY_NOTE
    };

    /**
     * Projection for both getBookmark methods: _id, book id and hadith number.
     */
    private static final String[] BOOKMARK_COLUMNS = {
            KEY_ID,
            KEY_ID_KITAB,
            KEY_NO_HADITH
    };
    /**
     * Shared by getDaftarRawi, getDaftarRawiHadits and both getPerawiHadits methods. The index
     * reads 0 to 16 in getPerawiHadits follow this exact order, so adding or moving a column here
     * shifts every later index there. kode_rawi and quality are stored in the table but are not
     * part of this list.
     */
    private static final String[] DAFTAR_RAWI_COLUMNS = {
            KEY_NAMA,
            KEY_KALANGAN,
            KEY_NASAB,
            KEY_KUNIYAH,
            KEY_LAQOB,
            KEY_NEGERI_HIDUP,
            KEY_NEGERI_WAFAT,
            KEY_TAHUN_WAFAT,
            KEY_BUKHARI,
            KEY_MUSLIM,
            KEY_ABUDAUD,
            KEY_TIRMIDZI,
            KEY_NASAI,
            KEY_IBNU_MAJAH,
            KEY_AHMAD,
            KEY_MALIK,
            KEY_DARIMI
    };

    private static final String[] KOMENTAR_IMAM_COLUMNS = {
            KEY_KODE_RAWI,
            KEY_ULAMA,
            KEY_KOMENTAR
    };

    /**
     * Projection for getPerawi: position, hadith number and narrator code.
     */
    private static final String[] RAWI_COLUMNS = {
            KEY_NO_URUT,
            KEY_NO_HADITH,
            KEY_KODE_RAWI
    };

    /**
     * Projection for getSanad: index 0 is no_hadits, 1 is no_urut, 2 to 11 are J1 to J10, 12 is
     * skema and 13 is kedudukan.
     */
    private static final String[] SANAD_COLUMNS = {
            KEY_NO_HADITH,
            KEY_NO_URUT,
            KEY_J1,
            KEY_J2,
            KEY_J3,
            KEY_J4,
            KEY_J5,
            KEY_J6,
            KEY_J7,
            KEY_J8,
            KEY_J9,
            KEY_J10,
            KEY_SKEMA,
            KEY_KEDUDUKAN
    };

    /**
     * With on conflict replace, an insert that reuses an existing id_kitab overwrites the old row
     * instead of failing.
     */
    private static final String CREATE_TABLE_KITAB =
            "create table " + KITAB_TABLE + " ( "
                    + KEY_ID_KITAB + " integer primary key on conflict replace,"
                    + KEY_NAMA_KITAB + " text, "
                    + KEY_NAMA_PENGARANG + " text)";

    /**
     * _id is a plain integer column here, not a key. SQLite keeps its own rowid beside it, and
     * insertAyah fills _id from the model's id.
     */
    private static final String CREATE_TABLE_AYAH_AL_QURAN = "create table "
            + AYAH_AL_QURAN_TABLE
            + " ( "
            + "_id integer,"
            + KEY_NOMOR_SURAT + " integer, "
            + KEY_AYAT + " integer, "
            + KEY_TEXT + " text, "
            + KEY_TERJEMAH + " text)";

    /**
     * nomor_surat carries no key or unique rule, so inserting the same surah twice leaves two
     * rows.
     */
    private static final String CREATE_TABLE_SURAH_AL_QURAN = "create table "
            + SURAH_AL_QURAN_TABLE
            + " ( "
            + "_id integer, "
            + KEY_NOMOR_SURAT + " integer,"
            + KEY_NAMA_SURAT + " text, "
            + KEY_NAMA_LATIN_SURAT
            + " text)";

    /**
     * nomor_juz is an integer primary key and therefore the rowid. insertJuz returns the juz
     * number, and a second insert of the same number fails and returns -1.
     */
    private static final String CREATE_TABLE_JUZ_AL_QURAN = "create table "
            + JUZ_AL_QURAN_TABLE
            + " ( "
            + KEY_NO_JUZ + " integer primary key,"
            + KEY_AYAT + " integer, "
            + KEY_NOMOR_SURAT
            + " integer)";

    /**
     * no_hadits is an integer primary key and therefore the rowid. Because of on conflict replace,
     * inserting hadith 7 a second time replaces the first row, and insert returns 7. _id is an
     * ordinary column that insertHadith does not write.
     */
    private static final String CREATE_TABLE_SHAHIH_BUKHARI = "create table "
            + SHAHIH_BUKHARI_TABLE + " (_id integer, "
            + KEY_NO_HADITH
            + " integer primary key on conflict replace, " + KEY_TEXT + " text, "
            + KEY_TERJEMAH + " text)";

    /**
     * The autoincrement _id gives every kitab row a fresh id. Nothing enforces one row per
     * id_kitab, so loading the same list twice leaves duplicates.
     */
    private static final String CREATE_TABLE_KITAB_SHAHIH_BUKHARI = "create table " + KITAB_SHAHIH_BUKHARI_TABLE + " (_id integer primary key autoincrement, " + KEY_ID_KITAB + " integer, " +
            KEY_NAMA_KITAB +
            " text)";
    /**
     * One row per bab. id_kitab ties it to a kitab row of the same book, and getBab filters on
     * that column.
     */
    private static final String CREATE_TABLE_BAB_SHAHIH_BUKHARI = "create table " + BAB_SHAHIH_BUKHARI_TABLE + " (_id integer primary key autoincrement, " + KEY_ID_KITAB + " integer, " + KEY_ID_BAB + " integer, " + KEY_NAMA_BAB + " text, " + KEY_MIN_NOMOR_HADITS + " integer, " + KEY_MAX_NOMOR_HADITS +
            " integer)";
    /**
     * The primary key (no_hadits, no_urut) has no conflict clause, so a second row for the same
     * hadith and position is rejected and insert returns -1. Every J column is not null.
     */
    private static final String CREATE_TABLE_SANAD_SHAHIH_BUKHARI = "create table " + SANAD_SHAHIH_BUKHARI_TABLE + " ( " + KEY_NO_HADITH + " integer not null, " + KEY_NO_URUT + " integer not null," + KEY_J1 + " integer not null, " + KEY_J2 + " integer not null, " + KEY_J3 + " integer not null, " + KEY_J4 + " integer not null, " + KEY_J5
            + " integer not null, " + KEY_J6 + " integer not null, " + KEY_J7 + " integer not null, " + KEY_J8 + " integer not null, " + KEY_J9 + " integer not null, " + KEY_J10 + " integer not null, " + KEY_SKEMA + " text, " + KEY_KEDUDUKAN + " text, CONSTRAINT pk_sanad PRIMARY KEY(" + KEY_NO_HADITH + "," + KEY_NO_URUT
            + "))";

    /**
     * The key spans no_hadits, no_urut and kode_rawi, so one hadith position may list several
     * narrators. Only an exact repeat of all three values is rejected.
     */
    private static final String CREATE_TABLE_RAWI_SHAHIH_BUKHARI = "create table "+ RAWI_SHAHIH_BUKHARI_TABLE + " (" + KEY_NO_URUT + " integer not null, " + KEY_NO_HADITH + " integer not null," + KEY_KODE_RAWI + " integer not null, CONSTRAINT pk_rawi PRIMARY KEY(" + KEY_NO_HADITH + "," + KEY_NO_URUT + ", " + KEY_KODE_RAWI + "))";

    /**
     * The other eight books repeat the same five table shapes as Shahih Bukhari, each under its
     * own names.
     */
    private static final String CREATE_TABLE_SHAHIH_MUSLIM = "create table "
            + SHAHIH_MUSLIM_TABLE + " (_id integer, "
            + KEY_NO_HADITH
            + " integer primary key on conflict replace, " + KEY_TEXT + " text, "
            + KEY_TERJEMAH + " text)";
    private static final String CREATE_TABLE_KITAB_SHAHIH_MUSLIM = "create table " + KITAB_SHAHIH_MUSLIM_TABLE + " (_id integer primary key autoincrement, " + KEY_ID_KITAB + " integer, " +
            KEY_NAMA_KITAB +
            " text)";
    private static final String CREATE_TABLE_BAB_SHAHIH_MUSLIM = "create table " + BAB_SHAHIH_MUSLIM_TABLE + " (_id integer primary key autoincrement, " + KEY_ID_KITAB + " integer, " + KEY_ID_BAB + " integer, " + KEY_NAMA_BAB + " text, " + KEY_MIN_NOMOR_HADITS + " integer, " + KEY_MAX_NOMOR_HADITS +
            " integer)";
    private static final String CREATE_TABLE_SANAD_SHAHIH_MUSLIM = "create table " + SANAD_SHAHIH_MUSLIM_TABLE + " ( " + KEY_NO_HADITH + " integer not null, " + KEY_NO_URUT + " integer not null," + KEY_J1 + " integer not null, " + KEY_J2 + " integer not null, " + KEY_J3 + " integer not null, " + KEY_J4 + " integer not null, " + KEY_J5
            + " integer not null, " + KEY_J6 + " integer not null, " + KEY_J7 + " integer not null, " + KEY_J8 + " integer not null, " + KEY_J9 + " integer not null, " + KEY_J10 + " integer not null, " + KEY_SKEMA + " text, " + KEY_KEDUDUKAN + " text, CONSTRAINT pk_sanad PRIMARY KEY(" + KEY_NO_HADITH + "," + KEY_NO_URUT
            + "))";

    private static final String CREATE_TABLE_RAWI_SHAHIH_MUSLIM = "create table "+ RAWI_SHAHIH_MUSLIM_TABLE + " (" + KEY_NO_URUT + " integer not null, " + KEY_NO_HADITH + " integer not null," + KEY_KODE_RAWI + " integer not null, CONSTRAINT pk_rawi PRIMARY KEY(" + KEY_NO_HADITH + "," + KEY_NO_URUT + ", " + KEY_KODE_RAWI + "))";


    private static final String CREATE_TABLE_AL_MUWATHTHA = "create table "
            + AL_MUWATHTHA_TABLE
            + " (_id integer, "
            + KEY_NO_HADITH + " integer primary key on conflict replace, " + KEY_TEXT
            + " text, " + KEY_TERJEMAH + " text)";

    private static final String CREATE_TABLE_KITAB_AL_MUWATHTHA = "create table " + KITAB_AL_MUWATHTHA_TABLE + " (_id integer primary key autoincrement, " + KEY_ID_KITAB + " integer, " +
            KEY_NAMA_KITAB +
            " text)";
    private static final String CREATE_TABLE_BAB_AL_MUWATHTHA = "create table " + BAB_AL_MUWATHTHA_TABLE + " (_id integer primary key autoincrement, " + KEY_ID_KITAB + " integer, " + KEY_ID_BAB + " integer, " + KEY_NAMA_BAB + " text, " + KEY_MIN_NOMOR_HADITS + " integer, " + KEY_MAX_NOMOR_HADITS +
            " integer)";
    private static final String CREATE_TABLE_SANAD_AL_MUWATHTHA = "create table " + SANAD_AL_MUWATHTHA_TABLE + " ( " + KEY_NO_HADITH + " integer not null, " + KEY_NO_URUT + " integer not null," + KEY_J1 + " integer not null, " + KEY_J2 + " integer not null, " + KEY_J3 + " integer not null, " + KEY_J4 + " integer not null, " + KEY_J5
            + " integer not null, " + KEY_J6 + " integer not null, " + KEY_J7 + " integer not null, " + KEY_J8 + " integer not null, " + KEY_J9 + " integer not null, " + KEY_J10 + " integer not null, " + KEY_SKEMA + " text, " + KEY_KEDUDUKAN + " text, CONSTRAINT pk_sanad PRIMARY KEY(" + KEY_NO_HADITH + "," + KEY_NO_URUT
            + "))";

    private static final String CREATE_TABLE_RAWI_AL_MUWATHTHA = "create table "+ RAWI_AL_MUWATHTHA_TABLE + " (" + KEY_NO_URUT + " integer not null, " + KEY_NO_HADITH + " integer not null," + KEY_KODE_RAWI + " integer not null, CONSTRAINT pk_rawi PRIMARY KEY(" + KEY_NO_HADITH + "," + KEY_NO_URUT + ", " + KEY_KODE_RAWI + "))";

    private static final String CREATE_TABLE_MUSNAD_AHMAD = "create table "
            + MUSNAD_AHMAD_TABLE + " (_id integer, "
            + KEY_NO_HADITH + " integer primary key on conflict replace, "
            + KEY_TEXT + " text, " + KEY_TERJEMAH
            + " text)";

    private static final String CREATE_TABLE_KITAB_MUSNAD_AHMAD = "create table " + KITAB_MUSNAD_AHMAD_TABLE + " (_id integer primary key autoincrement, " + KEY_ID_KITAB + " integer, " + KEY_NAMA_KITAB +
            " text)";
    private static final String CREATE_TABLE_BAB_MUSNAD_AHMAD = "create table " + BAB_MUSNAD_AHMAD_TABLE + " (_id integer primary key autoincrement, " + KEY_ID_KITAB + " integer, " + KEY_ID_BAB + " integer, " + KEY_NAMA_BAB + " text, " + KEY_MIN_NOMOR_HADITS + " integer, " + KEY_MAX_NOMOR_HADITS +
            " integer)";
    private static final String CREATE_TABLE_SANAD_MUSNAD_AHMAD = "create table " + SANAD_MUSNAD_AHMAD_TABLE + " ( " + KEY_NO_HADITH + " integer not null, " + KEY_NO_URUT + " integer not null," + KEY_J1 + " integer not null, " + KEY_J2 + " integer not null, " + KEY_J3 + " integer not null, " + KEY_J4 + " integer not null, " + KEY_J5
            + " integer not null, " + KEY_J6 + " integer not null, " + KEY_J7 + " integer not null, " + KEY_J8 + " integer not null, " + KEY_J9 + " integer not null, " + KEY_J10 + " integer not null, " + KEY_SKEMA + " text, " + KEY_KEDUDUKAN + " text, CONSTRAINT pk_sanad PRIMARY KEY(" + KEY_NO_HADITH + "," + KEY_NO_URUT
            + "))";

    private static final String CREATE_TABLE_RAWI_MUSNAD_AHMAD = "create table "+ RAWI_MUSNAD_AHMAD_TABLE + " (" + KEY_NO_URUT + " integer not null, " + KEY_NO_HADITH + " integer not null," + KEY_KODE_RAWI + " integer not null, CONSTRAINT pk_rawi PRIMARY KEY(" + KEY_NO_HADITH + "," + KEY_NO_URUT + ", " + KEY_KODE_RAWI + "))";

    private static final String CREATE_TABLE_SUNAN_ABI_DAWUD = "create table "
            + SUNAN_ABI_DAWUD_TABLE + " (_id integer, "
            + KEY_NO_HADITH + " integer primary key on conflict replace, "
            + KEY_TEXT + " text, " + KEY_TERJEMAH
            + " text)";

    private static final String CREATE_TABLE_KITAB_SUNAN_ABI_DAWUD = "create table " + KITAB_SUNAN_ABI_DAWUD_TABLE + " (_id integer primary key autoincrement, " + KEY_ID_KITAB + " integer, " + KEY_NAMA_KITAB +
            " text)";
    private static final String CREATE_TABLE_BAB_SUNAN_ABI_DAWUD = "create table " + BAB_SUNAN_ABI_DAWUD_TABLE + " (_id integer primary key autoincrement, " + KEY_ID_KITAB + " integer, " + KEY_ID_BAB + " integer, " + KEY_NAMA_BAB + " text, " + KEY_MIN_NOMOR_HADITS + " integer, " + KEY_MAX_NOMOR_HADITS +
            " integer)";
    private static final String CREATE_TABLE_SANAD_SUNAN_ABI_DAWUD = "create table " + SANAD_SUNAN_ABI_DAWUD_TABLE + " ( " + KEY_NO_HADITH + " integer not null, " + KEY_NO_URUT + " integer not null," + KEY_J1 + " integer not null, " + KEY_J2 + " integer not null, " + KEY_J3 + " integer not null, " + KEY_J4 + " integer not null, " + KEY_J5
            + " integer not null, " + KEY_J6 + " integer not null, " + KEY_J7 + " integer not null, " + KEY_J8 + " integer not null, " + KEY_J9 + " integer not null, " + KEY_J10 + " integer not null, " + KEY_SKEMA + " text, " + KEY_KEDUDUKAN + " text, CONSTRAINT pk_sanad PRIMARY KEY(" + KEY_NO_HADITH + "," + KEY_NO_URUT
            + "))";

    private static final String CREATE_TABLE_RAWI_SUNAN_ABI_DAWUD = "create table "+ RAWI_SUNAN_ABI_DAWUD_TABLE + " (" + KEY_NO_URUT + " integer not null, " + KEY_NO_HADITH + " integer not null," + KEY_KODE_RAWI + " integer not null, CONSTRAINT pk_rawi PRIMARY KEY(" + KEY_NO_HADITH + "," + KEY_NO_URUT + ", " + KEY_KODE_RAWI + "))";


    private static final String CREATE_TABLE_SUNAN_IBNU_MAJAH = "create table "
            + SUNAN_IBNU_MAJAH_TABLE + " (_id integer, "
            + KEY_NO_HADITH + " integer primary key on conflict replace, "
            + KEY_TEXT + " text, " + KEY_TERJEMAH
            + " text)";

    private static final String CREATE_TABLE_KITAB_SUNAN_IBNU_MAJAH = "create table " + KITAB_SUNAN_IBNU_MAJAH_TABLE + " (_id integer primary key autoincrement, " + KEY_ID_KITAB + " integer, " + KEY_NAMA_KITAB +
            " text)";
    private static final String CREATE_TABLE_BAB_SUNAN_IBNU_MAJAH = "create table " + BAB_SUNAN_IBNU_MAJAH_TABLE + " (_id integer primary key autoincrement, " + KEY_ID_KITAB + " integer, " + KEY_ID_BAB + " integer, " + KEY_NAMA_BAB + " text, " + KEY_MIN_NOMOR_HADITS + " integer, " + KEY_MAX_NOMOR_HADITS +
            " integer)";
    private static final String CREATE_TABLE_SANAD_SUNAN_IBNU_MAJAH = "create table " + SANAD_SUNAN_IBNU_MAJAH_TABLE + " ( " + KEY_NO_HADITH + " integer not null, " + KEY_NO_URUT + " integer not null," + KEY_J1 + " integer not null, " + KEY_J2 + " integer not null, " + KEY_J3 + " integer not null, " + KEY_J4 + " integer not null, " + KEY_J5
            + " integer not null, " + KEY_J6 + " integer not null, " + KEY_J7 + " integer not null, " + KEY_J8 + " integer not null, " + KEY_J9 + " integer not null, " + KEY_J10 + " integer not null, " + KEY_SKEMA + " text, " + KEY_KEDUDUKAN + " text, CONSTRAINT pk_sanad PRIMARY KEY(" + KEY_NO_HADITH + "," + KEY_NO_URUT
            + "))";

    private static final String CREATE_TABLE_RAWI_SUNAN_IBNU_MAJAH = "create table "+ RAWI_SUNAN_IBNU_MAJAH_TABLE + " (" + KEY_NO_URUT + " integer not null, " + KEY_NO_HADITH + " integer not null," + KEY_KODE_RAWI + " integer not null, CONSTRAINT pk_rawi PRIMARY KEY(" + KEY_NO_HADITH + "," + KEY_NO_URUT + ", " + KEY_KODE_RAWI + "))";


    private static final String CREATE_TABLE_SUNAN_AN_NASAI = "create table "
            + SUNAN_AN_NASAI_TABLE + " (_id integer, "
            + KEY_NO_HADITH + " integer primary key on conflict replace, "
            + KEY_TEXT + " text, " + KEY_TERJEMAH
            + " text)";

    private static final String CREATE_TABLE_KITAB_SUNAN_AN_NASAI = "create table " + KITAB_SUNAN_AN_NASAI_TABLE + " (_id integer primary key autoincrement, " + KEY_ID_KITAB + " integer, " + KEY_NAMA_KITAB +
            " text)";
    private static final String CREATE_TABLE_BAB_SUNAN_AN_NASAI = "create table " + BAB_SUNAN_AN_NASAI_TABLE + " (_id integer primary key autoincrement, " + KEY_ID_KITAB + " integer, " + KEY_ID_BAB + " integer, " + KEY_NAMA_BAB + " text, " + KEY_MIN_NOMOR_HADITS + " integer, " + KEY_MAX_NOMOR_HADITS +
            " integer)";
    private static final String CREATE_TABLE_SANAD_SUNAN_AN_NASAI = "create table " + SANAD_SUNAN_AN_NASAI_TABLE + " ( " + KEY_NO_HADITH + " integer not null, " + KEY_NO_URUT + " integer not null," + KEY_J1 + " integer not null, " + KEY_J2 + " integer not null, " + KEY_J3 + " integer not null, " + KEY_J4 + " integer not null, " + KEY_J5
            + " integer not null, " + KEY_J6 + " integer not null, " + KEY_J7 + " integer not null, " + KEY_J8 + " integer not null, " + KEY_J9 + " integer not null, " + KEY_J10 + " integer not null, " + KEY_SKEMA + " text, " + KEY_KEDUDUKAN + " text, CONSTRAINT pk_sanad PRIMARY KEY(" + KEY_NO_HADITH + "," + KEY_NO_URUT
            + "))";

    private static final String CREATE_TABLE_RAWI_SUNAN_AN_NASAI = "create table "+ RAWI_SUNAN_AN_NASAI_TABLE + " (" + KEY_NO_URUT + " integer not null, " + KEY_NO_HADITH + " integer not null," + KEY_KODE_RAWI + " integer not null, CONSTRAINT pk_rawi PRIMARY KEY(" + KEY_NO_HADITH + "," + KEY_NO_URUT + ", " + KEY_KODE_RAWI + "))";

    private static final String CREATE_TABLE_SUNAN_AT_TIRMIDZI = "create table "
            + SUNAN_AT_TIRMIDZI_TABLE + " (_id integer, "
            + KEY_NO_HADITH + " integer primary key on conflict replace, "
            + KEY_TEXT + " text, " + KEY_TERJEMAH
            + " text)";

    private static final String CREATE_TABLE_KITAB_SUNAN_AT_TIRMIDZI = "create table " + KITAB_SUNAN_AT_TIRMIDZI_TABLE + " (_id integer primary key autoincrement, " + KEY_ID_KITAB + " integer, " + KEY_NAMA_KITAB +
            " text)";
    private static final String CREATE_TABLE_BAB_SUNAN_AT_TIRMIDZI = "create table " + BAB_SUNAN_AT_TIRMIDZI_TABLE + " (_id integer primary key autoincrement, " + KEY_ID_KITAB + " integer, " + KEY_ID_BAB + " integer, " + KEY_NAMA_BAB + " text, " + KEY_MIN_NOMOR_HADITS + " integer, " + KEY_MAX_NOMOR_HADITS +
            " integer)";
    private static final String CREATE_TABLE_SANAD_SUNAN_AT_TIRMIDZI = "create table " + SANAD_SUNAN_AT_TIRMIDZI_TABLE + " ( " + KEY_NO_HADITH + " integer not null, " + KEY_NO_URUT + " integer not null," + KEY_J1 + " integer not null, " + KEY_J2 + " integer not null, " + KEY_J3 + " integer not null, " + KEY_J4 + " integer not null, " + KEY_J5
            + " integer not null, " + KEY_J6 + " integer not null, " + KEY_J7 + " integer not null, " + KEY_J8 + " integer not null, " + KEY_J9 + " integer not null, " + KEY_J10 + " integer not null, " + KEY_SKEMA + " text, " + KEY_KEDUDUKAN + " text, CONSTRAINT pk_sanad PRIMARY KEY(" + KEY_NO_HADITH + "," + KEY_NO_URUT
            + "))";

    private static final String CREATE_TABLE_RAWI_SUNAN_AT_TIRMIDZI = "create table "+ RAWI_SUNAN_AT_TIRMIDZI_TABLE + " (" + KEY_NO_URUT + " integer not null, " + KEY_NO_HADITH + " integer not null," + KEY_KODE_RAWI + " integer not null, CONSTRAINT pk_rawi PRIMARY KEY(" + KEY_NO_HADITH + "," + KEY_NO_URUT + ", " + KEY_KODE_RAWI + "))";


    private static final String CREATE_TABLE_SUNAN_AD_DARIMI = "create table "
            + SUNAN_AD_DARIMI_TABLE + " (_id integer, "
            + KEY_NO_HADITH + " integer primary key on conflict replace, "
            + KEY_TEXT + " text, " + KEY_TERJEMAH
            + " text)";

    private static final String CREATE_TABLE_KITAB_SUNAN_AD_DARIMI = "create table " + KITAB_SUNAN_AD_DARIMI_TABLE + " (_id integer primary key autoincrement, " + KEY_ID_KITAB + " integer, " + KEY_NAMA_KITAB +
            " text)";
    private static final String CREATE_TABLE_BAB_SUNAN_AD_DARIMI = "create table " + BAB_SUNAN_AD_DARIMI_TABLE + " (_id integer primary key autoincrement, " + KEY_ID_KITAB + " integer, " + KEY_ID_BAB + " integer, " + KEY_NAMA_BAB + " text, " + KEY_MIN_NOMOR_HADITS + " integer, " + KEY_MAX_NOMOR_HADITS +
            " integer)";
    private static final String CREATE_TABLE_SANAD_SUNAN_AD_DARIMI = "create table " + SANAD_SUNAN_AD_DARIMI_TABLE + " ( " + KEY_NO_HADITH + " integer not null, " + KEY_NO_URUT + " integer not null," + KEY_J1 + " integer not null, " + KEY_J2 + " integer not null, " + KEY_J3 + " integer not null, " + KEY_J4 + " integer not null, " + KEY_J5
            + " integer not null, " + KEY_J6 + " integer not null, " + KEY_J7 + " integer not null, " + KEY_J8 + " integer not null, " + KEY_J9 + " integer not null, " + KEY_J10 + " integer not null, " + KEY_SKEMA + " text, " + KEY_KEDUDUKAN + " text, CONSTRAINT pk_sanad PRIMARY KEY(" + KEY_NO_HADITH + "," + KEY_NO_URUT
            + "))";

    private static final String CREATE_TABLE_RAWI_SUNAN_AD_DARIMI = "create table "+ RAWI_SUNAN_AD_DARIMI_TABLE + " (" + KEY_NO_URUT + " integer not null, " + KEY_NO_HADITH + " integer not null," + KEY_KODE_RAWI + " integer not null, CONSTRAINT pk_rawi PRIMARY KEY(" + KEY_NO_HADITH + "," + KEY_NO_URUT + ", " + KEY_KODE_RAWI + "))";

    /**
     * Composite key (id_kitab, no_hadits) with on conflict replace, so bookmarking the same hadith
     * twice leaves one row. insertBookmark does not write _id.
     */
    private static final String CREATE_TABLE_BOOKMARKS = "create table " + BOOKMARKS_TABLE + " ( " + KEY_ID + " integer, " + KEY_ID_KITAB + " integer, " + KEY_NO_HADITH + " integer,  CONSTRAINT pk_bookmark PRIMARY KEY(" + KEY_ID_KITAB + "," + KEY_NO_HADITH + ") on conflict replace)";
    /**
     * id_kitab is an integer primary key with replace, so each book holds at most one saved
     * position and a new insert overwrites it.
     */
    private static final String CREATE_TABLE_LAST_OPENED_HADITS = "create table " + LAST_OPENED_HADITS_TABLE + " ( " + KEY_ID_KITAB + " integer primary key on conflict replace," + KEY_NO_HADITH + " integer)";
    /**
     * kode_rawi is an integer primary key and therefore the rowid. On success, insertDaftarRawi
     * returns the code itself; for a code that already exists it returns -1. The nine integer
     * columns named after the books are filled from the matching DaftarRawi getters.
     */
    private static final String CREATE_TABLE_DAFTAR_RAWI = "create table " + DAFTAR_RAWI + " ( " + KEY_KODE_RAWI + " integer primary key, " + KEY_NAMA + " text, " + KEY_QUALITY + " integer, " + KEY_KALANGAN + " text, " + KEY_NASAB + " text, " + KEY_KUNIYAH + " text, " +
            KEY_LAQOB + " text, " + KEY_NEGERI_HIDUP + " text, " + KEY_NEGERI_WAFAT + " text, " + KEY_TAHUN_WAFAT + " text," + KEY_BUKHARI + " integer, " + KEY_MUSLIM + " integer, " + KEY_ABUDAUD + " integer, " + KEY_TIRMIDZI + " integer, " +
            KEY_NASAI + " integer, " + KEY_IBNU_MAJAH + " integer, " + KEY_AHMAD + " integer, " + KEY_MALIK + " integer, " + KEY_DARIMI + " integer" +
            ")";
    /**
     * Same key and replace rule as the bookmarks table, so insertNote for a hadith that already
     * has a note overwrites the old note.
     */
    private static final String CREATE_TABLE_NOTES = "create table " + NOTES_TABLE + " ( " + KEY_ID + " integer," + KEY_ID_KITAB + " integer, " + KEY_NO_HADITH + " integer, " + KEY_NOTE + " text,  CONSTRAINT pk_bookmark PRIMARY KEY(" + KEY_ID_KITAB + "," + KEY_NO_HADITH + ") on conflict replace)";

    private static final String HADITH_TABLE_STRUCTURE = " (_id integer, "
            + KEY_NO_HADITH
            + " integer primary key on conflict replace, " + KEY_TEXT + " text, "
            + KEY_TERJEMAH + " text)";

    private static final String BAB_TABLE_STRUCTURE =
            " (_id integer primary key autoincrement, " + KEY_ID_KITAB + " integer, " + KEY_ID_BAB + " integer, " + KEY_NAMA_BAB + " text, " + KEY_MIN_NOMOR_HADITS + " integer, " + KEY_MAX_NOMOR_HADITS +
                    " integer)";

    private static final String KITAB_TABLE_STRUCTURE =
            " (_id integer primary key autoincrement, " + KEY_ID_KITAB + " integer, " +
                    KEY_NAMA_KITAB +
                    " text)";

    private static final String SANAD_TABLE_STRUCTURE = " ( " + KEY_NO_HADITH + " integer not null, " + KEY_NO_URUT + " integer not null," + KEY_J1 + " integer not null, " + KEY_J2 + " integer not null, " + KEY_J3 + " integer not null, " + KEY_J4 + " integer not null, " + KEY_J5
            + " integer not null, " + KEY_J6 + " integer not null, " + KEY_J7 + " integer not null, " + KEY_J8 + " integer not null, " + KEY_J9 + " integer not null, " + KEY_J10 + " integer not null, " + KEY_SKEMA + " text, " + KEY_KEDUDUKAN + " text, CONSTRAINT pk_sanad PRIMARY KEY(" + KEY_NO_HADITH + "," + KEY_NO_URUT
            + "))";

    private static final String RAWI_TABLE_STRUCTURE = " (" + KEY_NO_URUT + " integer not null, " + KEY_NO_HADITH + " integer not null," + KEY_KODE_RAWI + " integer not null, CONSTRAINT pk_rawi PRIMARY KEY(" + KEY_NO_HADITH + "," + KEY_NO_URUT + ", " + KEY_KODE_RAWI + "))";

    /**
     * Kept so that each open() can build a new helper from it.
     */
    private final Context mContext;

    /**
     * SQLiteOpenHelper records this number in the database file. Raising it makes the next open()
     * on an existing file run onUpgrade instead of onCreate.
     */
    private static final int DATABASE_VERSION = 1;

    /**
     * Constructor -takes the context to allow the database to be
     * opened/created
     *
     */
    public HadithDbAdapter(Context ctx) {
        // Only stores the context; no database file is touched until open().
        this.mContext = ctx;
    }

    /**
     * Creates the schema the first time the database file is opened, and rebuilds it when
     * DATABASE_VERSION is raised.
     */
    private static class DatabaseHelper extends SQLiteOpenHelper {

        DatabaseHelper(Context context) {
            // Passing null as the factory selects the default cursor factory.
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        /**
         * Runs once, on the first getWritableDatabase call when the file does not exist yet,
         * inside the helper's own transaction. It creates all 53 tables empty; the adapter's
         * insert methods fill them later.
         */
        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(CREATE_TABLE_KITAB);
            db.execSQL(CREATE_TABLE_SHAHIH_BUKHARI);
            db.execSQL(CREATE_TABLE_KITAB_SHAHIH_BUKHARI);
            db.execSQL(CREATE_TABLE_BAB_SHAHIH_BUKHARI);
            db.execSQL(CREATE_TABLE_SANAD_SHAHIH_BUKHARI);
            db.execSQL(CREATE_TABLE_RAWI_SHAHIH_BUKHARI);
            db.execSQL(CREATE_TABLE_SHAHIH_MUSLIM);
            db.execSQL(CREATE_TABLE_KITAB_SHAHIH_MUSLIM);
            db.execSQL(CREATE_TABLE_BAB_SHAHIH_MUSLIM);
            db.execSQL(CREATE_TABLE_SANAD_SHAHIH_MUSLIM);
            db.execSQL(CREATE_TABLE_RAWI_SHAHIH_MUSLIM);
            db.execSQL(CREATE_TABLE_AL_MUWATHTHA);
            db.execSQL(CREATE_TABLE_KITAB_AL_MUWATHTHA);
            db.execSQL(CREATE_TABLE_BAB_AL_MUWATHTHA);
            db.execSQL(CREATE_TABLE_SANAD_AL_MUWATHTHA);
            db.execSQL(CREATE_TABLE_RAWI_AL_MUWATHTHA);
            db.execSQL(CREATE_TABLE_MUSNAD_AHMAD);
            db.execSQL(CREATE_TABLE_KITAB_MUSNAD_AHMAD);
            db.execSQL(CREATE_TABLE_BAB_MUSNAD_AHMAD);
            db.execSQL(CREATE_TABLE_SANAD_MUSNAD_AHMAD);
            db.execSQL(CREATE_TABLE_RAWI_MUSNAD_AHMAD);
            db.execSQL(CREATE_TABLE_SUNAN_ABI_DAWUD);
            db.execSQL(CREATE_TABLE_KITAB_SUNAN_ABI_DAWUD);
            db.execSQL(CREATE_TABLE_BAB_SUNAN_ABI_DAWUD);
            db.execSQL(CREATE_TABLE_SANAD_SUNAN_ABI_DAWUD);
            db.execSQL(CREATE_TABLE_RAWI_SUNAN_ABI_DAWUD);
            db.execSQL(CREATE_TABLE_SUNAN_IBNU_MAJAH);
            db.execSQL(CREATE_TABLE_KITAB_SUNAN_IBNU_MAJAH);
            db.execSQL(CREATE_TABLE_BAB_SUNAN_IBNU_MAJAH);
            db.execSQL(CREATE_TABLE_SANAD_SUNAN_IBNU_MAJAH);
            db.execSQL(CREATE_TABLE_RAWI_SUNAN_IBNU_MAJAH);
            db.execSQL(CREATE_TABLE_SUNAN_AN_NASAI);
            db.execSQL(CREATE_TABLE_KITAB_SUNAN_AN_NASAI);
            db.execSQL(CREATE_TABLE_BAB_SUNAN_AN_NASAI);
            db.execSQL(CREATE_TABLE_SANAD_SUNAN_AN_NASAI);
            db.execSQL(CREATE_TABLE_RAWI_SUNAN_AN_NASAI);
            db.execSQL(CREATE_TABLE_SUNAN_AT_TIRMIDZI);
            db.execSQL(CREATE_TABLE_KITAB_SUNAN_AT_TIRMIDZI);
            db.execSQL(CREATE_TABLE_BAB_SUNAN_AT_TIRMIDZI);
            db.execSQL(CREATE_TABLE_SANAD_SUNAN_AT_TIRMIDZI);
            db.execSQL(CREATE_TABLE_RAWI_SUNAN_AT_TIRMIDZI);
            db.execSQL(CREATE_TABLE_SUNAN_AD_DARIMI);
            db.execSQL(CREATE_TABLE_KITAB_SUNAN_AD_DARIMI);
            db.execSQL(CREATE_TABLE_BAB_SUNAN_AD_DARIMI);
            db.execSQL(CREATE_TABLE_SANAD_SUNAN_AD_DARIMI);
            db.execSQL(CREATE_TABLE_RAWI_SUNAN_AD_DARIMI);
            db.execSQL(CREATE_TABLE_BOOKMARKS);
            db.execSQL(CREATE_TABLE_LAST_OPENED_HADITS);
            db.execSQL(CREATE_TABLE_DAFTAR_RAWI);
            db.execSQL(CREATE_TABLE_NOTES);
            db.execSQL(CREATE_TABLE_SURAH_AL_QURAN);
            db.execSQL(CREATE_TABLE_AYAH_AL_QURAN);
            db.execSQL(CREATE_TABLE_JUZ_AL_QURAN);
        }

        /**
         * Drops the eight hadith text tables named below and then calls onCreate. No rows from the
         * dropped tables are carried over.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            db.execSQL("DROP TABLE IF EXISTS shahih_bukhari");
            db.execSQL("DROP TABLE IF EXISTS shahih_muslim");
            db.execSQL("DROP TABLE IF EXISTS al_muwaththa");
            db.execSQL("DROP TABLE IF EXISTS musnad_ahmad");
            db.execSQL("DROP TABLE IF EXISTS sunan_an_nasai");
            db.execSQL("DROP TABLE IF EXISTS sunan_abi_dawud");
            db.execSQL("DROP TABLE IF EXISTS sunan_ibnu_majah");
            db.execSQL("DROP TABLE IF EXISTS sunan_ad_darimi");

            onCreate(db);
        }
    }

    /**
     * Open the database. If it cannot be opened, try to create a new instance
     * of the database. If it cannot be created, throw an exception to signal
     * the failure
     *
     * @return this (self reference, allowing this to be chained in an
     * initialization call)
     * @throws SQLException if the database could be neither opened or created
     */
    public HadithDbAdapter open() throws SQLException {
        // getWritableDatabase is where onCreate or onUpgrade actually runs. It throws an
        // SQLiteException, a subclass of the declared SQLException, when the file can be neither
        // opened nor created.
        mDbHelper = new DatabaseHelper(mContext);
        mDb = mDbHelper.getWritableDatabase();
        return this;
    }

    public void close() {
        // Closing the helper also closes mDb, so open() must be called again before any further
        // use.
        mDbHelper.close();
    }

    /**
     * Inserts a hadith into the table of the given kitab.
     *
     * @param idKitab number of the kitab
     * @param hadith  the hadith to insert
     * @return the new rowId, or -1 on failure
     */
    public long insertHadith(int idKitab, Hadith hadith) {
        // Only no_hadits, text and terjemah are set. Because no_hadits is the rowid with replace
        // on conflict, the returned id equals the hadith number, and an existing number is
        // overwritten.
        ContentValues newhadith = new ContentValues();
        newhadith.put(KEY_NO_HADITH, hadith.getNumber());
        newhadith.put(KEY_TEXT, hadith.getText());
        newhadith.put(KEY_TERJEMAH, hadith.getTranslation());
        // An id outside 2 to 10 resolves to the ayat table, which has no no_hadits column. The
        // insert then fails inside SQLiteDatabase.insert, and the method returns -1.
        String kitab = getNamaTable(idKitab);
        return mDb.insert(kitab, null, newhadith);
    }

    /**
     * Inserts all given hadiths into the table of the given kitab in one
     * transaction.
     *
     * @param kitab   number of the kitab
     * @param vhadith the hadiths to insert
     */
    public void insertHadith(int kitab, Vector<Hadith> vhadith) {
        String tableHadits = getNamaTable(kitab);
        // One transaction around the whole vector makes the bulk load a single commit instead of
        // one commit per row.
        mDb.beginTransaction();
        for (Hadith hadits : vhadith) {
            ContentValues newhadith = new ContentValues();
            newhadith.put(KEY_NO_HADITH, hadits.getNumber());
            newhadith.put(KEY_TEXT, hadits.getText());
            newhadith.put(KEY_TERJEMAH, hadits.getTranslation());
            // insert returns -1 instead of throwing on a constraint or column error, so a failed
            // row does not stop the loop and the other rows still commit.
            mDb.insert(tableHadits, null, newhadith);
        }
        // Marking success before endTransaction is what commits the rows. Without this call,
        // endTransaction would roll back the whole batch.
        mDb.setTransactionSuccessful();
        mDb.endTransaction();
    }

    /**
     * Updates the translation of a hadith.
     *
     * @param translation the new translation
     * @param idKitab     number of the kitab
     * @param nomorHadits number of the hadith
     * @return number of rows affected
     */
    public int updateTranslationHadith(String translation, int idKitab, int nomorHadits) {
        ContentValues newhadith = new ContentValues();
        newhadith.put(KEY_TERJEMAH, translation);
        String kitab = getNamaTable(idKitab);
        // The hadith number goes in as a bound string. The integer affinity of no_hadits converts
        // it back to a number for the comparison.
        String[] filter = {nomorHadits + ""};
        // Returns the number of changed rows: 1 when the hadith exists, 0 when it does not. No row
        // is created for a missing number.
        return mDb.update(kitab, newhadith, KEY_NO_HADITH + "=?", filter);
    }

    /**
     * Returns a Cursor over all hadiths of a kitab, ordered by hadith number
     *
     * @return Cursor over all Hadits
     */
    public Cursor getHadits(int id_kitab) {
        String kitab = getNamaTable(id_kitab);
        // Sorting by no_hadits makes the cursor walk the book in numeric order, whatever order the
        // rows were inserted in.
        return mDb.query(kitab, HADITH_COLUMNS, null, null, null, null,
                KEY_NO_HADITH);
    }

    public Cursor searchHadits(int id_kitab, String keywords) {
        String kitab = getNamaTable(id_kitab);
        // SELECT * keeps the table's own column order: _id, no_hadits, text, terjemah for a hadith
        // table, or _id, nomor_surat, ayat, text, terjemah for the ayat table. The keyword "sabar"
        // becomes the pattern "%sabar%" and matches anywhere in terjemah. A % or _ inside the
        // keywords also acts as a wildcard, and null keywords turn into the pattern "%null%".
        return mDb.rawQuery(
                "SELECT *  FROM " + kitab + " WHERE " + KEY_TERJEMAH
                        + " LIKE ? ", new String[]{'%' + keywords + '%'});
    }

    /**
     * Returns a Cursor over at most jumlah hadiths of a kitab, skipping the
     * first start rows
     *
     * @return Cursor over the selected hadiths
     */
    public Cursor getHadits(int idkitab, int start, int jumlah) {
        String kitab = getNamaTable(idkitab);
        // "start,jumlah" is SQLite's offset-then-count limit form, so start 20 and jumlah 10
        // return the 21st to 30th rows. No ordering is passed, so which rows fall in that window
        // depends on the order in which SQLite scans the table.
        return mDb.query(kitab, HADITH_COLUMNS, null,
                null, null, null, null, start + "," + jumlah);
    }

    /**
     * Returns the hadith with the given number
     *
     * @return the hadith, or null if not found
     */
    public Hadith getHadits(int idkitab, int nomorhadith) {
        String strKitab = getNamaTable(idkitab);
        String[] filter = {nomorhadith + ""};
        Cursor hadiths = mDb.query(strKitab, HADITH_COLUMNS,
                KEY_NO_HADITH + "=?", filter, null, null, null);
        // moveToFirst on an empty cursor only returns false. The count check below decides whether
        // any column is read.
        hadiths.moveToFirst();
        Hadith hadits = null;
        if (hadiths.getCount() > 0) {
            // Indexes 1 to 3 are no_hadits, text and terjemah. Index 0, _id, is not read.
            hadits = new Hadith(hadiths.getInt(1), hadiths.getString(2),
                    hadiths.getString(3));
        }
        // The cursor is closed here, so the caller receives a plain Hadith or null and owns no
        // cursor.
        hadiths.close();
        return hadits;
    }

    /**
     * Returns a Cursor over the hadiths whose numbers lie between start and end
     *
     * @param start lowest hadith number
     * @param end   highest hadith number
     * @return Cursor over the matching hadiths
     */
    public Cursor getHaditsStartEnd(int idkitab, int start, int end) {
        String kitab = getNamaTable(idkitab);
        // Both bounds are inclusive: start 5 and end 7 match hadiths 5, 6 and 7. When start is
        // greater than end, the cursor is empty.
        String[] filter = {start + "", end + ""};
        return mDb.query(kitab, HADITH_COLUMNS, KEY_NO_HADITH
                + " >= ? and " + KEY_NO_HADITH + " <= ?", filter, null, null,
                null);
    }

    public int getNumberOfHadith(int kitab) {
        String namaKitab = getNamaTable(kitab);
        // COUNT on a column counts only the non-null values, so this gives the number of rows that
        // have a hadith number.
        String query = "SELECT COUNT(" + KEY_NO_HADITH + ") FROM "
                + namaKitab;
        // The ayat table has no no_hadits column, so for AL_QURAN the count runs on _id, which
        // insertAyah fills.
        if (kitab == AL_QURAN)
            query = "SELECT COUNT(" + KEY_ID + ") FROM "
                    + namaKitab;
        Cursor mCursor = mDb.rawQuery(query, null);
        int result = 0;
        // A COUNT query always returns exactly one row, so moveToFirst succeeds and an empty table
        // yields 0.
        if (mCursor != null) {
            mCursor.moveToFirst();
            result = mCursor.getInt(0);
            mCursor.close();
        }
        return result;
    }

    /**
     * Because of the replace rule on the notes table, this call also overwrites an existing note
     * for the same book and hadith. The return value is the rowid of the row just written, or -1.
     */
    public long insertNote(int kitab, int nomorHadits, String note) {
        ContentValues newnote = new ContentValues();
        newnote.put(KEY_ID_KITAB, kitab);
        newnote.put(KEY_NO_HADITH, nomorHadits);
        newnote.put(KEY_NOTE, note);
        return mDb.insert(NOTES_TABLE, null, newnote);
    }

    /**
     * Changes only the note text of a row that already exists. It returns 0 when the hadith has no
     * note yet; insertNote creates one.
     */
    public int updateNote(int kitab, int nomorHadits, String newNote) {
        ContentValues newnote = new ContentValues();
        newnote.put(KEY_NOTE, newNote);
        String[] filter = {kitab + "", nomorHadits + ""};
        return mDb.update(NOTES_TABLE, newnote, KEY_ID_KITAB + "=? and " + KEY_NO_HADITH
                + "=?", filter);
    }

    public String getNote(int kitab, int nomorHadits) {
        String[] filter = {kitab + "", nomorHadits + ""};
        // Book id and hadith number together select the row, matching the table's composite key.
        Cursor cursor = mDb.query(NOTES_TABLE, NOTE_COLUMNS, KEY_ID_KITAB
                + " = ? and " + KEY_NO_HADITH + " = ?", filter, null, null,
                null);
        // An empty string, not null, is returned when the hadith has no note.
        String note = "";
        cursor.moveToFirst();

        // The loop keeps the text of the last row it reads. The (id_kitab, no_hadits) key allows
        // at most one row, so this is that row's note.
        if (cursor.getCount() > 0) {
            do {
                note = cursor.getString(3);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return note;
    }

    /**
     * Returns a Cursor over all Notes
     *
     * @return Cursor over all notes
     */
    public Cursor getNote() {
        // Sorted by book id only; within one book the order of notes is not set.
        return mDb.query(NOTES_TABLE, NOTE_COLUMNS, null, null, null, null,
                KEY_ID_KITAB);
    }

    public long deleteNote(int kitab, int nomorHadits) {
        String[] filter = {kitab + "", nomorHadits + ""};
        // Returns how many rows were removed, widened to long: 1 when a note existed, otherwise 0.
        return mDb.delete(NOTES_TABLE, KEY_ID_KITAB + "=? and " + KEY_NO_HADITH
                + "=?", filter);
    }

    public long insertBookmark(int kitab, int nomorHadits) {
        ContentValues newBookmark = new ContentValues();
        newBookmark.put(KEY_ID_KITAB, kitab);
        newBookmark.put(KEY_NO_HADITH, nomorHadits);
        // A repeat bookmark replaces its row instead of failing, so calling this again for the
        // same hadith still leaves one row.
        return mDb.insert(BOOKMARKS_TABLE, null, newBookmark);
    }

    public long deleteBookmark(int kitab, int nomorHadits) {
        String[] filter = {kitab + "", nomorHadits + ""};
        // Returns 1 when the bookmark existed and 0 otherwise.
        return mDb.delete(BOOKMARKS_TABLE, KEY_ID_KITAB + "=? and " + KEY_NO_HADITH
                + "=?", filter);
    }

    public Cursor getBookmark(int kitab) {
        String[] filter = {kitab + ""};
        // Bookmarks of one book, in no set order.
        return mDb.query(BOOKMARKS_TABLE, BOOKMARK_COLUMNS, KEY_ID_KITAB
                + " = ? ", filter, null, null, null);
    }

    public Cursor getBookmark() {
        // All bookmarks, grouped by book id through the sort.
        return mDb.query(BOOKMARKS_TABLE, BOOKMARK_COLUMNS, null, null, null, null,
                KEY_ID_KITAB);
    }

    public long insertKitab(int idkitab, Kitab kitab) {
        // The table is chosen from idkitab, while the stored id_kitab comes from the Kitab object.
        // For SHAHIH_BUKHARI the name is kitab_shahih_bukhari, and the return value is the new
        // autoincrement _id.
        ContentValues newKitab = new ContentValues();
        newKitab.put(KEY_ID_KITAB, kitab.getIdKitab());
        newKitab.put(KEY_NAMA_KITAB, kitab.getNamaKitab());
        String kitabTable = KITAB_TABLE + "_" + getNamaTable(idkitab);
        return mDb.insert(kitabTable, null, newKitab);
    }

    public void insertKitab(int kitab, Vector<Kitab> vkitab) {
        // Same name building as the single insert, with the loop inside one transaction. A failed
        // row returns -1 inside insert and does not stop the batch.
        String tableKitab = KITAB_TABLE + "_" + getNamaTable(kitab);
        mDb.beginTransaction();
        for (Kitab ktb : vkitab) {
            ContentValues newKitab = new ContentValues();
            newKitab.put(KEY_ID_KITAB, ktb.getIdKitab());
            newKitab.put(KEY_NAMA_KITAB, ktb.getNamaKitab());
            mDb.insert(tableKitab, null, newKitab);
        }
        mDb.setTransactionSuccessful();
        mDb.endTransaction();
    }

    public Cursor getKitab(int kitab) {
        String strkitab = KITAB_TABLE + "_" + getNamaTable(kitab);
        // All kitab rows of one book, in no set order.
        return mDb.query(strkitab, KITAB_COLUMNS, null, null, null, null, null);
    }

    public long insertBab(int kitab, Bab bab) {
        ContentValues newBab = new ContentValues();
        newBab.put(KEY_ID_KITAB, bab.getIdKitab());
        newBab.put(KEY_ID_BAB, bab.getIdBab());
        newBab.put(KEY_NAMA_BAB, bab.getNamaBab());
        // For SUNAN_AN_NASAI the table name becomes bab_sunan_an_nasai. The return value is the
        // new autoincrement _id.
        String babTable = "bab_" + getNamaTable(kitab);
        return mDb.insert(babTable, null, newBab);
    }

    public void insertBab(int kitab, Vector<Bab> vbab) {
        // Bulk form of insertBab: one transaction for all rows.
        String tableBab = "bab_" + getNamaTable(kitab);
        mDb.beginTransaction();
        for (Bab bab : vbab) {
            ContentValues newBab = new ContentValues();
            newBab.put(KEY_ID_KITAB, bab.getIdKitab());
            newBab.put(KEY_ID_BAB, bab.getIdBab());
            newBab.put(KEY_NAMA_BAB, bab.getNamaBab());
            mDb.insert(tableBab, null, newBab);
        }
        mDb.setTransactionSuccessful();
        mDb.endTransaction();
    }

    public Cursor getBab(int kitab, int ktb) {
        String strBab = "bab_" + getNamaTable(kitab);
        String[] filter = {ktb + ""};
        // ktb is a kitab number inside the book and is matched against id_kitab. For example,
        // getBab(SHAHIH_MUSLIM, 3) returns the bab rows of kitab 3 from bab_shahih_muslim.
        return mDb.query(strBab, BAB_COLUMNS, KEY_ID_KITAB + "=?", filter,
                null, null, null);
    }

    /**
     * Create a new daftar perawi using the parameters given. If the daftar
     * perawi is successfully created return the new rowId for that note,
     * otherwise return a -1 to indicate failure.
     *
     * @param rawi
     * @return rowId or -1 if failed
     */
    public long insertDaftarRawi(DaftarRawi rawi) {
        ContentValues newRawi = new ContentValues();
        // Writes all nineteen columns. On success the returned row id equals getKodeRawi(),
        // because kode_rawi is the rowid.
        newRawi.put(KEY_KODE_RAWI, rawi.getKodeRawi());
        newRawi.put(KEY_NAMA, rawi.getNama());
        newRawi.put(KEY_QUALITY, rawi.getQuality());
        newRawi.put(KEY_KALANGAN, rawi.getKalangan());
        newRawi.put(KEY_NASAB, rawi.getNasab());
        newRawi.put(KEY_KUNIYAH, rawi.getKuniyah());
        newRawi.put(KEY_LAQOB, rawi.getLaqob());
        newRawi.put(KEY_NEGERI_HIDUP, rawi.getNegeriHidup());
        newRawi.put(KEY_NEGERI_WAFAT, rawi.getNegeriWafat());
        newRawi.put(KEY_TAHUN_WAFAT, rawi.getTahunWafat());
        newRawi.put(KEY_BUKHARI, rawi.getBukhari());
        newRawi.put(KEY_MUSLIM, rawi.getMuslim());
        newRawi.put(KEY_ABUDAUD, rawi.getAbudaud());
        newRawi.put(KEY_TIRMIDZI, rawi.getAtTirmidzi());
        newRawi.put(KEY_NASAI, rawi.getAnNasai());
        newRawi.put(KEY_IBNU_MAJAH, rawi.getIbnuMajah());
        newRawi.put(KEY_AHMAD, rawi.getAhmad());
        newRawi.put(KEY_MALIK, rawi.getMalik());
        newRawi.put(KEY_DARIMI, rawi.getAdDarimi());
        return mDb.insert(DAFTAR_RAWI, null, newRawi);
    }

    /**
     * Inserts all given perawi into the daftar rawi table in one transaction.
     *
     * @param daftarRawi
     */
    public void insertDaftarRawi(Vector<DaftarRawi> daftarRawi) {
        // One transaction for the whole list. A code that already exists makes that single insert
        // return -1, and the loop moves on to the next narrator.
        mDb.beginTransaction();
        for (DaftarRawi rawi : daftarRawi) {
            ContentValues newRawi = new ContentValues();
            newRawi.put(KEY_KODE_RAWI, rawi.getKodeRawi());
            newRawi.put(KEY_NAMA, rawi.getNama());
            newRawi.put(KEY_QUALITY, rawi.getQuality());
            newRawi.put(KEY_KALANGAN, rawi.getKalangan());
            newRawi.put(KEY_NASAB, rawi.getNasab());
            newRawi.put(KEY_KUNIYAH, rawi.getKuniyah());
            newRawi.put(KEY_LAQOB, rawi.getLaqob());
            newRawi.put(KEY_NEGERI_HIDUP, rawi.getNegeriHidup());
            newRawi.put(KEY_NEGERI_WAFAT, rawi.getNegeriWafat());
            newRawi.put(KEY_TAHUN_WAFAT, rawi.getTahunWafat());
            newRawi.put(KEY_BUKHARI, rawi.getBukhari());
            newRawi.put(KEY_MUSLIM, rawi.getMuslim());
            newRawi.put(KEY_ABUDAUD, rawi.getAbudaud());
            newRawi.put(KEY_TIRMIDZI, rawi.getAtTirmidzi());
            newRawi.put(KEY_NASAI, rawi.getAnNasai());
            newRawi.put(KEY_IBNU_MAJAH, rawi.getIbnuMajah());
            newRawi.put(KEY_AHMAD, rawi.getAhmad());
            newRawi.put(KEY_MALIK, rawi.getMalik());
            newRawi.put(KEY_DARIMI, rawi.getAdDarimi());
            mDb.insert(DAFTAR_RAWI, null, newRawi);
        }
        mDb.setTransactionSuccessful();
        mDb.endTransaction();
    }

    /**
     * Returns a Cursor over all Daftar Perawi
     *
     * @return Cursor over all daftar rawi
     */
    public Cursor getDaftarRawi() {
        // Every narrator, in no set order. The cursor does not include kode_rawi or quality.
        return mDb.query(DAFTAR_RAWI, DAFTAR_RAWI_COLUMNS, null, null, null,
                null, null);
    }

    /**
     * Returns a Cursor over the perawi of one hadith
     *
     * @return Cursor over the daftar rawi entries of the hadith
     */
    public Cursor getDaftarRawiHadits(int kitab, int nomerhadits) {
        String[] filter = {nomerhadits + ""};
        String tablerawi = "rawi_" + getNamaTable(kitab);
        // For SHAHIH_BUKHARI this builds "rawi_shahih_bukhari left join daftar_rawi on
        // (rawi_shahih_bukhari.kode_rawi=daftar_rawi.kode_rawi)". The left join keeps every link
        // row of the hadith even when its code has no daftar_rawi entry; such rows come back with
        // null narrator columns.
        String table = tablerawi + " left join " + DAFTAR_RAWI
                + " on (" + tablerawi + "." + KEY_KODE_RAWI + "="
                + DAFTAR_RAWI + "." + KEY_KODE_RAWI + ")";
        // The projected names exist only in daftar_rawi, so they need no table prefix, but the
        // hadith-number filter must name the rawi_ table. No ordering is given, so rows need not
        // follow no_urut.
        return mDb.query(table, DAFTAR_RAWI_COLUMNS, tablerawi + "."
                        + KEY_NO_HADITH + "=?", filter, null, null, null);
    }

    public DaftarRawi getPerawiHadits(int kitab, int nomerhadits, int nomorurut) {
        // Filters on both hadith number and position. Since several codes may share one position,
        // only the first matching row is copied.
        String[] filter = {nomerhadits + "", nomorurut + ""};
        String tablerawi = "rawi_" + getNamaTable(kitab);
        String table = tablerawi + " left join " + DAFTAR_RAWI
                + " on (" + tablerawi + "." + KEY_KODE_RAWI + "="
                + DAFTAR_RAWI + "." + KEY_KODE_RAWI + ")";
        Cursor cursor = mDb.query(table, DAFTAR_RAWI_COLUMNS, tablerawi
                        + "." + KEY_NO_HADITH + "=? and " + tablerawi + "."
                        + KEY_NO_URUT + "=?", filter, null, null, null);
        // An object is returned even when no row matches; its fields then stay as the DaftarRawi
        // constructor leaves them.
        DaftarRawi dataRawi = new DaftarRawi();
        if (cursor != null && cursor.getCount() != 0) {
            cursor.moveToFirst();
            // Indexes follow DAFTAR_RAWI_COLUMNS: 0 to 7 are text fields and 8 to 16 are the
            // per-book integers. Through the left join, a code missing from daftar_rawi gives
            // nulls, which getString returns as null and getInt reads as 0.
            dataRawi.setNama(cursor.getString(0));
            dataRawi.setKalangan(cursor.getString(1));
            dataRawi.setNasab(cursor.getString(2));
            dataRawi.setKuniyah(cursor.getString(3));
            dataRawi.setLaqob(cursor.getString(4));
            dataRawi.setNegeriHidup(cursor.getString(5));
            dataRawi.setNegeriWafat(cursor.getString(6));
            dataRawi.setTahunWafat(cursor.getString(7));
            dataRawi.setBukhari(cursor.getInt(8));
            dataRawi.setMuslim(cursor.getInt(9));
            dataRawi.setAbudaud(cursor.getInt(10));
            dataRawi.setAtTirmidzi(cursor.getInt(11));
            dataRawi.setAnNasai(cursor.getInt(12));
            dataRawi.setIbnuMajah(cursor.getInt(13));
            dataRawi.setAhmad(cursor.getInt(14));
            dataRawi.setMalik(cursor.getInt(15));
            dataRawi.setAdDarimi(cursor.getInt(16));
        }
        cursor.close();
        return dataRawi;
    }

    public DaftarRawi getPerawiHadits(int koderawi) {
        // Looks up daftar_rawi directly by code, with no book table involved. The copying below
        // follows the same index order as the joined lookup.
        String[] filter = {koderawi + ""};

        Cursor cursor = mDb.query(DAFTAR_RAWI, DAFTAR_RAWI_COLUMNS, KEY_KODE_RAWI
                + "=?", filter, null, null, null);
        DaftarRawi dataRawi = new DaftarRawi();
        if (cursor != null && cursor.getCount() != 0) {
            cursor.moveToFirst();
            dataRawi.setNama(cursor.getString(0));
            dataRawi.setKalangan(cursor.getString(1));
            dataRawi.setNasab(cursor.getString(2));
            dataRawi.setKuniyah(cursor.getString(3));
            dataRawi.setLaqob(cursor.getString(4));
            dataRawi.setNegeriHidup(cursor.getString(5));
            dataRawi.setNegeriWafat(cursor.getString(6));
            dataRawi.setTahunWafat(cursor.getString(7));
            dataRawi.setBukhari(cursor.getInt(8));
            dataRawi.setMuslim(cursor.getInt(9));
            dataRawi.setAbudaud(cursor.getInt(10));
            dataRawi.setAtTirmidzi(cursor.getInt(11));
            dataRawi.setAnNasai(cursor.getInt(12));
            dataRawi.setIbnuMajah(cursor.getInt(13));
            dataRawi.setAhmad(cursor.getInt(14));
            dataRawi.setMalik(cursor.getInt(15));
            dataRawi.setAdDarimi(cursor.getInt(16));
        }
        cursor.close();
        return dataRawi;
    }

    public int getNumberOfDaftarRawi() {
        // Counts the non-null codes; since kode_rawi is the rowid, this is the number of rows.
        String query = "SELECT COUNT(" + KEY_KODE_RAWI + ") FROM "
                + DAFTAR_RAWI;
        Cursor mCursor = mDb.rawQuery(query, null);
        int result = 0;
        if (mCursor != null) {
            mCursor.moveToFirst();
            result = mCursor.getInt(0);
            mCursor.close();
        }
        return result;
    }

    public long insertPerawi(int idkitab, Rawi rawi) {
        ContentValues newRawi = new ContentValues();
        // The row is written to the rawi_ table of the given book. An exact repeat of position,
        // hadith number and code fails and returns -1.
        newRawi.put(KEY_NO_URUT, rawi.getNomorUrut());
        newRawi.put(KEY_NO_HADITH, rawi.getNomorHadits());
        newRawi.put(KEY_KODE_RAWI, rawi.getKodeRawi());
        String tableRawi = "rawi_" + getNamaTable(idkitab);
        return mDb.insert(tableRawi, null, newRawi);
    }

    public void insertPerawi(int kitab, Vector<Rawi> vrawi) {
        // Bulk form of insertPerawi: one transaction, and a rejected duplicate skips only that
        // row.
        String tableRawi = "rawi_" + getNamaTable(kitab);
        mDb.beginTransaction();
        for (Rawi rawi : vrawi) {
            ContentValues newRawi = new ContentValues();
            newRawi.put(KEY_NO_URUT, rawi.getNomorUrut());
            newRawi.put(KEY_NO_HADITH, rawi.getNomorHadits());
            newRawi.put(KEY_KODE_RAWI, rawi.getKodeRawi());
            mDb.insert(tableRawi, null, newRawi);
        }
        mDb.setTransactionSuccessful();
        mDb.endTransaction();
    }

    public Cursor getPerawi(int kitab, int nomorHadits) {
        // Returns the raw link rows of one hadith, with no narrator details; getDaftarRawiHadits
        // returns the same rows joined with daftar_rawi.
        String[] filter = {nomorHadits + ""};
        String tableRawi = "rawi_" + getNamaTable(kitab);
        return mDb.query(tableRawi, RAWI_COLUMNS, KEY_NO_HADITH
                        + "=?", filter, null, null, null
        );
    }

    public long insertSanad(int kitab, Sanad sanad) {
        // A second row with the same hadith number and position returns -1, because the sanad key
        // has no replace clause.
        ContentValues newSanad = new ContentValues();
        newSanad.put(KEY_NO_HADITH, sanad.getNomorHadits());
        newSanad.put(KEY_NO_URUT, sanad.getNomorUrut());
        newSanad.put(KEY_J1, sanad.getJ1());
        newSanad.put(KEY_J2, sanad.getJ2());
        newSanad.put(KEY_J3, sanad.getJ3());
        newSanad.put(KEY_J4, sanad.getJ4());
        newSanad.put(KEY_J5, sanad.getJ5());
        newSanad.put(KEY_J6, sanad.getJ6());
        newSanad.put(KEY_J7, sanad.getJ7());
        newSanad.put(KEY_J8, sanad.getJ8());
        newSanad.put(KEY_J9, sanad.getJ9());
        newSanad.put(KEY_J10, sanad.getJ10());
        newSanad.put(KEY_SKEMA, sanad.getSkema());
        newSanad.put(KEY_KEDUDUKAN, sanad.getKedudukan());
        // For MUSNAD_AHMAD this is sanad_musnad_ahmad.
        String tableSanad = "sanad_" + getNamaTable(kitab);
        return mDb.insert(tableSanad, null, newSanad);
    }

    public void insertSanad(int kitab, Vector<Sanad> vsanad) {
        // Bulk form of insertSanad. Each duplicate key fails on its own, and the other rows still
        // commit.
        String tableSanad = "sanad_" + getNamaTable(kitab);
        mDb.beginTransaction();
        for (Sanad sanad : vsanad) {
            ContentValues newSanad = new ContentValues();
            newSanad.put(KEY_NO_HADITH, sanad.getNomorHadits());
            newSanad.put(KEY_NO_URUT, sanad.getNomorUrut());
            newSanad.put(KEY_J1, sanad.getJ1());
            newSanad.put(KEY_J2, sanad.getJ2());
            newSanad.put(KEY_J3, sanad.getJ3());
            newSanad.put(KEY_J4, sanad.getJ4());
            newSanad.put(KEY_J5, sanad.getJ5());
            newSanad.put(KEY_J6, sanad.getJ6());
            newSanad.put(KEY_J7, sanad.getJ7());
            newSanad.put(KEY_J8, sanad.getJ8());
            newSanad.put(KEY_J9, sanad.getJ9());
            newSanad.put(KEY_J10, sanad.getJ10());
            newSanad.put(KEY_SKEMA, sanad.getSkema());
            newSanad.put(KEY_KEDUDUKAN, sanad.getKedudukan());
            mDb.insert(tableSanad, null, newSanad);
        }
        mDb.setTransactionSuccessful();
        mDb.endTransaction();
    }

    public Cursor getSanad(int kitab, int nomorHadits) {
        // All sanad rows of one hadith, laid out as in SANAD_COLUMNS and in no set order.
        String[] filter = {nomorHadits + ""};
        String namaTable = "sanad_" + getNamaTable(kitab);
        return mDb.query(namaTable, SANAD_COLUMNS, KEY_NO_HADITH
                        + "=?",
                filter, null, null, null);
    }

    public long insertLastHadits(int kitab, int lastHadits) {
        // Because id_kitab is the rowid with replace, calling insertLastHadits(SHAHIH_BUKHARI,
        // 120) and then 121 leaves only 121. The returned rowid equals the book id.
        ContentValues newpage = new ContentValues();
        newpage.put(KEY_ID_KITAB, kitab);
        newpage.put(KEY_NO_HADITH, lastHadits);
        return mDb.insert(LAST_OPENED_HADITS_TABLE, null, newpage);
    }

    public int getLastHadits(int kitab) {
        String[] filter = {kitab + ""};
        Cursor cKitab = mDb.query(LAST_OPENED_HADITS_TABLE, new String[]{KEY_NO_HADITH},
                KEY_ID_KITAB + "=?", filter, null, null, null);
        cKitab.moveToFirst();
        // 0 means no position has been saved for this book.
        int lastHadits = 0;
        // The loop keeps the last value it reads; the key allows at most one row per book.
        if (cKitab.getCount() > 0) {
            do {
                lastHadits = cKitab.getInt(0);
            } while (cKitab.moveToNext());
        }
        cKitab.close();
        return lastHadits;
    }

    /**
     * Returns the name of the table for the given kitab number. Unknown
     * numbers fall back to the Quran ayat table.
     *
     * @param kitab number of the kitab, one of the constants at the top
     * @return name of the table
     */
    private String getNamaTable(int kitab) {
        // Only ids 2 to 10 have kitab_, bab_, sanad_ and rawi_ tables. ALL and AL_QURAN both
        // resolve to the ayat table, so a prefixed name built from them names a table that
        // onCreate never creates, and a query on it throws. The names returned here are the
        // *_TABLE constants at the top, and other methods prepend "kitab_", "bab_", "sanad_" or
        // "rawi_" to them. For example, SHAHIH_MUSLIM gives "shahih_muslim", and
        // "rawi_" plus that gives "rawi_shahih_muslim".
        String strkitab = AYAH_AL_QURAN_TABLE;
        switch (kitab) {
            // ALL breaks out without assigning, so it keeps the ayat table default set before the
            // switch.
            case ALL:
                break;
            case AL_QURAN:
                strkitab = AYAH_AL_QURAN_TABLE;
                break;
            case SHAHIH_BUKHARI:
                strkitab = SHAHIH_BUKHARI_TABLE;
                break;
            case SHAHIH_MUSLIM:
                strkitab = SHAHIH_MUSLIM_TABLE;
                break;
            case AL_MUWATHTHA:
                strkitab = AL_MUWATHTHA_TABLE;
                break;
            case MUSNAD_AHMAD:
                strkitab = MUSNAD_AHMAD_TABLE;
                break;
            case SUNAN_ABI_DAWUD:
                strkitab = SUNAN_ABI_DAWUD_TABLE;
                break;
            case SUNAN_IBNU_MAJAH:
                strkitab = SUNAN_IBNU_MAJAH_TABLE;
                break;
            case SUNAN_AN_NASAI:
                strkitab = SUNAN_AN_NASAI_TABLE;
                break;
            case SUNAN_AT_TIRMIDZI:
                strkitab = SUNAN_AT_TIRMIDZI_TABLE;
                break;
            case SUNAN_AD_DARIMI:
                strkitab = SUNAN_AD_DARIMI_TABLE;
                break;
        }

        return strkitab;
    }


    /**
     * One transaction for the whole list. The ayat table has no key, so loading the same list
     * twice stores every verse twice.
     */
    public void insertAyah(List<Ayat> listAyah) {
        mDb.beginTransaction();
        for (Ayat ayat : listAyah) {
            ContentValues newAyat = new ContentValues();
            // Unlike the hadith inserts, _id is written here from the model, which
            // getNumberOfHadith(AL_QURAN) then counts.
            newAyat.put(KEY_ID, ayat.getId());
            newAyat.put(KEY_NOMOR_SURAT, ayat.getNomorSurah());
            newAyat.put(KEY_AYAT, ayat.getNomorAyat());
            newAyat.put(KEY_TEXT, ayat.getText());
            newAyat.put(KEY_TERJEMAH, ayat.getTerjemah());
            mDb.insert(AYAH_AL_QURAN_TABLE, null, newAyat);
        }
        mDb.setTransactionSuccessful();
        mDb.endTransaction();
    }

    public Cursor getAyah(int surat) {
        // Verses of one surah, sorted by verse number.
        String[] filter = {surat + ""};
        return mDb.query(AYAH_AL_QURAN_TABLE, AYAH_COLUMNS,
                KEY_NOMOR_SURAT + "=?", filter, null, null, KEY_AYAT);
    }

    public Cursor searchAyat(String keywords) {
        // Selects four named columns, so index 0 is the surah number and index 1 the verse number.
        // The pattern is built as in searchHadits.
        return mDb
                .rawQuery(
                        "SELECT "
                                + KEY_NOMOR_SURAT
                                + ","
                                + KEY_AYAT
                                + ","
                                + KEY_TEXT
                                + ","
                                + KEY_TERJEMAH + " FROM " + AYAH_AL_QURAN_TABLE
                                + " WHERE " + KEY_TERJEMAH + " LIKE ? ",
                        new String[]{'%' + keywords + '%'});
    }

    public Cursor searchAyatWithId(String keywords) {
        // SELECT * also returns _id, first, ahead of nomor_surat, ayat, text and terjemah, so
        // readers of this cursor must shift their indexes by one compared with searchAyat.
        return mDb
                .rawQuery("SELECT * FROM " + AYAH_AL_QURAN_TABLE
                                + " WHERE " + KEY_TERJEMAH + " LIKE ? ",
                        new String[]{'%' + keywords + '%'});
    }

    public Cursor search(int idKitab, String keywords) {
        // AL_QURAN goes to the ayat search that includes _id. Every other id goes through
        // searchHadits and getNamaTable, so ALL also lands on the ayat table with a SELECT *
        // query.
        if (idKitab == AL_QURAN)
            return searchAyatWithId(keywords);
        else
            return searchHadits(idKitab, keywords);
    }

    public List<SearchResultHolder> search(String keywords) {
        // Runs the Quran search first, then one hadith search per book from SHAHIH_BUKHARI to
        // SUNAN_AD_DARIMI in id order, appending as it goes. The list is therefore grouped by
        // book, with the Quran first, and is empty when nothing matches anywhere.
        List<SearchResultHolder> result = new ArrayList<>();
        Cursor mCursor = searchAyat(keywords);
        // The count check guards the do-while, which reads the first row before testing for more.
        if (mCursor.getCount() > 0) {
            mCursor.moveToFirst();
            do {
                SearchResultHolder holder = new SearchResultHolder();
                holder.setIdkitab(AL_QURAN);
                // For ayat rows, index 0 is the surah number, stored as id, and index 1 is the
                // verse number, stored as nomor.
                holder.setId(mCursor.getInt(0));
                holder.setNomor(mCursor.getInt(1));
                holder.setText(mCursor.getString(2));
                holder.setTerjemah(mCursor.getString(3));
                result.add(holder);
            } while (mCursor.moveToNext());
        }
        // Each cursor is closed before the variable is reused for the next book.
        mCursor.close();
        // For hadith rows, SELECT * puts _id at index 0 and no_hadits at index 1, so setNomor
        // receives the hadith number.
        mCursor = searchHadits(SHAHIH_BUKHARI, keywords);
        if (mCursor.getCount() > 0) {
            mCursor.moveToFirst();
            do {
                SearchResultHolder holder = new SearchResultHolder();
                holder.setIdkitab(SHAHIH_BUKHARI);
                holder.setId(mCursor.getInt(0));
                holder.setNomor(mCursor.getInt(1));
                holder.setText(mCursor.getString(2));
                holder.setTerjemah(mCursor.getString(3));
                result.add(holder);
            } while (mCursor.moveToNext());
        }
        mCursor.close();
        mCursor = searchHadits(SHAHIH_MUSLIM, keywords);
        if (mCursor.getCount() > 0) {
            mCursor.moveToFirst();
            do {
                SearchResultHolder holder = new SearchResultHolder();
                holder.setIdkitab(SHAHIH_MUSLIM);
                holder.setId(mCursor.getInt(0));
                holder.setNomor(mCursor.getInt(1));
                holder.setText(mCursor.getString(2));
                holder.setTerjemah(mCursor.getString(3));
                result.add(holder);
            } while (mCursor.moveToNext());
        }
        mCursor.close();
        mCursor = searchHadits(AL_MUWATHTHA, keywords);
        if (mCursor.getCount() > 0) {
            mCursor.moveToFirst();
            do {
                SearchResultHolder holder = new SearchResultHolder();
                holder.setIdkitab(AL_MUWATHTHA);
                holder.setId(mCursor.getInt(0));
                holder.setNomor(mCursor.getInt(1));
                holder.setText(mCursor.getString(2));
                holder.setTerjemah(mCursor.getString(3));
                result.add(holder);
            } while (mCursor.moveToNext());
        }
        mCursor.close();
        mCursor = searchHadits(MUSNAD_AHMAD, keywords);
        if (mCursor.getCount() > 0) {
            mCursor.moveToFirst();
            do {
                SearchResultHolder holder = new SearchResultHolder();
                holder.setIdkitab(MUSNAD_AHMAD);
                holder.setId(mCursor.getInt(0));
                holder.setNomor(mCursor.getInt(1));
                holder.setText(mCursor.getString(2));
                holder.setTerjemah(mCursor.getString(3));
                result.add(holder);
            } while (mCursor.moveToNext());
        }
        mCursor.close();

        mCursor = searchHadits(SUNAN_ABI_DAWUD, keywords);
        if (mCursor.getCount() > 0) {
            mCursor.moveToFirst();
            do {
                SearchResultHolder holder = new SearchResultHolder();
                holder.setIdkitab(SUNAN_ABI_DAWUD);
                holder.setId(mCursor.getInt(0));
                holder.setNomor(mCursor.getInt(1));
                holder.setText(mCursor.getString(2));
                holder.setTerjemah(mCursor.getString(3));
                result.add(holder);
            } while (mCursor.moveToNext());
        }
        mCursor.close();

        mCursor = searchHadits(SUNAN_IBNU_MAJAH, keywords);
        if (mCursor.getCount() > 0) {
            mCursor.moveToFirst();
            do {
                SearchResultHolder holder = new SearchResultHolder();
                holder.setIdkitab(SUNAN_IBNU_MAJAH);
                holder.setId(mCursor.getInt(0));
                holder.setNomor(mCursor.getInt(1));
                holder.setText(mCursor.getString(2));
                holder.setTerjemah(mCursor.getString(3));
                result.add(holder);
            } while (mCursor.moveToNext());
        }
        mCursor.close();

        mCursor = searchHadits(SUNAN_AN_NASAI, keywords);
        if (mCursor.getCount() > 0) {
            mCursor.moveToFirst();
            do {
                SearchResultHolder holder = new SearchResultHolder();
                holder.setIdkitab(SUNAN_AN_NASAI);
                holder.setId(mCursor.getInt(0));
                holder.setNomor(mCursor.getInt(1));
                holder.setText(mCursor.getString(2));
                holder.setTerjemah(mCursor.getString(3));
                result.add(holder);
            } while (mCursor.moveToNext());
        }
        mCursor.close();

        mCursor = searchHadits(SUNAN_AT_TIRMIDZI, keywords);
        if (mCursor.getCount() > 0) {
            mCursor.moveToFirst();
            do {
                SearchResultHolder holder = new SearchResultHolder();
                holder.setIdkitab(SUNAN_AT_TIRMIDZI);
                holder.setId(mCursor.getInt(0));
                holder.setNomor(mCursor.getInt(1));
                holder.setText(mCursor.getString(2));
                holder.setTerjemah(mCursor.getString(3));
                result.add(holder);
            } while (mCursor.moveToNext());
        }
        mCursor.close();

        mCursor = searchHadits(SUNAN_AD_DARIMI, keywords);
        if (mCursor.getCount() > 0) {
            mCursor.moveToFirst();
            do {
                SearchResultHolder holder = new SearchResultHolder();
                holder.setIdkitab(SUNAN_AD_DARIMI);
                holder.setId(mCursor.getInt(0));
                holder.setNomor(mCursor.getInt(1));
                holder.setText(mCursor.getString(2));
                holder.setTerjemah(mCursor.getString(3));
                result.add(holder);
            } while (mCursor.moveToNext());
        }
        mCursor.close();
        return result;
    }

    public long insertJuz(Juz juz) {
        ContentValues newJuz = new ContentValues();
        newJuz.put(KEY_NO_JUZ, juz.getNomorJuz());
        newJuz.put(KEY_AYAT, juz.getNomorAyat());
        newJuz.put(KEY_NOMOR_SURAT, juz.getNomorSurat());
        // nomor_juz is the rowid, so success returns the juz number, and a repeated juz number
        // returns -1.
        return mDb.insert(JUZ_AL_QURAN_TABLE, null, newJuz);
    }

    public Cursor getJuz() {
        // All juz rows, with no ordering requested.
        return mDb.query(JUZ_AL_QURAN_TABLE, JUZ_COLUMNS, null,
                null, null, null, null);
    }

    public long insertSurah(Surah surah) {
        ContentValues newSurah = new ContentValues();
        newSurah.put(KEY_NOMOR_SURAT, surah.getNomorSurah());
        newSurah.put(KEY_NAMA_SURAT, surah.getNamaSurah());
        newSurah.put(KEY_NAMA_LATIN_SURAT, surah.getNamaSurahLatin());
        // The surah table has no key, so this returns a fresh rowid on every call, even for a
        // surah number that is already stored.
        return mDb.insert(SURAH_AL_QURAN_TABLE, null, newSurah);
    }

    public void insertSurah(List<Surah> listSurah) {
        // Bulk form of insertSurah, in one transaction.
        mDb.beginTransaction();
        for (Surah surah : listSurah) {
            ContentValues newSurah = new ContentValues();
            newSurah.put(KEY_NOMOR_SURAT, surah.getNomorSurah());
            newSurah.put(KEY_NAMA_SURAT, surah.getNamaSurah());
            newSurah.put(KEY_NAMA_LATIN_SURAT, surah.getNamaSurahLatin());
            mDb.insert(SURAH_AL_QURAN_TABLE, null, newSurah);
        }
        mDb.setTransactionSuccessful();
        mDb.endTransaction();
    }

    public Cursor getSurah() {
        // Sorted by surah number. _id comes first, so nomor_surat is at index 1 and the two names
        // are at 2 and 3.
        return mDb.query(SURAH_AL_QURAN_TABLE, new String[]{KEY_ID,
                        KEY_NOMOR_SURAT, KEY_NAMA_SURAT, KEY_NAMA_LATIN_SURAT}, null,
                null, null, null, KEY_NOMOR_SURAT);
    }

    public Cursor getSurah(int nomorSurah) {
        String[] filter = {nomorSurah + ""};
        // Rows for one surah number; usually one row, more if the same surah was inserted twice.
        return mDb.query(SURAH_AL_QURAN_TABLE, SURAH_COLUMNS,
                KEY_NOMOR_SURAT + "=?", filter, null, null, null);
    }

    public String getNamaSurahArab(int nomorSurah) {
        String[] filter = {nomorSurah + ""};
        // Expects at least one matching row: the do-while reads before it checks, and on an empty
        // cursor getString throws. When several rows share the number, the last one read wins.
        Cursor cursor = mDb.query(SURAH_AL_QURAN_TABLE,
                new String[]{KEY_NAMA_SURAT}, KEY_NOMOR_SURAT + "=?",
                filter, null, null, null);
        cursor.moveToFirst();
        String surah;
        do {
            surah = cursor.getString(0);
        } while (cursor.moveToNext());
        cursor.close();

        return surah;
    }

    public String getNamaSurahLatin(int nomorSurah) {
        String[] filter = {nomorSurah + ""};
        // Same lookup and the same preconditions as getNamaSurahArab, but it reads the Latin name
        // column.
        Cursor cursor = mDb.query(SURAH_AL_QURAN_TABLE,
                new String[]{KEY_NAMA_LATIN_SURAT}, KEY_NOMOR_SURAT + "=?",
                filter, null, null, null);
        cursor.moveToFirst();
        String surah;
        do {
            surah = cursor.getString(0);
        } while (cursor.moveToNext());
        cursor.close();
        return surah;
    }
}
