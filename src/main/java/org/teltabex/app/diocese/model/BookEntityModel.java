/*
 * Book entry record with an id, a title, a content body and a thumbnail.
 */
package org.teltabex.app.diocese.model;

public class BookEntityModel {
    public int id;
    public String title;
    public String content;
    public String thumbnail;
}
