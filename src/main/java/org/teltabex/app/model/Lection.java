/*
 * Models one entry of a lection list for a multi-type list adapter. The constructor fixes the
 * name, type and asset file name. The public flags headerTitle, document, firstIndex and
 * isHiddenLine are set afterwards by the code that builds the list. getItemType folds the two
 * header type values into one header view type and everything else into the item view type.
 * Serializable lets a row be put into an Intent or Bundle.
 */
package org.teltabex.app.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * One row of a lection list: either a category header or a reading kept in an asset text file.
 * Header rows are built with type 1 (LectionPresenterImpl) or 5 (LectionModel, book paths), reading
 * rows with type 2 or 6; the list adapter knows the view types 5 and 6 only, so getItemType maps
 * both forms onto those.
 */
public class Lection implements MultiItemEntity, Serializable {

    /**
     * A fixed serial version keeps serialized rows readable as long as the field layout stays the
     * same.
     */
    private static final long serialVersionUID = 1L;

    /**
     * View type of a category header in LectionListAdapter.
     */
    public static final int TYPE_HEADER = 5;
    /**
     * View type of a reading cell in LectionListAdapter.
     */
    public static final int TYPE_ITEM = 6;

    private final String name;
    /**
     * The raw type as passed in; only isHeader and getItemType give it meaning.
     */
    private final int type;
    /**
     * Asset path of the text, "package/id.txt"; null or empty for headers.
     */
    private final String fileName;

    /**
     * Title of the category the reading belongs to; null for headers.
     */
    public String headerTitle;
    /**
     * True when the reading is a document with its own table of contents, kept in the asset folder
     * "package/id/" next to "package/id.txt".
     */
    public boolean document;
    /**
     * The row directly follows a header.
     */
    public boolean firstIndex;
    /**
     * The row is the last one before a header or the end of the list, so it draws no divider.
     */
    public boolean isHiddenLine;

    public Lection(String name, int type, String fileName) {
        this.name = name;
        this.type = type;
        this.fileName = fileName;
    }

    public String getName() {
        return name;
    }

    /**
     * The type the row was built with.
     */
    public int getType() {
        return type;
    }

    public String getFileName() {
        return fileName;
    }

    /**
     * True for category headers, whichever form their type was given in.
     */
    public boolean isHeader() {
        // Only 1 and TYPE_HEADER count as headers; types 2 and 6, and any other value such as 0,
        // give false.
        return type == 1 || type == TYPE_HEADER;
    }

    @Override
    public int getItemType() {
        // Every type that is not a header becomes TYPE_ITEM, so an unexpected type still shows as
        // a reading cell rather than as a view type the adapter lacks.
        return isHeader() ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public String toString() {
        return "Lection{" +
                "name='" + name + '\'' +
                ", type=" + type +
                ", fileName='" + fileName + '\'' +
                ", document=" + document +
                '}';
    }
}
