/*
 * Binds a grid of fixed entries chosen by NameIDJson.id. convert sets each cell's title, a
 * subtitle and the divider by id, and a tap routes by the same id to a screen. Id 0's subtitle
 * comes from the first table-of-contents title saved under "prayer_location" when one exists. Ids
 * 1 and 2 open LectionActivity with different asset packages, and any other id opens the map
 * screen.
 */
package org.teltabex.app.module.more.widget.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;

import java.util.List;

import org.teltabex.app.R;
import org.teltabex.app.diocese.BookPathActivity;
import org.teltabex.app.diocese.model.BookPathModel;
import org.teltabex.app.map.CahMapActivity;
import org.teltabex.app.model.newMusic.NameIDJson;
import org.teltabex.app.module.lection.widget.LectionActivity;
import org.teltabex.app.module.more.widget.model.StuffCountModel;
import org.teltabex.app.provider.PlanListFileManager;

public class MoreCellGrideAdapter extends BaseQuickAdapter<NameIDJson, BaseViewHolder> {
    public MoreCellGrideAdapter(List<NameIDJson> data) {
        super(R.layout.more_cell_grid_item_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NameIDJson item) {
        helper.setText(R.id.title, item.name);
        final View view = helper.getView(R.id.line);
        // The divider is hidden only for ids 1 and 3 and is shown again for all others, since
        // cells are recycled.
        if (item.id == 1 || item.id == 3) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
        if (item.id == 0) {
            // The fixed subtitle is set first and stays when nothing is saved, the JSON parses to
            // null, or tableContent is empty. The saved file is read and parsed again on every
            // bind.
            helper.setText(R.id.subtitle, "圣号经");
            PlanListFileManager checkManager = new PlanListFileManager(mContext);
            String rawContent = checkManager.readPlans("prayer_location");
            if (!TextUtils.isEmpty(rawContent)) {
                BookPathModel bookPathModel = new Gson().fromJson(rawContent, BookPathModel.class);
                if (bookPathModel != null && bookPathModel.tableContent != null && !bookPathModel.tableContent.isEmpty()) {
                    helper.setText(R.id.subtitle, bookPathModel.tableContent.get(0).title);
                }
            }
        } else if (item.id == 1) {
            helper.setText(R.id.subtitle, "共四卷");
        } else if (item.id == 2) {
            helper.setText(R.id.subtitle, "在基督内生活");
        } else if (item.id == 3) {
            // Reads the shared StuffCountModel.countModel, so a churchCount of 12 shows "已收录12座".
            helper.setText(R.id.subtitle, "已收录" + StuffCountModel.countModel.churchCount + "座");
        }

        final View cell = helper.getView(R.id.cell);
        cell.setOnClickListener(v -> clickModelAction(item));
    }

    void clickModelAction(NameIDJson model) {
        if (model.id == 0) {

            BookPathActivity.enterActivity(mContext);
        } else if (model.id == 1) {
            Intent intent = new Intent(mContext, LectionActivity.class);
            intent.putExtra("asset_package", "yaoliwenda");
            mContext.startActivity(intent);
        } else if (model.id == 2) {
            Intent intent = new Intent(mContext, LectionActivity.class);
            intent.putExtra("asset_package", "catechism");
            mContext.startActivity(intent);
        } else {
            Intent intent = new Intent(mContext, CahMapActivity.class);
            mContext.startActivity(intent);
        }
    }
}
