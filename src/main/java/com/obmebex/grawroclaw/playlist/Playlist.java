/*
 * Keeps one station's track list as a Vector of PlaylistItem and refreshes it from an XML feed.
 * updatePlaylist downloads the feed for the station id, and parseXml fills a separate temporary
 * list through the SAX handler. Only if the now-playing item (order 0) differs from the shown one
 * is the temporary list trimmed, copied into this list and announced with a PlaylistEvent. The
 * return value is the number of seconds the caller should wait before the next update, mostly
 * taken from the feed's uptime element.
 */
package com.obmebex.grawroclaw.playlist;

import android.text.Html;

import com.obmebex.grawroclaw.core.Constants;
import com.obmebex.grawroclaw.events.PlaylistEvent;
import com.obmebex.grawroclaw.helpers.InternetHelper;
import com.obmebex.grawroclaw.model.Station;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.Serializable;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.greenrobot.eventbus.EventBus;
import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class Playlist extends Vector<PlaylistItem> implements Serializable{
	private Station _station;
	/**
	 * Parse target reused on every update; between updates it still holds the last parsed items,
	 * which updatePlaylist reads as the previous current song.
	 */
	private List<PlaylistItem> _temporaryPlaylist;
	private int _nextCheck;
	private int _prevNextCheck;
	private PlaylistItem _prevCurrent;
	private static final String TAG = "Playlist";
	
	
	public Station getStation() {
		return _station;
	}


	public void setStation(Station station) {
		this._station = station;
	}


	/**
	 * Konstruktor
	 * @param station
	 */
	public Playlist(Station station) {
		this._station = station;
		_temporaryPlaylist = new ArrayList<PlaylistItem>();
	}
	
	public int updatePlaylist() {
        _nextCheck = 15; //jeśli coś pójdzie nie tak to za 15 sekund spróbuje ponownie
		String xml = InternetHelper.downloadTextFile(String.format(Constants.STATION_PLAYLIST_URL, _station.getId()));     
        if(xml== null)      
           return _nextCheck;
        _prevNextCheck = _nextCheck;
        //!!!! - to będzie to samo co this.getNow ale mamy 2 różne listy bo zaraz this się zmieni !!!!!!!!!!
        _prevCurrent = getNowFromList(_temporaryPlaylist);
        parseXml(xml);
        // If the order-0 song has the same author and title, ignoring case, as the one already
        // shown, the list and listeners are left unchanged.
        if(getNowFromList(this)!=null && _temporaryPlaylist != null)
	        if(getNowFromList(this).thisSameSong(getNowFromList(_temporaryPlaylist)))
	        	return _nextCheck;//ten sam utwór, lista bez zmian
        controlCount(_temporaryPlaylist);
        // When the previous parse's current song is still current and the feed asked for more than
        // 15 seconds, the wait is shortened to 20; for example uptime 45 gives 20, while 15 or
        // less is kept.
        if(_prevCurrent != null && _prevNextCheck != 0 && getNowFromList(_temporaryPlaylist)!= null)
        if(_prevCurrent.thisSameSong(getNowFromList(_temporaryPlaylist)) && _nextCheck > 15)
        	_nextCheck = 20;
        // An empty parse result, as after bad XML, keeps the old items, and the event below then
        // reports the old current song.
        if(_temporaryPlaylist.size()>0){
        	this.clear();
        	this.addAll(_temporaryPlaylist);
        }
        EventBus.getDefault().post(new PlaylistEvent(getNow()));
        return _nextCheck; //zwraca mu czas, który będzie czekać
    }
	
	
	/*
	 * Zapewnie, aby poprzednie utwory usuwały się z listy
	 */
	private void controlCount(List<PlaylistItem>  temp){
		// Walks backwards so removals do not shift indices still to be visited; only orders -2 to
		// 2 survive, so orders -3..3 leave five items.
		for(int i= temp.size()-1; i >= 0; i--)
			if(temp.get(i).getOrder()>2||temp.get(i).getOrder()<-2)
				temp.remove(i);
	}
	
	
	public PlaylistItem getNow(){
		PlaylistItem ret = null;
		try{
			for(PlaylistItem item  : this){
				if(item.getOrder() == 0){
					ret = item;
					break;	
				}
			}
		}catch(Exception ex){}
		return ret;
	}
	
	/**
	 * Returns 0 both when the first item is current and when no item has order 0.
	 */
	public int getNowIndex(){
		try{
			for(int i = 0; i < this.size(); i++){
				if(this.get(i).getOrder() == 0){
					return i;
				}
			}
		}catch(Exception ex){}
		return 0;
	}
	
	/*
	 * Zwraca aktualnie grany utwór z podanej listy
	 */
	private PlaylistItem getNowFromList(List<PlaylistItem> list){
		PlaylistItem ret = null;
		try{
			for(PlaylistItem item  : list){
				if(item.getOrder() == 0){
					ret = item;
					break;	
				}
			}
		}catch(Exception ex){}
		return ret;
	}
	
	
	/**
	 * Parsuje nowy xml do listy tymczasowej
	 * @param source
	 */
	private void parseXml(String source){
		_temporaryPlaylist.clear();
        InputStream stream = null;
        try {
			stream = new ByteArrayInputStream(source.getBytes("UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
        SAXParserFactory saxParserFactory = SAXParserFactory.newInstance();
        // the handler matches elements by their local name
        saxParserFactory.setNamespaceAware(true);
        try {
        	SAXParser saxParser = saxParserFactory.newSAXParser();
        	// A missing order attribute or non-numeric number text throws here and empties the
        	// temporary list, so a partly parsed feed is never used.
        	saxParser.parse(stream, new XmlHandler());
        }catch (Exception ex) {
        	// błędny xml jest pomijany
        	_temporaryPlaylist.clear();
        }
    }
	
	public void clearPlaylist() {
		this.clear();
		this._prevNextCheck = 15;
	}
	
	
	private class XmlHandler extends DefaultHandler{

		private PlaylistItem _item;
		/**
		 * Collects text since the last closing tag; it is reset after every end element, so each
		 * field reads only its own text plus surrounding whitespace, which trim removes.
		 */
		private StringBuilder _builder;
		
		@Override
		public void startDocument() throws SAXException {
			super.startDocument();
			_builder = new StringBuilder();
		}
		
		// zewnętrzne encje nie są wczytywane
		@Override
		public InputSource resolveEntity(String publicId, String systemId) {
			return new InputSource(new StringReader(""));
		}
		
		@Override
		public void characters(char[] ch, int start, int length)
				throws SAXException {
			super.characters(ch, start, length);
			_builder.append(ch, start, length);
		}
		
		@Override
		public void endElement(String uri, String localName, String qName)
				throws SAXException {
			super.endElement(uri, localName, qName);
			
			if (localName.equalsIgnoreCase("author")){
				// Author and title go through Html.fromHtml so HTML entities in the feed become
				// plain characters.
				_item.setAuthor(Html.fromHtml(_builder.toString().trim()).toString());
			} else if(localName.equalsIgnoreCase("title")){
				_item.setTitle(Html.fromHtml(_builder.toString().trim()).toString());
			} else if(localName.equalsIgnoreCase("recordTitle")){
				_item.setDisc(_builder.toString().trim());
			} else if(localName.equalsIgnoreCase("year")){
				_item.setPublication(_builder.toString().trim());
			} else if(localName.equalsIgnoreCase("coverUrl")){
				_item.setCoverUrl(_builder.toString().trim());
			}else if(localName.equalsIgnoreCase("start")){
				_item.setStartTime(_builder.toString().trim());
			}else if(localName.equalsIgnoreCase("lenght")){
				_item.setLenth(Integer.valueOf(_builder.toString().trim()));
			}else if(localName.equalsIgnoreCase("coverBigUrl")){
				_item.setBigCoverUrl(_builder.toString().trim());
			}else if(localName.equalsIgnoreCase("item")){
				_temporaryPlaylist.add(_item);
			}else if(localName.equalsIgnoreCase("uptime")){
				int up = Integer.valueOf(_builder.toString().trim());
				// Uptime 5 becomes 15; uptime 30 stays 30.
				if(up < 10)//mniej niż 10 sekund zastępowane jest 15 sekundami
					up = 15;
				_nextCheck = up;
			}
			_builder.setLength(0);
		}
		
		@Override
		public void startElement(String uri, String localName, String qName,
				Attributes attributes) throws SAXException {
			super.startElement(uri, localName, qName, attributes);

			if (localName.equalsIgnoreCase("item")){
				// Each item element starts a new PlaylistItem; fields are set on it as child
				// elements close, and it is added to the list when item closes.
				_item = new PlaylistItem();
				_item.setOrder(Integer.parseInt(attributes.getValue("order")));
			}else if (localName.equalsIgnoreCase("uptime")){
				
				
			}
		}
	}	
}
