/*
 * Holds a news channel's id and display name as plain public fields.
 */
package org.teltabex.app.model;

/**
 * A news channel of news/index.
 */
public class NewsCate {
    public long id;
    public String name;
}
