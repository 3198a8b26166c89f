/*
 * Lists every day of a reading plan in read-only form. Callers must set the static loocDataList
 * and currentPlanName before starting it. It reuses the feedback list layout and hides that
 * layout's commit button.
 */
package org.teltabex.app.module.bible.bibleplan;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.teltabex.app.R;
import org.teltabex.app.activity.AbsMusicControlActivity;
import org.teltabex.app.model.bible.BiblePlanItem;

public class BibleAllPlanListActivity extends AbsMusicControlActivity {
    /**
     * A static field shared by every instance; whatever list was last assigned is the one shown,
     * and a null list reaches the adapter unchanged.
     */
    public static List<BiblePlanItem> loocDataList;
    public static String currentPlanName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(currentPlanName);
        setContentView(R.layout.feed_back_list_layout);

        RecyclerView recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        AllLookPlanListAdapter adapter = new AllLookPlanListAdapter(loocDataList);
        recyclerView.setAdapter(adapter);
        TextView commint = findViewById(R.id.commit);
        // The borrowed layout has a commit button that this screen does not use.
        commint.setVisibility(View.GONE);
    }

    @Override
    protected boolean showBackButton() {
        return true;
    }

    @Override
    protected void loadData() {

    }
}
