/*
 * Shows a bundled text asset inside a web view, wrapped in an HTML header and, depending on the
 * book pay config, a pay footer. The intent supplies the file path, an optional title, the asset
 * package for the head file and an optional Lection model. The model, when present, enables
 * sharing, where the page text is stripped of markup and sent with a link built from the model's
 * file name.
 */
package org.teltabex.app.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import java.io.Serializable;

import org.teltabex.app.R;
import org.teltabex.app.model.DrawableTintColor;
import org.teltabex.app.model.Lection;
import org.teltabex.app.model.PayConfig;
import org.teltabex.app.utils.PublicFunction;
import org.teltabex.app.utils.SocialShare;
import org.teltabex.app.wxapi.PayConfigStateModel;

public class TextContentActivity extends WebViewActivity {

    Lection model;

    @Override
    public String getPayTextValueString() {
        return PayConfigStateModel.PayConfigType.book.readItem().text;
    }

    @Override
    public void loadTHMLContent() {
        super.loadTHMLContent();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The model stays null unless the extra is a Lection; the share item is then hidden.
        Serializable serializable = getIntent().getSerializableExtra("model");
        if (serializable instanceof Lection)
            model = (Lection) serializable;
        currentPayConfig = new PayConfig(1, 1L, "donate", getFullName(),
                "", getResources().getString(R.string.logo_uri));
    }

    @Override
    protected String getTextContent() {
        String filePath = getIntent().getStringExtra("file_path");
        // Without a file path the screen closes and an empty body is returned.
        if (TextUtils.isEmpty(filePath)) {
            finish();
            return "";
        }
        String content = PublicFunction.getTextFromAsset(filePath);
        String header = PublicFunction.getTextFromAsset("news/header-with-wxpay.html");
        String footer = PublicFunction.getTextFromAsset("news/footer-with-wxpay_no_count.html");
        // The page is the header, then the asset text, then the footer only when the book pay
        // config shows its image.
        header += content;
        header += PayConfigStateModel.PayConfigType.book.showImage() ? footer : "";
        return header;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_activity_daily, menu);
        menu.findItem(R.id.fontset).setIcon(DrawableTintColor.drawColor(R.drawable.font_size, R.color.new_title_color));
        MenuItem item = menu.findItem(R.id.menu_share);
        item.setIcon(DrawableTintColor.shareItem());
        // With the item hidden, the share branch that reads the model cannot be reached.
        if (model == null) {
            item.setVisible(false);
        }
        return super.onCreateOptionsMenu(menu);
    }

    private String getFullName() {
        // A non-empty title extra takes priority over the model's name.
        String name = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(name))
            return name;
        return model.getName();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.fontset) {
            showHtmlFontSetPad();
        } else if (item.getItemId() == R.id.menu_share) {
            String fullName = getFullName();
            String filePath = getIntent().getStringExtra("file_path");
            if (TextUtils.isEmpty(filePath)) {
                filePath = "";
            }
            String content = PublicFunction.getTextFromAsset(filePath);
            if (content == null) content = "";
            // Removes tags, matched lazily, and all whitespace: "<p>a b</p>" becomes "ab".
            String body = content.replaceAll("(<.*?>)|\\s", "");
            String[] fileNames = model.getFileName().split("/");
            String itemQuery = "";
            // Example: "5/7.txt" gives "&item=7.txt" and "5/7/2.txt" gives
            // "&item=7&subitem=2.txt"; other lengths add no item query.
            if (fileNames.length == 2) {
                itemQuery = "&item=" + fileNames[1];
            } else if (fileNames.length == 3) {
                itemQuery = "&item=" + fileNames[1] + "&subitem=" + fileNames[2];
            }

            // ".txt" is removed only from the item part, so "5/7.txt" yields id=5&item=7.
            String shareWebUrl = "https://www.app-server.example/index.php?m=book&id=" + fileNames[0] + itemQuery.replace(".txt", "");
            SocialShare.umShareWebLink(this, fullName, null, body, shareWebUrl, "");
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected String getHtmlHead() {
        return getIntent().getStringExtra("asset_package") + "/content-header.html";
    }
}
