package com.obmebex.grawroclaw.playlist;

import android.text.TextUtils;

import java.io.Serializable;

public class PlaylistItem implements Serializable {

	/**
	 * Długość utworu
	 */
	private int _length;
	/**
	 * Kolejność
	 */
	private int _order;
	/**
	 * Autor
	 */
	private String _author;
	/**
	 * Tytuł
	 */
	private String _title;
	/**
	 * Tytul Plyty
	 */
	private String _disc;
	/**
	 * Rok Premiery
	 */
	private String _publication;
	/**
	 * URL do małej okładki(100x100)
	 */
	private String _coverUrl;
	/**
	 * URL do induej okładki(272x272)
	 */
	private String _bigCoverUrl;
	/**
	 * Czas pokazywany na liscie utowrów radia RMF
	 */
	private String _startTime;
	/**
	 * Specjalna flaga
	 */
	private int _specialFlag;
	
	public PlaylistItem() {
		super();
		_coverUrl = "";
		_bigCoverUrl = "";
		
	}

	/**
	 * Długość utworu
	 * @return Length
	 */
	public int getLength() {
		return _length;
	}
	
	/**
	 * Długość utworu
	 * @param lenth
	 */
	public void setLenth(int lenth) {
		this._length = lenth;
	}
	
	/**
	 * Kolejność
	 * @return Order
	 */
	public int getOrder() {
		return _order;
	}
	
	/**
	 * Kolejność
	 * @param order
	 */
	public void setOrder(int order) {
		this._order = order;
	}
	
	/**
	 * Autor
	 * @return Author
	 */
	public String getAuthor() {
		return _author;
	}
	  
	/**
	 * Autor
	 * @param author
	 */
	public void setAuthor(String author) {
		this._author = author;
	}

	/**
	 * Tytuł
	 * @return Title
	 */
	public String getTitle() {
		return _title;
	}
	
	/**
	 * Tytuł
	 * @param title
	 */
	public void setTitle(String title) {
		this._title = title;
	}
	
	/**
	 * Tytul Plyty
	 * @return RecordTitle
	 */
	public String getDisc() {
		return _disc;
	}
	
	/**
	 * Tytul Plyty
	 * @param disc
	 */
	public void setDisc(String disc) {
		this._disc = disc;
	}
	
	/**
	 * Rok Premiery
	 * @return Year
	 */
	public String getYear() {
		return _publication;
	}
	
	/**
	 * Rok Premiery
	 * @param publication
	 */
	public void setPublication(String publication) {
		this._publication = publication;
	}
	
	/**
	 * URL do małej okładki(100x100)
	 * @return CoverUrl
	 */
	public String getCoverUrl() {
		return _coverUrl;
	}

	/**
	 * URL do małej okładki(100x100)
	 * @param coverUrl
	 */
	public void setCoverUrl(String coverUrl) {
		this._coverUrl = coverUrl;
	}
	
	/**
	 * URL do induej okładki(272x272)
	 * @return CoverBigUrl
	 */
	public String getBigCoverUrl() {
		return _bigCoverUrl;
	}
	
	/**
	 * URL do induej okładki(272x272)
	 * @param bigCoverUrl
	 */
	public void setBigCoverUrl(String bigCoverUrl) {
		this._bigCoverUrl = bigCoverUrl;
	}
	
	/**
	 * Czas pokazywany na liscie utowrów radia RMF
	 * @return StartTime
	 */
	public String getStartTime() {
		return _startTime;
	}
	
	/**
	 * Czas pokazywany na liscie utowrów radia RMF
	 * @param start
	 */
	public void setStartTime(String start) {
		this._startTime = start.length()>5? start.substring(0, 5):start;
	}
	
	/**
	 * Specjalna flaga
	 * @return SpecialFlag
	 */
	public int getSpecialFlag() {
		return _specialFlag;
	}
	
	/**
	 * Specjalna flaga
	 * @param specialFlag
	 */
	public void setSpecialFlag(int specialFlag) {
		this._specialFlag = specialFlag;
	}
	
	/**
	 * Porównuje czy obie piosenki są takie same
	 * @param item
	 * @return
	 */
	public boolean thisSameSong(PlaylistItem item) {
		if (item == null)
			return false;
		return (item.getAuthor().equalsIgnoreCase(getAuthor()) && item.getTitle().equalsIgnoreCase(getTitle()));
			
	}
	
	/**
	 * Zwraca link do więkwzej okładki
	 * return CoverLink
	 */
	public String getCover(){
		String result;
		if(!TextUtils.isEmpty(this._bigCoverUrl))
			result = this._bigCoverUrl.replace("272_272", "512_512");
		else
			result = this._coverUrl.replace("100_100", "200_200");
		return result;
	}
	
	/**
	 * Zwraca link do więkwzej okładki wyświetlanej na powiadomieniach
	 * return CoverLink
	 */
	public String getNotificationCover(){
		String result;
		if(TextUtils.isEmpty(this._bigCoverUrl))
			result = this._coverUrl;
		else
			result = this._bigCoverUrl;
		return result;
	}
	
	/**
	 * return AuthorName - SongName
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append(_author);
		sb.append(" - ");
		sb.append(_title);
		return sb.toString();
	}
}
