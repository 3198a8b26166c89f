/*
 * Pairs a book's content entry with its descriptive metadata record.
 */
package org.teltabex.app.diocese.model;

public class HTMLBookContentModel {
    public BookEntityModel content;
    public BookMetaModel bookMeta;
}
