/*
 * Pairs one tag with the list of articles filed under it.
 */
package org.teltabex.app.diocese.model;

import java.util.List;

import org.teltabex.app.model.newMusic.NameIDJson;

public class ArticleTagModel {
    public List<ArticleEntityModel> list;
    public NameIDJson tag;
}
