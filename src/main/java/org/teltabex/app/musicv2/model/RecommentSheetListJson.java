/*
 * Recommended song sheets as a single list.
 */
package org.teltabex.app.musicv2.model;

import java.util.List;

public class RecommentSheetListJson {
    public List<OfficialSheetItemJson> list;
}
