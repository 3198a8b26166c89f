/*
 * Binds each BookItemModel's title into an indented text row. Tapping that text opens the matching
 * book entry in the news detail screen. The constructor does not set bookId and orgId, so whoever
 * creates the adapter must assign them for the link to carry them.
 */
package org.teltabex.app.diocese;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.teltabex.app.R;
import org.teltabex.app.common.biblebookshow.textoperation.TextLayoutUtil;
import org.teltabex.app.diocese.model.BookPathModel;
import org.teltabex.app.module.news.widget.NewsDetailedActivity;

class ItemTextAdapter extends BaseQuickAdapter<BookPathModel.BookItemModel, BaseViewHolder> {

        int bookId;
        int orgId;
        public ItemTextAdapter(List<BookPathModel.BookItemModel> data) {
            super(R.layout.jingwen_item_normal, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, BookPathModel.BookItemModel item) {
            helper.setText(R.id.textview_name, item.title);
            TextView name = helper.getView(R.id.textview_name);
            // The 16dp left indent is converted to pixels for the current screen density, and the
            // other padding sides are zeroed.
            name.setPadding(TextLayoutUtil.dp2px(mContext, 16), 0, 0, 0);
            // bookId and orgId are read when the text is tapped, not when the row is bound.
            name.setOnClickListener(v-> NewsDetailedActivity.openBookDiocese(mContext, item.id, bookId, orgId));
        }
    }
