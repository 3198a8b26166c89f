/*
 * Lists timer options and marks the one whose id equals the stored
 * SettingsStoreUtils.play_timer_action_duration_index with the title bar color and bold, and every
 * other row with the title color and normal style. The title view is registered as a child click
 * target, so taps reach the adapter's item child click listener.
 */
package org.teltabex.app.newMusic;

import android.graphics.Typeface;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.teltabex.app.R;
import org.teltabex.app.model.DrawableTintColor;
import org.teltabex.app.model.newMusic.NameIDJson;
import org.teltabex.app.utils.SettingsStoreUtils;

public class PlayerSetingTimerAdapter extends BaseQuickAdapter<NameIDJson, BaseViewHolder> {
    public PlayerSetingTimerAdapter(@Nullable List<NameIDJson> data) {
        super(R.layout.play_set_timer_item_action_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NameIDJson item) {
        helper.setText(R.id.title, item.name);

        //mark click index.
        int clickId = SettingsStoreUtils.play_timer_action_duration_index;
        TextView innerTextView = helper.getView(R.id.title);
        if(clickId == item.id){
            innerTextView.setTextColor(DrawableTintColor.getColor(R.color.mainTitleBar));
            innerTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }else{
            innerTextView.setTextColor(DrawableTintColor.getColor(R.color.title_color));
            innerTextView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }

        helper.addOnClickListener(R.id.title);
    }
}
