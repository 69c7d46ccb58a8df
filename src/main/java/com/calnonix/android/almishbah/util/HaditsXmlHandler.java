/*
 * Collects hadits records from a SAX event stream into an in-memory list of Hadith objects instead
 * of writing them to the database. Each hadits start tag opens a new object. The NoHdt, Isi_Arab
 * and Isi_Indonesia end tags fill its number, text and translation from the buffered text, and the
 * closing hadits tag appends it to the list.
 */
package com.calnonix.android.almishbah.util;

import com.calnonix.android.almishbah.AlMishbahApplication;
import com.calnonix.android.almishbah.data.adapter.HadithDbAdapter;
import com.calnonix.android.almishbah.data.model.Hadith;

import java.util.Vector;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

public class HaditsXmlHandler extends DefaultHandler {

	private boolean bStarted = false;
	private StringBuffer buffer;
	private Hadith hadits;
	private String tagValue;

	/**
	 * Grows in document order, with one entry per closed hadits element.
	 */
	private Vector<Hadith> dataHadits = new Vector<Hadith>();
	private HadithDbAdapter mDb;
	private int idKitabHadits;
	
	public HaditsXmlHandler(int kitab){
		idKitabHadits = kitab;
		mDb = AlMishbahApplication.mDb;
	}
	
	@Override
	public void warning(SAXParseException e) {
		System.err.println("warning: " + e.getMessage());
		// Clearing the flag drops field end tags until the next hadits start tag.
		bStarted = false;
	}

	public void error(SAXParseException e) {
		System.err.println("error: " + e.getMessage());
	}

	@Override
	public void fatalError(SAXParseException e) {
		System.err.println("fatalError: " + e.getMessage());
		bStarted = false;
	}
	
	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		buffer = new StringBuffer("");
		
		if (localName.equals("hadits")) { 
        	bStarted = true;
        	hadits = new Hadith();
        }
	}
	
	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {
        if(bStarted){
        	
        	if(localName.equals("hadits")){
        		dataHadits.add(hadits);
        	}
        	
        	if(localName.equals("NoHdt")){
        		// A blank or non-numeric NoHdt throws NumberFormatException out of endElement.
        		hadits.setNumber(Integer.parseInt(buffer.toString()));
        	}
        	if(localName.equals("Isi_Arab")){
        		hadits.setText(buffer.toString());
        	}
        	if(localName.equals("Isi_Indonesia")){
        		hadits.setTranslation(buffer.toString());
        	}
        }
	}

	@Override
	public void characters(char ch[], int start, int length) {
		tagValue = new String(ch, start, length);
		buffer.append(tagValue);
	}
	
	/**
	 * Returns the handler's own Vector rather than a copy, so further parsing and any caller
	 * changes show up in both.
	 */
	public Vector<Hadith> getDataHadits(){
		return this.dataHadits;
	}
}
