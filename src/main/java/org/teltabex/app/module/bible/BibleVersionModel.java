/*
 * A serializable title/code pair built from a BibleVersion. createBibleVersionList returns the
 * same three versions, in the same order, as the version picker screen.
 */
package org.teltabex.app.module.bible;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.teltabex.app.provider.BibleManager;

public class BibleVersionModel implements Serializable {

    BibleVersionModel(BibleManager.BibleVersion bibleVersion) {
        this.code = bibleVersion.getCode();
        this.title = bibleVersion.getName();
    }

    public String title;
    public String code;

    public static List<BibleVersionModel> createBibleVersionList() {
        List<BibleVersionModel> source = new ArrayList();
        source.add(new BibleVersionModel(BibleManager.BibleVersion.Sigao));
        source.add(new BibleVersionModel(BibleManager.BibleVersion.Muling));
        source.add(new BibleVersionModel(BibleManager.BibleVersion.ccb));
        return source;
    }
}
