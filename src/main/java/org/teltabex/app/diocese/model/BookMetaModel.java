/*
 * Descriptive book record holding an id, title, description and thumbnail, with no behaviour.
 */
package org.teltabex.app.diocese.model;

public class BookMetaModel {
    public int id;
    public String title;
    public String description;
    public String thumbnail;
}
