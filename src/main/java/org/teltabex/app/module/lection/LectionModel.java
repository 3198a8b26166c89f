/*
 * Turns an asset package's JSON index into a flat list of header and reading rows and publishes it
 * through LiveData. The constructor starts loadLections at once. That runs readLections on an io
 * thread and posts the result on the main thread, or an empty list if anything is thrown.
 * readLections marks readings whose id matches a sub-folder of the package as documents, and
 * markRowEdges then sets grouping flags from each row's neighbours. onCleared disposes the load so
 * no result is delivered after the model is cleared.
 */
package org.teltabex.app.module.lection;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.teltabex.app.AppContext;
import org.teltabex.app.model.Lection;
import org.teltabex.app.utils.PublicFunction;

/**
 * Holds the lections of one asset package, read once from "package/index.json" on a background
 * thread. The index lists categories, each with its readings:
 * {"items":[{"title":"…","items":[{"id":"…","title":"…"}]}]}. A reading's text is
 * "package/id.txt"; a reading that also has a folder "package/id/" is a document whose own index
 * lies in that folder, so the same model serves a document with the folder as its package.
 */
public class LectionModel extends ViewModel {

    /**
     * Asset path with no trailing slash, since paths are built as assetPackage + "/" + name.
     */
    private final String assetPackage;
    private final MutableLiveData<List<Lection>> observableData = new MutableLiveData<>();
    private Disposable disposable;

    public LectionModel(String assetPackage) {
        this.assetPackage = assetPackage;
        loadLections();
    }

    /**
     * Delivers the flat list of header and reading rows on the main thread; an unreadable index
     * gives an empty list.
     */
    public LiveData<List<Lection>> getObservableData() {
        return observableData;
    }

    private void loadLections() {
        // setValue is used rather than postValue because observeOn has already moved delivery to
        // the main thread.
        disposable = Observable.fromCallable(this::readLections)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observableData::setValue, throwable -> observableData.setValue(new ArrayList<>()));
    }

    private List<Lection> readLections() {
        List<Lection> lections = new ArrayList<>();
        // A null or empty package yields an empty list without touching the assets.
        if (TextUtils.isEmpty(assetPackage)) {
            return lections;
        }
        String json = PublicFunction.getTextFromAsset(assetPackage + "/index.json");
        if (TextUtils.isEmpty(json)) {
            return lections;
        }
        // The folder listing is read once before parsing, so checking each reading is a set
        // lookup.
        Set<String> folders = documentFolders();
        try {
            JSONArray categories = new JSONObject(json).optJSONArray("items");
            if (categories == null) {
                return lections;
            }
            for (int i = 0; i < categories.length(); i++) {
                // getJSONObject throws on a non-object entry, which stops parsing; the rows built
                // so far are still returned, with their edges marked.
                JSONObject category = categories.getJSONObject(i);
                String categoryTitle = category.optString("title");
                // Headers get an empty path rather than none, as the deep-link router searches
                // every row's path for the linked id.
                lections.add(new Lection(categoryTitle, Lection.TYPE_HEADER, ""));
                JSONArray readings = category.optJSONArray("items");
                if (readings == null) {
                    continue;
                }
                for (int k = 0; k < readings.length(); k++) {
                    JSONObject reading = readings.getJSONObject(k);
                    // optString gives an empty id when the key is missing, so such a reading
                    // points at package/.txt.
                    String id = reading.optString("id");
                    Lection lection = new Lection(reading.optString("title"), Lection.TYPE_ITEM,
                            assetPackage + "/" + id + ".txt");
                    lection.headerTitle = categoryTitle;
                    // Only a name from the folder listing marks a document; a reading without a
                    // folder stays a plain text row.
                    lection.document = folders.contains(id);
                    lections.add(lection);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        markRowEdges(lections);
        return lections;
    }

    /**
     * Names of the sub-folders of the package, the ids of its documents. AssetManager.list also
     * names the files, which all end in an extension, so names with a dot are left out; a listing
     * that names the files inside the folders ("id/index.json", as some hosts give) counts their
     * first segment.
     */
    private Set<String> documentFolders() {
        Set<String> folders = new HashSet<>();
        try {
            String[] names = AppContext.getInstance().getAssets().list(assetPackage);
            if (names != null) {
                for (String name : Arrays.asList(names)) {
                    // Example: "psalms/index.json" gives "psalms", which counts as a folder;
                    // "intro.txt" has a dot and is skipped.
                    String head = name.contains("/") ? name.substring(0, name.indexOf('/')) : name;
                    if (!head.contains(".")) {
                        folders.add(head);
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return folders;
    }

    /**
     * Sets firstIndex on readings right under a header and isHiddenLine on readings followed by a
     * header or by the end of the list, which the list adapter turns into group backgrounds.
     */
    private static void markRowEdges(List<Lection> lections) {
        for (int i = 0; i < lections.size(); i++) {
            Lection lection = lections.get(i);
            if (lection.isHeader()) {
                continue;
            }
            // Example: rows H, A, B, H, C give A firstIndex and give B and C isHiddenLine; A gets
            // no line flag.
            lection.firstIndex = i > 0 && lections.get(i - 1).isHeader();
            // The size check comes first, so get(i + 1) is never read past the end.
            lection.isHiddenLine = i == lections.size() - 1 || lections.get(i + 1).isHeader();
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Disposing keeps a late result from reaching observableData after the model is cleared.
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
