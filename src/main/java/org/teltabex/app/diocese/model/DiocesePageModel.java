/*
 * List row wrapper for a multi-type adapter. The type passed to the constructor comes back as the
 * view type, and the row holds article, audio and news model fields for its content.
 */
package org.teltabex.app.diocese.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class DiocesePageModel implements MultiItemEntity {
    int type;
    public ArticleEntityModel articleModel;
    public AudioEntivityModel auidoModel;
    public LatestNewsModel newsModel;
    public DiocesePageModel(int type){
        this.type = type;
    }

    @Override
    public int getItemType() {
        return type;
    }
}
