/*
 * Plain holder of a label's id and name, read through its public fields.
 */
package org.teltabex.app.model;

/**
 * The label a group of news entries is listed under.
 */
public class NewsLabel {
    public long id;
    public String name;
}
