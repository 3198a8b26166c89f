/*
 * Adapter that draws rows from the one shared bibleVersion field rather than from the row data.
 * Type-0 rows show the version's icon and name, plus a flag that is visible only when its code
 * equals the current version's code. Type-1 rows show the version's introduction text. Rows only
 * choose which layout and fields to bind.
 */
package org.teltabex.app.module.bible.newbible;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.teltabex.app.R;
import org.teltabex.app.dialog.ContentSetType;
import org.teltabex.app.provider.BibleManager;
import org.teltabex.app.utils.ImageUtils;

class BiblePopBibleAdater extends BaseMultiItemQuickAdapter<ContentSetType, BaseViewHolder> {

        public BiblePopBibleAdater(List<ContentSetType> data) {
            super(data);
            addItemType(0, R.layout.bible_home_introl_icon_title_item_layout);
            addItemType(1, R.layout.bible_home_introl_context_text_layout);
        }
        /**
         * Must be assigned before any row is bound, because convert reads it for every row.
         */
        public BibleManager.BibleVersion bibleVersion;

        @Override
        protected void convert(BaseViewHolder holder, ContentSetType setType) {
            if (setType.getItemType() == 0) {
                ImageView iconv = holder.getView(R.id.bible_icon);
               ImageUtils.display(iconv , bibleVersion.getBibleIcon());
                holder.setText(R.id.title,bibleVersion.getName());
                // The flag compares the codes with equals, so the current version's code must be
                // non-null. Rows of any type other than 0 or 1 bind nothing.
                holder.getView(R.id.readflag).setVisibility(BibleManager.BibleVersion.currentVersion().getCode().equals(bibleVersion.getCode()) ? View.VISIBLE :View.GONE);
            }else  if (setType.getItemType() ==  1){
                holder.setText(R.id.content,bibleVersion.getBibleIntrol());

            }

        }

}
