/*
 * Shows a splash screen with a progress bar while it makes sure the chosen book is in the local
 * database, then opens the reader for it. onCreate reads a book id and name from the launching
 * intent and asks the shared adapter how many rows that book already has. If there are none, a
 * background task imports the bundled raw resources: an XML hadith file or Qur'an text and
 * translation files, plus pipe-separated tables. Each import helper reads one whole file into a
 * list and hands that list to the adapter in a single call. When the import ends, or at once if
 * the book was already there, AlQuranActivity opens for the Qur'an id and HadithActivity for any
 * other id, with the same two extras, and the splash finishes.
 */
package com.calnonix.android.almishbah;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calnonix.android.almishbah.data.adapter.HadithDbAdapter;
import com.calnonix.android.almishbah.data.model.Ayat;
import com.calnonix.android.almishbah.data.model.Bab;
import com.calnonix.android.almishbah.data.model.DaftarRawi;
import com.calnonix.android.almishbah.data.model.Hadith;
import com.calnonix.android.almishbah.data.model.Kitab;
import com.calnonix.android.almishbah.data.model.Rawi;
import com.calnonix.android.almishbah.data.model.Sanad;
import com.calnonix.android.almishbah.data.model.Surah;
import com.calnonix.android.almishbah.util.HaditsXmlHandler;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

/**
 * onCreate and the inner task both read idKitab and namaKitab from this enclosing instance, so
 * onCreate must set them before the task starts.
 */
public class SplashScreen extends Activity{

	/**
	 * Adapter shared through the application object; every import helper and the row-count check
	 * use this one instance.
	 */
	private HadithDbAdapter db;
	/**
	 * Changed only in onProgressUpdate, which AsyncTask runs on the UI thread, so the worker
	 * thread never touches this view.
	 */
	private ProgressBar progressBar;
	private TextView textInfo;
	private int currentProgress = 0;
	/**
	 * Book id from the intent extras; it picks the import branch in the task and the activity that
	 * opens next.
	 */
	private int idKitab;
	private String namaKitab;
	
	
		
	@Override
	public void onCreate(Bundle savedInstanceState) {
	      super.onCreate(savedInstanceState);
	      // The window feature has to be requested before setContentView; the platform throws if
	      // content was already added.
	      requestWindowFeature(Window.FEATURE_NO_TITLE);
	      getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
	      // Clears FORCE_NOT_FULLSCREEN so it cannot override the fullscreen flag set on the line
	      // above.
	      getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
	      setContentView(R.layout.splash);
			
	      textInfo = (TextView) findViewById(R.id.textInfoprogress);
	      progressBar = (ProgressBar) findViewById(R.id.progressbarhadith);
	      
	      db = getDb();
	      
	      // getExtras() returns null when the intent has no extras, so the launcher must supply
	      // them; a missing int key reads as 0.
	      idKitab = getIntent().getExtras().getInt("com.calnonix.android.almishbah.nomorkitab");
	      namaKitab = getIntent().getExtras().getString("com.calnonix.android.almishbah.namakitab");
	      
	      // A count of zero or less means the book has not been imported yet, so the import task
	      // runs.
	      boolean downloadBook = db.getNumberOfHadith(idKitab) <= 0;
	      
	      // The task's onPostExecute repeats the navigation in the else branch, so both paths
	      // reach the same activity with the same extras.
	      if(downloadBook) {
	    	  new DownloadHadithTask().execute();
	      } else {
	    	  if(idKitab == HadithDbAdapter.AL_QURAN) {
				Bundle bundle = new Bundle();
				bundle.putInt("com.calnonix.android.almishbah.nomorkitab", idKitab);
				bundle.putString("com.calnonix.android.almishbah.namakitab", namaKitab);
				
				Intent intent = new Intent(this, AlQuranActivity.class);
				intent.putExtras(bundle);
				startActivity(intent);
				// finish() takes the splash off the back stack, so pressing Back in the reader
				// does not come back here.
				finish();
	    	  } else {
				Bundle bundle = new Bundle();
				bundle.putInt("com.calnonix.android.almishbah.nomorkitab", idKitab);
				bundle.putString("com.calnonix.android.almishbah.namakitab", namaKitab);
				
				Intent intent = new Intent(this, HadithActivity.class);
				intent.putExtras(bundle);
				startActivity(intent);
				finish();
	    	  }
			
		}
	}
	
	/**
	 * Reads a static field on the application class, which must be set before onCreate runs; if it
	 * is null, the count call in onCreate throws.
	 */
	private HadithDbAdapter getDb() {
		return AlMishbahApplication.mDb;
	}
	
	/**
	 * Adds an archive file name only when idKitab is the Qur'an id; for any other id the base path
	 * is logged and returned unchanged.
	 */
	private String getDownloadUrl() {
		String url = "http://repo.example/svn/trunk/al-Mishbah/";
		switch(idKitab) {
		case HadithDbAdapter.AL_QURAN:
			url += "al_quran.zip";
			break;
		}
		
		Log.d("Download", url);
		return url;
	}
	
	/**
	 * Parses the XML with SAX, using a HaditsXmlHandler bound to the book id, then hands the
	 * records the handler collected to the adapter in one insert. Every exception is printed and
	 * swallowed. The insert below still runs after a parse error, with whatever the handler
	 * gathered up to that point. Both phases are timed, and their durations are logged in
	 * milliseconds.
	 */
	private void parseHadits(InputStream is, int kitab){
		long time = System.currentTimeMillis();
		
		HaditsXmlHandler myHandler = new HaditsXmlHandler(kitab);
		
		try {
			SAXParserFactory spf = SAXParserFactory.newInstance();
			// With namespace awareness on, the reader passes the namespace URI and local name of
			// each element to the handler separately.
			spf.setNamespaceAware(true);
	        SAXParser sp = spf.newSAXParser();

	        XMLReader xr = sp.getXMLReader();
	        
	        xr.setContentHandler(myHandler);
	        InputSource is1 = new InputSource(is);
	        // Tells the parser to decode the byte stream as UTF-8.
	        is1.setEncoding("UTF-8");
	        xr.parse(is1);
			
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();

		} catch (IOException e) {
			e.printStackTrace();

		} catch(Exception e) {
	        e.printStackTrace();
	        
	    } 
		finally {
	        // The caller opens the stream and this method closes it, whether or not parsing
	        // succeeded.
	        try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			} 
		}
		
		long dtime = System.currentTimeMillis() - time;
		
		Log.d("Read & Parse hadits", dtime + "");
		
		time = System.currentTimeMillis();
		// This line follows the try/finally, so it runs even after parsing has thrown.
		db.insertHadith(kitab, myHandler.getDataHadits());
		
		dtime = System.currentTimeMillis() - time;
		
		Log.d("insert hadits database", dtime + "");
	}
	
	/**
	 * Each line holds at least fourteen pipe-separated fields: hadith number, order number, ten
	 * integer columns J1 to J10, then two text fields. For example, "7|2|3|4|0|0|0|0|0|0|0|0|A|B"
	 * gives hadith 7, order 2, J1=3, J2=4, skema A and kedudukan B. All rows are collected before
	 * a single adapter call.
	 */
	private void insertSanad(int sourceid, int kitab) {
		InputStream is = getResources().openRawResource(sourceid);
		Vector<Sanad> vSanad = new Vector<Sanad>();
		if(is == null) {
			System.out.println("IS NULL");
		}
		
		long time = System.currentTimeMillis();
		try {
	         InputStreamReader isr = new InputStreamReader(is);
	         BufferedReader br = new BufferedReader(isr);
	         
	         String strdata;
	         // A short line or a non-numeric integer field throws inside this try, so the insert
	         // below is skipped for the whole file.
	         while((strdata = br.readLine()) != null) {
        	 
	        	 // The pipe is escaped because split takes a regex. split also drops trailing
	        	 // empty fields, so a line ending in "||" gives fewer elements than it has
	        	 // separators.
	        	 String[] strSanad = strdata.split("\\|");
	        	 Sanad sanad = new Sanad();
	        	 sanad.setNomorHadits(Integer.parseInt(strSanad[0]));
	        	 sanad.setNomorUrut(Integer.parseInt(strSanad[1]));
	        	 sanad.setJ1(Integer.parseInt(strSanad[2]));
	        	 sanad.setJ2(Integer.parseInt(strSanad[3]));
	        	 sanad.setJ3(Integer.parseInt(strSanad[4]));
	        	 sanad.setJ4(Integer.parseInt(strSanad[5]));
	        	 sanad.setJ5(Integer.parseInt(strSanad[6]));
	        	 sanad.setJ6(Integer.parseInt(strSanad[7]));
	        	 sanad.setJ7(Integer.parseInt(strSanad[8]));
	        	 sanad.setJ8(Integer.parseInt(strSanad[9]));
	        	 sanad.setJ9(Integer.parseInt(strSanad[10]));
	        	 sanad.setJ10(Integer.parseInt(strSanad[11]));
	        	 sanad.setSkema(strSanad[12]);
	        	 sanad.setKedudukan(strSanad[13]);
	        	 
	        	 vSanad.add(sanad);
	         }
	         
	         long dtime = System.currentTimeMillis() - time;
	 		
	 		 Log.d("Read & Parse sanad", dtime + "");
	 		
	 		 time = System.currentTimeMillis();
	         // One batch call per file, with the book id passed alongside the whole list.
	         db.insertSanad(kitab, vSanad);
	         
	         dtime = System.currentTimeMillis() - time;
		 		
		 	 Log.d("insert database sanad", dtime + "");
	         
	         is.close();
	         isr.close();
	         br.close();
			 
		} catch (Exception e) {
	        // Malformed data abandons the import of the whole file
	        e.printStackTrace();
	    }
		finally {
	        try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			} 
		}
	}
	
	/**
	 * Each line holds three integers: order number, hadith number and narrator code. The order
	 * differs from the sanad file, which puts the hadith number first. For example, "1|7|42" gives
	 * order 1, hadith 7, narrator 42.
	 */
	private void insertRawi(int sourceid, int kitab) {
		
		InputStream is = getResources().openRawResource(sourceid);
		Vector<Rawi> vRawi = new Vector<Rawi>();
		if(is == null) {
			System.out.println("IS NULL");
		}
		
		try {
	         InputStreamReader isr = new InputStreamReader(is);
	         BufferedReader br = new BufferedReader(isr);
	         
	         String strdata;
	         while((strdata = br.readLine()) != null) {
        	 
	        	 String[] strRawi = strdata.split("\\|");
	        	 Rawi rawi = new Rawi();
	        	 rawi.setNomorUrut(Integer.parseInt(strRawi[0]));
	        	 rawi.setNomorHadits(Integer.parseInt(strRawi[1]));
	        	 rawi.setKodeRawi(Integer.parseInt(strRawi[2]));
	        	 
	        	 vRawi.add(rawi);
	         }
	         
	         
	         // This runs only if every line parsed; otherwise the catch below skips it and prints
	         // nothing.
	         db.insertPerawi(kitab, vRawi);
	         
	         is.close();
	         isr.close();
	         br.close();
			 
		} catch (Exception e) {
	        // Import is abandoned silently on malformed data
	    }
		finally {
	        try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			} 
		}
	}
	
	/**
	 * Each line holds an integer kitab id and a name; for example, "3|Name" becomes id 3 with name
	 * "Name". The task calls this before insertBab for the same book.
	 */
	private void insertKitab(int sourceid, int kitab) {
		
		InputStream is = getResources().openRawResource(sourceid);
		Vector<Kitab> vKitab = new Vector<Kitab>();
		if(is == null) {
			System.out.println("IS NULL");
		}
		
		try {
	         InputStreamReader isr = new InputStreamReader(is);
	         BufferedReader br = new BufferedReader(isr);
	         
	         String strdata;
	         while((strdata = br.readLine()) != null) {
        	 
	        	 String[] strKitab = strdata.split("\\|");
	        	 Kitab kutub = new Kitab();
	        	 kutub.setIdKitab(Integer.parseInt(strKitab[0]));
	        	 kutub.setNamaKitab(strKitab[1]);
	        	 
	        	 vKitab.add(kutub);
	         }
	         
	         
	         db.insertKitab(kitab, vKitab);
	         
	         is.close();
	         isr.close();
	         br.close();
			 
		} catch (Exception e) {
	        // Import is abandoned silently on malformed data
	    }
		finally {
	        try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			} 
		}
	}
	
	/**
	 * Each line holds kitab id, bab id and bab name, so every bab row points back to a kitab id
	 * read from the kitab file.
	 */
	private void insertBab(int sourceid, int kitab) {
		
		InputStream is = getResources().openRawResource(sourceid);
		Vector<Bab> vBab = new Vector<Bab>();
		if(is == null) {
			System.out.println("IS NULL");
		}
		
		try {
	         InputStreamReader isr = new InputStreamReader(is);
	         BufferedReader br = new BufferedReader(isr);
	         
	         String strdata;
	         while((strdata = br.readLine()) != null) {
        	 
	        	 String[] strBab = strdata.split("\\|");
	        	 Bab bab = new Bab();
	        	 bab.setIdKitab(Integer.parseInt(strBab[0]));
	        	 bab.setIdBab(Integer.parseInt(strBab[1]));
	        	 bab.setNamaBab(strBab[2]);
	        	 
	        	 vBab.add(bab);
	         }
	         
	         
	         db.insertBab(kitab, vBab);
	         
	         is.close();
	         isr.close();
	         br.close();
			 
		} catch (Exception e) {
	        // Import is abandoned silently on malformed data
	    }
		finally {
	        try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			} 
		}
	}
	
	/**
	 * Loads the narrator list, which is not tied to one book, so it takes no book id. Each line
	 * has nineteen fields: code, name, an integer quality, seven text fields, then nine integer
	 * columns in a fixed order, one per collection from Bukhari to Darimi.
	 */
	private void insertDaftarRawi(int sourceid) {
		
		InputStream is = getResources().openRawResource(sourceid);
		Vector<DaftarRawi> vDaftarRawi = new Vector<DaftarRawi>();
		if(is == null) {
			System.out.println("IS NULL");
		}
		
		try {
	         // No charset is named here, so the platform default applies, while insertSurahName
	         // and insertAyat ask for UTF-8.
	         InputStreamReader isr = new InputStreamReader(is);
	         BufferedReader br = new BufferedReader(isr);
	         
	         String strdata;
	         while((strdata = br.readLine()) != null) {
        		 String[] strPerawi = strdata.split("\\|");
				 DaftarRawi rawi = new DaftarRawi();
				 rawi.setKodeRawi(Integer.parseInt(strPerawi[0]));
				 rawi.setNama(strPerawi[1]);
				 rawi.setQuality(Integer.parseInt(strPerawi[2]));
				 rawi.setKalangan(strPerawi[3]);
				 rawi.setNasab(strPerawi[4]);
				 rawi.setKuniyah(strPerawi[5]);
				 rawi.setLaqob(strPerawi[6]);
				 rawi.setNegeriHidup(strPerawi[7]);
				 rawi.setNegeriWafat(strPerawi[8]);
				 rawi.setTahunWafat(strPerawi[9]);
				 rawi.setBukhari(Integer.parseInt(strPerawi[10]));
				 rawi.setMuslim(Integer.parseInt(strPerawi[11]));
				 rawi.setAbudaud(Integer.parseInt(strPerawi[12]));
				 rawi.setAtTirmidzi(Integer.parseInt(strPerawi[13]));
				 rawi.setAnNasai(Integer.parseInt(strPerawi[14]));
				 rawi.setIbnuMajah(Integer.parseInt(strPerawi[15]));
				 rawi.setAhmad(Integer.parseInt(strPerawi[16]));
				 rawi.setMalik(Integer.parseInt(strPerawi[17]));
				 rawi.setAdDarimi(Integer.parseInt(strPerawi[18]));

				 vDaftarRawi.add(rawi);
	         }
	         
	         // One call for the whole list; any parse error above skips it without printing
	         // anything.
	         db.insertDaftarRawi(vDaftarRawi);
	         
	         is.close();
	         isr.close();
	         br.close();
		} catch (Exception e) {
	        // Import is abandoned silently on malformed data
	    }
		finally {
	        try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			} 
		}
	}
	
	/**
	 * Each line holds a surah number, its name and its Latin-form name, read as UTF-8.
	 */
	private void insertSurahName(int sourceid) {
		
		InputStream is = getResources().openRawResource(sourceid);
		List<Surah> listSurah = new ArrayList<Surah>();
		if(is == null) {
			System.out.println("IS NULL");
		}
		
		try {
	         InputStreamReader isr = new InputStreamReader(is, "utf-8");
	         BufferedReader br = new BufferedReader(isr);
	         
	         String strdata;
	         while((strdata = br.readLine()) != null) {
        		 String[] strSurah = strdata.split("\\|");
				 Surah surah = new Surah();
				 surah.setNomorSurah(Integer.parseInt(strSurah[0]));
				 surah.setNamaSurah(strSurah[1]);
				 surah.setNamaSurahLatin(strSurah[2]);

				 listSurah.add(surah);
	         }
	         
	         db.insertSurah(listSurah);
	         
	         is.close();
	         isr.close();
	         br.close();
		} catch (Exception e) {
	        // Import is abandoned silently on malformed data
	    }
		finally {
	        try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			} 
		}
	}
	
	/**
	 * Reads in two passes. The first pass turns the text file into Ayat objects with id, surah,
	 * verse and text. The second pass reads the translation file and gives translation line i to
	 * list element i. The task calls this for six text and translation pairs, and each pair is
	 * inserted as its own batch.
	 */
	private void insertAyat(int sourceid, int sourceterjemah) {
		
		InputStream is;
		InputStreamReader isr;
		BufferedReader br;
		String strdata;
		
		is = getResources().openRawResource(sourceid);
		List<Ayat> listAyat = new ArrayList<Ayat>();
		if(is == null) {
			System.out.println("IS NULL");
		}
		
		try {
	         isr = new InputStreamReader(is, "utf-8");
	         br = new BufferedReader(isr);
	         
	         while((strdata = br.readLine()) != null) {
        		 String[] strAyat = strdata.split("\\|");
				 Ayat ayat = new Ayat();
				 ayat.setId(Integer.parseInt(strAyat[0]));
				 ayat.setNomorSurah(Integer.parseInt(strAyat[1]));
				 ayat.setNomorAyat(Integer.parseInt(strAyat[2]));
				 ayat.setText(strAyat[3]);

				 listAyat.add(ayat);
	         }
	         
	         // Position in listAyat; for example, the third translation line (idx 2) goes to the
	         // third verse read above.
	         int idx = 0;
			
			// Translation file holds one line per verse, in the same order
			br.close();
			is = getResources().openRawResource(sourceterjemah);
			if(is == null) {
				System.out.println("terjemah null");
			}
	        
	         isr = new InputStreamReader(is, "utf-8");
	         br = new BufferedReader(isr);
	         // If the translation file has more lines than there are verses, get throws and the
	         // catch skips insertAyah for this pair. If it has fewer lines, the last verses are
	         // inserted without a translation.
	         while((strdata = br.readLine()) != null) {
	        	 Ayat ayat = listAyat.get(idx);
	        	 ayat.setTerjemah(strdata);
	        	 
	        	 idx++;
	         }
	         
	         // Runs only after both files have been read, so each pair lands in one adapter call.
	         db.insertAyah(listAyat);
	         
	         is.close();
	         isr.close();
	         br.close();
		} catch (Exception e) {
	        e.printStackTrace();
	    }
		finally {
	        // Only the translation stream is still open at this point; the text stream was closed
	        // through br.close() before is was reassigned.
	        try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	// AsyncTask to import hadith data from raw resources into the database
	private class DownloadHadithTask extends AsyncTask<Boolean, String, List<Hadith>> {
		/**
		 * Runs on a worker thread and calls the helpers for each hadith book in a fixed order:
		 * hadith XML, sanad, rawi, kitab, then bab. Progress goes out as a percent string and a
		 * label, which onProgressUpdate parses. It returns null, and onPostExecute ignores the
		 * result.
		 */
		@Override
		protected List<Hadith> doInBackground (Boolean... params) {
			
			// Jika data belum diinput ke database, insert semua data perawi ke database
			int count = db.getNumberOfDaftarRawi();
			// The narrator list is shared by all books, so it is imported only when its table is
			// empty, on the first download of any book.
			boolean downloadDaftarPerawi = count <= 0;
			if(downloadDaftarPerawi) {
				publishProgress("10", "Parsing Data Daftar Perawi");
				insertDaftarRawi(R.raw.perawi_daftar);
			}
						
			// An id that matches no case imports only the narrator list, and the task still goes
			// on to onPostExecute.
			switch(idKitab) {
				case HadithDbAdapter.AL_QURAN: // Al-Qur'an
					publishProgress("20", "Parsing Data Al-Qur'an");
					//Nama-nama surat al-Qur'an
					insertSurahName(R.raw.suranames);
					
					publishProgress("30", "Parsing Text Al-Qur'an");
					// The Qur'an comes in six numbered text and translation pairs; each call
					// imports one pair, and the percent steps up from 30 to 80 between pairs.
					insertAyat(R.raw.quran_text, R.raw.id_muntakhab);
					
					publishProgress("40", "Parsing Text Al-Qur'an");
					insertAyat(R.raw.quran_text1, R.raw.id_muntakhab1);
					
					publishProgress("50", "Parsing Text Al-Qur'an");
					insertAyat(R.raw.quran_text2, R.raw.id_muntakhab2);
					
					publishProgress("60", "Parsing Text Al-Qur'an");
					insertAyat(R.raw.quran_text3, R.raw.id_muntakhab3);
					
					publishProgress("70", "Parsing Text Al-Qur'an");
					insertAyat(R.raw.quran_text4, R.raw.id_muntakhab4);
					
					publishProgress("80", "Parsing Text Al-Qur'an");
					insertAyat(R.raw.quran_text5, R.raw.id_muntakhab5);
					
					publishProgress("100", "Parsing Al-Qur'an");
					break;
				case HadithDbAdapter.SHAHIH_BUKHARI: // Bukhari
					publishProgress("20", "Parsing Data Shahih Bukhari");
					// The stream is opened here and closed inside parseHadits.
					parseHadits(getResources().openRawResource(R.raw.had_bukhari), HadithDbAdapter.SHAHIH_BUKHARI);
					
					// Same percent as the previous step, so the bar stays still while only the
					// label changes.
					publishProgress("20", "Parsing Data Sanad Shahih Bukhari");
					insertSanad(R.raw.sanad_bukhari, HadithDbAdapter.SHAHIH_BUKHARI);
					
					publishProgress("50", "Parsing Data Periwayat Shahih Bukhari");
					insertRawi(R.raw.perawi_bukhari, HadithDbAdapter.SHAHIH_BUKHARI);
					
					publishProgress("70", "Parsing Data Bab Shahih Bukhari");
					// insertKitab and insertBab share one progress step, with kitab rows loaded
					// first.
					insertKitab(R.raw.datakitab_bukhari, HadithDbAdapter.SHAHIH_BUKHARI);
					insertBab(R.raw.databab_bukhari, HadithDbAdapter.SHAHIH_BUKHARI);
					
					publishProgress("100","Finalizing");
					break;
				case HadithDbAdapter.SHAHIH_MUSLIM: // Muslim
					publishProgress("20", "Parsing Data Shahih Muslim");
					parseHadits(getResources().openRawResource(R.raw.had_muslim), HadithDbAdapter.SHAHIH_MUSLIM);
					
					publishProgress("20", "Parsing Data Sanad Shahih Muslim");
					insertSanad(R.raw.sanad_muslim, HadithDbAdapter.SHAHIH_MUSLIM);
					
					publishProgress("40", "Parsing Data Periwayat Shahih Muslim");
					insertRawi(R.raw.perawi_muslim, HadithDbAdapter.SHAHIH_MUSLIM);
					
					publishProgress("70", "Parsing Data Bab Shahih Muslim");
					insertKitab(R.raw.datakitab_muslim, HadithDbAdapter.SHAHIH_MUSLIM);
					insertBab(R.raw.databab_muslim, HadithDbAdapter.SHAHIH_MUSLIM);
					
					publishProgress("100","Finalizing");
					break;
				case HadithDbAdapter.AL_MUWATHTHA: // Al-Muwaththa' Malik
					publishProgress("20", "Parsing Al-Muwaththa");
					parseHadits(getResources().openRawResource(R.raw.had_malik), HadithDbAdapter.AL_MUWATHTHA);
					
					publishProgress("20", "Parsing Sanad kitab Al-Muwaththa");
					insertSanad(R.raw.sanad_malik, HadithDbAdapter.AL_MUWATHTHA);
					
					publishProgress("40", "Parsing Perawi Al-Muwaththa");
					insertRawi(R.raw.perawi_malik, HadithDbAdapter.AL_MUWATHTHA);
					
					publishProgress("70", "Parsing Index Al-Muwaththa");
					insertKitab(R.raw.datakitab_malik, HadithDbAdapter.AL_MUWATHTHA);
					insertBab(R.raw.databab_malik, HadithDbAdapter.AL_MUWATHTHA);
					
					publishProgress("100","Finalizing");
					break;
					
				// Same five-step sequence as the other hadith cases, with different resource ids.
				case HadithDbAdapter.MUSNAD_AHMAD: // Musnad Ahmad
					publishProgress("20", "Parsing Musnad Ahmad");
					parseHadits(getResources().openRawResource(R.raw.had_ahmad), HadithDbAdapter.MUSNAD_AHMAD);
					
					publishProgress("20", "Parsing Sanad Musnad Ahmad");
					insertSanad(R.raw.sanad_ahmad, HadithDbAdapter.MUSNAD_AHMAD);
					
					publishProgress("40", "Parsing Perawi Musnad Ahmad");
					insertRawi(R.raw.perawi_ahmad, HadithDbAdapter.MUSNAD_AHMAD);
					
					publishProgress("70", "Parsing Index Musnad Ahmad");
					insertKitab(R.raw.datakitab_ahmad, HadithDbAdapter.MUSNAD_AHMAD);
					insertBab(R.raw.databab_ahmad, HadithDbAdapter.MUSNAD_AHMAD);
					
					publishProgress("100","Finalizing");
					break;
					
				case HadithDbAdapter.SUNAN_ABI_DAWUD: // Sunan Abi Daud
					publishProgress("20", "Parsing Sunan Abi Daud");
					parseHadits(getResources().openRawResource(R.raw.had_abudaud), HadithDbAdapter.SUNAN_ABI_DAWUD);
					
					publishProgress("20", "Parsing Sanad Sunan Abi Daud");
					insertSanad(R.raw.sanad_abudaud, HadithDbAdapter.SUNAN_ABI_DAWUD);
					
					publishProgress("40", "Parsing Perawi Sunan Abi Daud");
					insertRawi(R.raw.perawi_abudaud, HadithDbAdapter.SUNAN_ABI_DAWUD);
					
					publishProgress("70", "Parsing Index Sunan Abi Daud");
					insertKitab(R.raw.datakitab_abudaud, HadithDbAdapter.SUNAN_ABI_DAWUD);
					insertBab(R.raw.databab_abudaud, HadithDbAdapter.SUNAN_ABI_DAWUD);
					
					publishProgress("100","Finalizing");
					break;
					
				case HadithDbAdapter.SUNAN_IBNU_MAJAH: // Sunan Ibnu Majah
					publishProgress("20", "Parsing Sunan Ibnu Majah");
					parseHadits(getResources().openRawResource(R.raw.had_ibnumajah), HadithDbAdapter.SUNAN_IBNU_MAJAH);
					
					publishProgress("20", "Parsing Sanad Sunan Ibnu Majah");
					insertSanad(R.raw.sanad_ibnumajah, HadithDbAdapter.SUNAN_IBNU_MAJAH);
					
					publishProgress("40", "Parsing Perawi Sunan Ibnu Majah");
					insertRawi(R.raw.perawi_ibnumajah, HadithDbAdapter.SUNAN_IBNU_MAJAH);
					
					publishProgress("70", "Parsing Index Sunan Ibnu Majah");
					insertKitab(R.raw.datakitab_ibnumajah, HadithDbAdapter.SUNAN_IBNU_MAJAH);
					insertBab(R.raw.databab_ibnumajah, HadithDbAdapter.SUNAN_IBNU_MAJAH);
					
					publishProgress("100","Finalizing");
					break;
					
				case HadithDbAdapter.SUNAN_AN_NASAI: // Sunan an-Nasai
					publishProgress("20", "Parsing Sunan An-Nasai");
					parseHadits(getResources().openRawResource(R.raw.had_nasai), HadithDbAdapter.SUNAN_AN_NASAI);
					
					publishProgress("20", "Parsing Sanad Sunan An-Nasai");
					insertSanad(R.raw.sanad_nasai, HadithDbAdapter.SUNAN_AN_NASAI);
					
					publishProgress("40", "Parsing Perawi Sunan An-Nasai");
					insertRawi(R.raw.perawi_nasai, HadithDbAdapter.SUNAN_AN_NASAI);
					
					publishProgress("70", "Parsing Index Sunan An-Nasai");
					insertKitab(R.raw.datakitab_nasai, HadithDbAdapter.SUNAN_AN_NASAI);
					insertBab(R.raw.databab_nasai, HadithDbAdapter.SUNAN_AN_NASAI);
					
					publishProgress("100","Finalizing");
					break;
				
				case HadithDbAdapter.SUNAN_AT_TIRMIDZI: // Sunan at-Tirmidzi
					publishProgress("20", "Parsing Sunan At-Tirmidzi");
					parseHadits(getResources().openRawResource(R.raw.had_tirmidzi), HadithDbAdapter.SUNAN_AT_TIRMIDZI);
					
					publishProgress("20", "Parsing Sanad Sunan At-Tirmidzi");
					insertSanad(R.raw.sanad_tirmidzi, HadithDbAdapter.SUNAN_AT_TIRMIDZI);
					
					publishProgress("40", "Parsing Perawi Sunan At-Tirmidzi");
					insertRawi(R.raw.perawi_tirmidzi, HadithDbAdapter.SUNAN_AT_TIRMIDZI);
					
					publishProgress("70", "Parsing Index Sunan At-Tirmidzi");
					insertKitab(R.raw.datakitab_tirmidzi, HadithDbAdapter.SUNAN_AT_TIRMIDZI);
					insertBab(R.raw.databab_tirmidzi, HadithDbAdapter.SUNAN_AT_TIRMIDZI);
					
					publishProgress("100","Finalizing");
					break;
					
				// The last hadith case; helpers swallow their own errors, so every case reaches
				// "Finalizing" at 100.
				case HadithDbAdapter.SUNAN_AD_DARIMI: // Sunan Ad-Darimi
					publishProgress("20", "Parsing Sunan Ad-Darimi");
					parseHadits(getResources().openRawResource(R.raw.had_darimi), HadithDbAdapter.SUNAN_AD_DARIMI);
					
					publishProgress("20", "Parsing Sanad Sunan Ad-Darimi");
					insertSanad(R.raw.sanad_darimi, HadithDbAdapter.SUNAN_AD_DARIMI);
					
					publishProgress("40", "Parsing Perawi Sunan Ad-Darimi");
					insertRawi(R.raw.perawi_darimi, HadithDbAdapter.SUNAN_AD_DARIMI);
					
					publishProgress("70", "Parsing Index Sunan Ad-Darimi");
					insertKitab(R.raw.datakitab_darimi, HadithDbAdapter.SUNAN_AD_DARIMI);
					insertBab(R.raw.databab_darimi, HadithDbAdapter.SUNAN_AD_DARIMI);
					
					publishProgress("100","Finalizing");
					break;
			}
			return null;
		}
		
		@Override
		protected void onProgressUpdate(String... progress) {
			// progress[0] must be a decimal integer string; each publishProgress call above passes
			// one, from "10" to "100".
			int iprogress = Integer.parseInt(progress[0]);
			progressBar.setProgress(iprogress);
			textInfo.setText(progress[1]);
		}
		
		@Override
		protected void onPostExecute(List<Hadith> result) {
			if(idKitab == HadithDbAdapter.AL_QURAN) { // Al-Quran
				Bundle bundle = new Bundle();
				bundle.putInt("com.calnonix.android.almishbah.nomorkitab", idKitab);
				bundle.putString("com.calnonix.android.almishbah.namakitab", namaKitab);
				
				Intent intent = new Intent(SplashScreen.this, AlQuranActivity.class);
				intent.putExtras(bundle);
				startActivity(intent);
				finish();
				
			} else {
				Bundle bundle = new Bundle();
				bundle.putInt("com.calnonix.android.almishbah.nomorkitab", idKitab);
				bundle.putString("com.calnonix.android.almishbah.namakitab", namaKitab);
				
				Intent intent = new Intent(SplashScreen.this, HadithActivity.class);
				intent.putExtras(bundle);
				startActivity(intent);
				
				finish();
			}
		}
	}
	
	
}
