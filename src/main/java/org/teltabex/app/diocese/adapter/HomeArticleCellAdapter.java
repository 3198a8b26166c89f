/*
 * Binds BookEntityModel items for a layout chosen at construction, and convert switches on that
 * remembered layout id. With the book-cell layout, each cell shows the book title and thumbnail
 * and opens BookPathActivity for that book and orgId when tapped.
 */
package org.teltabex.app.diocese.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.teltabex.app.R;
import org.teltabex.app.diocese.BookPathActivity;
import org.teltabex.app.diocese.model.BookEntityModel;
import org.teltabex.app.utils.ImageUtils;

/**
 *
 *
 *  首页的文章显示的界面
 */

public class HomeArticleCellAdapter extends BaseQuickAdapter<BookEntityModel, BaseViewHolder> {
    /**
     * The layout the adapter was built with; convert compares against it to pick what to bind.
     */
    int layoutId;
    /**
     * Passed to BookPathActivity with each book id. It stays 0 unless the owner sets it, as
     * DiocesePageAdapter does.
     */
    public int orgId = 0;
    public HomeArticleCellAdapter(List<BookEntityModel> data) {
        super(R.layout.home_article_cell_layout, data);
        layoutId = R.layout.home_article_cell_layout;
    }
    public HomeArticleCellAdapter(@LayoutRes int layoutResId, @Nullable  List<BookEntityModel> data) {
        super(layoutResId, data);
        layoutId = layoutResId;
    }

    @Override
    protected void convert(BaseViewHolder helper, BookEntityModel item) {
         if(layoutId == R.layout.home_article_cell_layout){

        }else if (layoutId == R.layout.home_book_cell_layout){
            //书籍的cell
             helper.setText(R.id.title_label,item.title);
             ImageUtils.display((ImageView)helper.getView(R.id.iconImg),item.thumbnail);
             // The listener is set on every bind and replaces the one from the holder's previous
             // item, so a tap opens the book currently shown.
             helper.getView(R.id.cell).setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View v) {
                     BookPathActivity.enterActivity(mContext,item.id,orgId);
                 }
             });
         }
    }
}
