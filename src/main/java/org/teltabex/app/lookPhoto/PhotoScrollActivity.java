/*
 * A pager for browsing a list of image URLs. startActivity packs the URLs, a starting index and a
 * title into the Intent. onCreate reads them back, fills a ViewPager2 with a PhotoItemAdapter and
 * jumps to that index. A back button is shown.
 */
package org.teltabex.app.lookPhoto;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;

import org.teltabex.app.R;
import org.teltabex.app.activity.AbsMusicControlActivity;

public class PhotoScrollActivity extends AbsMusicControlActivity {
    private static final String imagesKey = "imageKey";

    public static void startActivity(Context context, ArrayList<String> images, int index, String name) {
        Intent intent = new Intent(context, PhotoScrollActivity.class);
        intent.putStringArrayListExtra(imagesKey, images);
        // A null name becomes empty, so the title set in onCreate is never null.
        if(name == null)
            name = "";
        intent.putExtra("name", name);
        intent.putExtra("index", index);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photo_scroll_look_layout);
        ArrayList<String> urls = getIntent().getStringArrayListExtra(imagesKey);
        setTitle(getIntent().getStringExtra("name"));

        ViewPager2 viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(new PhotoItemAdapter(urls));
        // The pager opens at the requested page, or at the first page when no index was passed.
        viewPager.setCurrentItem(getIntent().getIntExtra("index", 0));
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected boolean showBackButton() {
        return true;
    }
}
