/*
 * Holds one random album group for the home music card: its category type, a label, the albums to
 * show and the total album count.
 */
package org.teltabex.app.fragment.maincard;

import java.util.List;

import org.teltabex.app.model.newMusic.NameIDJson;
import org.teltabex.app.musicv2.model.AlbumBaseItemJson;
import org.teltabex.app.musicv2.model.HandpickClassJson;

public class HomeRandomAlbumModel {
    public HandpickClassJson type;
    public NameIDJson label;
    public List<AlbumBaseItemJson> worklist;
    public int albumCount;
}
