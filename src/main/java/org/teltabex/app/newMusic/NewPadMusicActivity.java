/*
 * Hosts a RadioListFragment in sheet-list mode, fed with the NameIDJson list passed in the
 * launching intent's "list" extra, under a fixed title with the right-hand view hidden.
 */
package org.teltabex.app.newMusic;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.List;

import org.teltabex.app.R;
import org.teltabex.app.activity.AbsMusicControlActivity;
import org.teltabex.app.fragment.RadioListFragment;
import org.teltabex.app.model.newMusic.NameIDJson;

public class NewPadMusicActivity extends AbsMusicControlActivity {

    RadioListFragment radio;
    List<NameIDJson> dataSource;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        if(intent != null){
            // When the extra is absent the call returns null, and the fragment then receives a
            // null list.
            dataSource = intent.getParcelableArrayListExtra("list");
        }
        // The content view must be set first so that fragment_container exists when the
        // transaction runs.
        setContentView(R.layout.new_content_music_layout);

        radio = RadioListFragment.newInstance();
        radio.isSheetList = true;
        radio.dataSource = dataSource;
        // A fresh fragment replaces any restored one, so a recreated activity shows only this one.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, radio).commit();
        setTitle("所有歌单");

        // The right-hand view from the shared layout is hidden on this screen.
        findViewById(R.id.right).setVisibility(View.GONE);

    }

    /**
     * Only delegates to the superclass.
     */
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    /**
     * Left empty; the fragment loads its own content.
     */
    @Override
    protected void loadData() {

    }

    @Override
    protected boolean showBackButton() {
        return true;
    }

}
