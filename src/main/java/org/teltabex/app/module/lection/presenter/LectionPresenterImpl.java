/*
 * Builds a flat display list from assetPackage/index.json. Each top-level item becomes a header
 * entry (type 1) with no file. The header is followed by its child items (type 2), each pointing
 * to assetPackage/id.txt. subscribe triggers the whole load, and the finished list is handed to
 * the view in one call.
 */
package org.teltabex.app.module.lection.presenter;

import java.util.ArrayList;
import java.util.List;

import org.teltabex.app.model.Lection;
import org.teltabex.app.module.lection.view.LectionView;
import org.teltabex.app.utils.PublicFunction;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LectionPresenterImpl implements LectionPresenter {

    private LectionView lectionView;
    private String assetPackage;

    public LectionPresenterImpl(String assetPackage, LectionView lectionView) {
        this.assetPackage = assetPackage;
        this.lectionView = lectionView;
        this.lectionView.setPresenter(this);
    }

    @Override
    public void subscribe() {
        loadListData();
    }

    @Override
    public void unsubscribe() {

    }

    public void loadListData() {
        List<Lection> lectionList = new ArrayList<>();
        // The asset folder is both the index location and the prefix for every text file path.
        String json = PublicFunction.getTextFromAsset(assetPackage + "/index.json");
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONArray jsonArrayCategory = jsonObject.optJSONArray("items");
            for (int positon = 0; positon < jsonArrayCategory.length(); positon++) {
                JSONObject jsonObjectCategory = jsonArrayCategory.getJSONObject(positon);
                // A header row, type 1, with no file to open.
                Lection lectionCategory = new Lection(jsonObjectCategory.optString("title"), 1, null);
                lectionList.add(lectionCategory);
                JSONArray jsonArrayLection = jsonObjectCategory.optJSONArray("items");
                for (int lectionPositon = 0; lectionPositon < jsonArrayLection.length(); lectionPositon++) {
                    JSONObject jsonObjectLection = jsonArrayLection.getJSONObject(lectionPositon);
                    // For example, assetPackage "a" and id "3" give the path "a/3.txt".
                    String fileName = assetPackage + "/" + jsonObjectLection.optString("id") + ".txt";
                    String title = jsonObjectLection.optString("title");
                    Lection lection = new Lection(title, 2, fileName);
                    lectionList.add(lection);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This runs even after a JSONException, so the view gets the entries parsed before the
        // error, which may be none.
        lectionView.onGetLectionList(lectionList);
    }
}
