/*
 * Shows a RadioListFragment of albums under two labels, each label loading a different recommended
 * set (1 or 2) from the first page. The static starter sets a boolean extra that makes the screen
 * build the fragment with newInstance(0); any other launch uses the plain constructor. Set 1 is
 * loaded at creation.
 */
package org.teltabex.app.newMusic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import org.teltabex.app.R;
import org.teltabex.app.activity.BaseActivity;
import org.teltabex.app.fragment.RadioListFragment;

public class RadioListActivity extends BaseActivity {
    RadioListFragment radio;
    /**
     * Extra key for the flag read in onCreate.
     */
    private static String albumKey = "album_key";

    /**
     * This starter always sets the flag to true.
     */
    public static void startActivity(Context context){
        Intent intent = new Intent(context, RadioListActivity.class);
        intent.putExtra(albumKey, true);
        context.startActivity(intent);
    }

    private boolean isRcommentAlbum;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.new_content_music_layout);
        // Defaults to false when the extra is missing.
        isRcommentAlbum = getIntent().getBooleanExtra(albumKey, false);
        if(isRcommentAlbum){
            radio = RadioListFragment.newInstance(0);
        }else {
            radio = new RadioListFragment();
        }
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, radio).commit();
        setTitle("所有专辑");

        findViewById(R.id.right);
        leftLabel = findViewById(R.id.left_label);
        rightLabel = findViewById(R.id.right_label);

        leftLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeSelectedIndex(1);
            }
        });
        rightLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeSelectedIndex(2);
            }
        });
        changeSelectedIndex(1);
    }
    private TextView leftLabel;
    private TextView rightLabel;

    /**
     * The tapped label gets the mainTitleBar colour and the other one text_description. Resetting
     * mDataPage to 1 makes the new set start from its first page instead of continuing the
     * previous set's paging.
     */
    private void changeSelectedIndex(int index){
        int selectedColor = getResources().getColor(R.color.text_description);
        int deselectedColor = getResources().getColor(R.color.mainTitleBar);

        leftLabel.setTextColor(index == 1 ? deselectedColor: selectedColor);
        rightLabel.setTextColor(index == 2 ? deselectedColor: selectedColor);

        radio.mDataPage = 1;
        radio.loadRecommendAlbumData(index);

    }

    @Override
    protected void loadData() {

    }

    /**
     * Enables the back button from BaseActivity.
     */
    @Override
    protected boolean showBackButton() {
        return true;
    }
}
