/*
 * Holds one user sheet as stored in the JSON index; the dateTime string joins the index entry to
 * its song list.
 */
package org.teltabex.app.myplaylist;

/**
 * A song sheet made by the user, as the sheet index stores it (JSON). dateTime is the time the
 * sheet was made and also its id: the sheet's songs are stored under it.
 */
public class MySongSheetV2Json {
    public String name;
    /**
     * Cover image; empty when the sheet has none, and then the first song's album art is shown.
     */
    public String logo;
    /**
     * The sheet's introduction.
     */
    public String info;
    public String dateTime;
    /**
     * Number of songs, filled in from the song list when the sheet is shown.
     */
    public int allCountItems;

    /**
     * allCountItems stays 0 until a page counts the songs.
     */
    public MySongSheetV2Json(String name, String logo, String info, String dateTime) {
        this.name = name;
        this.logo = logo;
        this.info = info;
        this.dateTime = dateTime;
    }

    @Override
    public String toString() {
        // allCountItems is left out of the text.
        return "MySongSheetV2Json{" +
                "name='" + name + '\'' +
                ", logo='" + logo + '\'' +
                ", info='" + info + '\'' +
                ", dateTime='" + dateTime + '\'' +
                '}';
    }
}
