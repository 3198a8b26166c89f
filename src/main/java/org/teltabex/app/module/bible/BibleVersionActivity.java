/*
 * Shows a vertical list of three Bible versions and lets the user pick one. A tap on a row stores
 * that version's code in the settings and redraws the list, and the adapter then moves the
 * selected mark. The adapter reads the stored code each time it binds a row, so the saved setting
 * decides which row is marked. When the screen pauses it sends an "update_bible_type" broadcast so
 * listeners can reload with the chosen version.
 */
package org.teltabex.app.module.bible;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import java.util.ArrayList;
import java.util.List;

import org.teltabex.app.AppContext;
import org.teltabex.app.R;
import org.teltabex.app.activity.AbsMusicControlActivity;
import org.teltabex.app.provider.BibleManager;
import org.teltabex.app.utils.SettingsStoreUtils;
import org.teltabex.app.view.DividerItemDecoration;

public class BibleVersionActivity extends AbsMusicControlActivity {
    RecyclerView tableList;

    public static void startActivity(Context context){
        context.startActivity(new Intent(context, BibleVersionActivity.class));
    }

    @Override
    protected boolean showBackButton() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bible_version_list_layout);
        tableList = findViewById(R.id.recyclerview);
        tableList.setLayoutManager(new LinearLayoutManager(getBaseContext(), LinearLayoutManager.VERTICAL, false));
        // The order here is the display order, and the click callback uses its position as an
        // index into this same list.
        List<BibleManager.BibleVersion> list = new ArrayList();
        list.add(BibleManager.BibleVersion.Sigao);
        list.add(BibleManager.BibleVersion.Muling);
        list.add(BibleManager.BibleVersion.ccb);
        BibleVersionAdatpter adatpter = new BibleVersionAdatpter(list);
        tableList.setAdapter(adatpter);
        // Child clicks fire only for views the adapter registers with addOnClickListener, which is
        // R.id.content in each row.
        tableList.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                BibleManager.BibleVersion bibleVersion =  list.get(position);
                SettingsStoreUtils.setBibleVersion(AppContext.getInstance(), bibleVersion.getCode());
                // Rebinding every row hides the old mark and shows the new one, because each bind
                // reads the setting again.
                adapter.notifyDataSetChanged();
            }
        });
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, R.drawable.music_list_divider);
        // getDimension returns pixels as a float, and the cast drops the fraction.
        int margin = (int) getResources().getDimension(R.dimen.music_list_divider_margin);
        dividerItemDecoration.setMargin(margin, margin);
        tableList.addItemDecoration(dividerItemDecoration);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // This is sent on every pause, whether or not the version changed.
        Intent intent = new Intent("update_bible_type");
        sendBroadcast(intent);
    }

    @Override
    protected void loadData() {

    }
}
