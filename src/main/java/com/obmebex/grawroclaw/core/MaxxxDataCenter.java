/*
 * Groups the news lists and the hop-bec list into one Parceler-serialised holder; a new instance
 * starts with empty collections, not nulls.
 */
package com.obmebex.grawroclaw.core;

import com.obmebex.grawroclaw.model.HopBecList;
import com.obmebex.grawroclaw.model.MusicNews;
import com.obmebex.grawroclaw.model.News;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;

@Parcel
public class MaxxxDataCenter {
    public List<News> newses = new ArrayList<>(30);
    public List<MusicNews> music_newses = new ArrayList<>(30);
    public HopBecList hopBec = new HopBecList();

    /**
     * The generated read calls this no-argument constructor and then overwrites all three fields.
     */
    @ParcelConstructor
    public MaxxxDataCenter() {
    }
}
