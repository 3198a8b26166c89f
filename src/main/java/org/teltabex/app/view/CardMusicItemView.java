/*
 * Card view of one album: it inflates card_music_item into itself and exposes setters for the
 * cover image, album name, artist name and play count. Image loading is sized to a square target
 * so that three cards fit across the screen.
 */
package org.teltabex.app.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyworkspace.utils.DensityUtils;

import org.teltabex.app.AppContext;
import org.teltabex.app.R;
import org.teltabex.app.utils.ImageUtils;
import org.teltabex.app.utils.ScreenUtils;

public class CardMusicItemView extends LinearLayout {

    private ImageView mImageIcon;
    private TextView mTextAlubmName;
    private TextView mTextArtistName;
    private TextView textPlayCount;
    private ImageUtils.DisplayConfig mDisplayConfig = new ImageUtils.DisplayConfig();

    public CardMusicItemView(Context context) {
        super(context);
        // Screen width minus four 10dp gaps, split three ways; e.g. a 1080 px screen at 3 px per
        // dp gives (1080 - 120) / 3 = 320.
        int width = (ScreenUtils.getScreenWidth() - DensityUtils.dp2px(AppContext.getInstance(), 10.0F) * 4) / 3;
        mDisplayConfig.setTargetWidth(width);
        mDisplayConfig.setTargetHeight(width);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.card_music_item, this);
        mImageIcon = findViewById(R.id.imageView_icon);
        mTextAlubmName = findViewById(R.id.text_album_name);
        mTextArtistName = findViewById(R.id.text_artist_name);
        textPlayCount = findViewById(R.id.text_play_count);
    }

    public ImageView getmImageIcon() {
        return mImageIcon;
    }

    public void setImageIcon(String imageIconUrl) {
        ImageUtils.display(this.mImageIcon, imageIconUrl, mDisplayConfig);
    }

    public void setAlbumName(String alubmName) {
        this.mTextAlubmName.setText(alubmName);
    }

    public void setTextPlayCount(long v) {
        String txt = getPlayCount(v);
        textPlayCount.setText(txt);
    }

    private String getPlayCount(long clickCount) {
        // Counts below 10000 are shown as they are, including negatives; larger ones use integer
        // division, so 25999 shows as "2万".
        if (clickCount < 10000)
            return String.valueOf(clickCount);

        return String.valueOf(clickCount / 10000) + "万";
    }

    public void setArtistName(String mArtistName) {
        this.mTextArtistName.setText(mArtistName);
    }

}
