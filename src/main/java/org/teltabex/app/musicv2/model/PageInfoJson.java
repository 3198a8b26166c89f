/*
 * Paging info that holds a single total count.
 */
package org.teltabex.app.musicv2.model;

public class PageInfoJson {
    public int total;
}
