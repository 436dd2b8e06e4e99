/*
 * ActiveAndroid table "Materials" holding one stored media item. Each public field maps to the
 * column named in its annotation. The int fields type, status and coming take the code constants
 * declared at the top of the class.
 */
package com.obmebex.grawroclaw.dbmodel;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "Materials")
public class Material extends MultimediaDbObject {

    /**
     * Codes for the status column, telling whether the item has been sent.
     */
    public static final int STATUS_NO_SEND = 0;
    public static final int STATUS_SENT = 1;

    /**
     * Codes for the type column, one for each kind of media.
     */
    public static final int MATERIAL_RECORD = 1;
    public static final int MATERIAL_PHOTO = 2;
    public static final int MATERIAL_MOVIE = 3;

    /**
     * Codes for the coming column.
     */
    public static final int COMMING_MAXXX = 1;
    public static final int COMMING_OUTSIDE = 2;

    @Column(name = "length")
    public int length;
    @Column(name = "type")
    public int type;
    @Column(name = "description")
    public String description;
    @Column(name = "coming")
    public int coming;
    @Column(name = "created_date")
    public long createdDate;
    @Column(name = "sent_date")
    public long sentDate;
    @Column(name = "status")
    public int status;
    @Column(name = "name")
    public String name;
    @Column(name = "thumb_file")
    public String thumbinalFilename;
    @Column(name = "filename")
    public String filename;

}
