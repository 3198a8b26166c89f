/*
 * Screen for writing a feedback item with images. `dataList` always ends with the add tile; each
 * photo returned by `PickPhotoActivity` is inserted before that tile and uploaded at once, and the
 * returned URL is stored on its entry. Submitting requires text and at least one uploaded image,
 * posts the text with the uploaded URLs, and on success sets result 100 and finishes, which makes
 * the list screen reload.
 */
package org.teltabex.app.feedback;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import org.teltabex.app.R;
import org.teltabex.app.activity.BaseActivity;
import org.teltabex.app.activity.PickPhotoActivity;
import org.teltabex.app.model.api.ApiManager;
import org.teltabex.app.model.api.ApiObserver;
import org.teltabex.app.utils.AlertActionListener;
import org.teltabex.app.utils.PopAlertActionView;
import org.teltabex.app.utils.SettingsStoreUtils;

public class UpFeedBackAcivity extends BaseActivity {

    EditText inputText;
    RecyclerView tableList;
    /**
     * Backing list shared with `upAdater`; picked images come first and the add tile is kept last,
     * so `size() - 1` is the count of picked images.
     */
    List<ImageModelJson> dataList;

    @Override
    protected void loadData() {

    }

    @Override
    protected boolean showBackButton() {
        return true;
    }

    UpPhotoRecycleAdapter upAdater;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.up_feed_back_layout);

        TextView update = findViewById(R.id.commit);
        update.setOnClickListener((v) -> {
            updateFeedItem();
        });

        // The picker's result intent carries the image uri; a cancel with no data ends in
        // `updateImage`'s null check.
        launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result == null) {
                return;
            }
            updateImage(result.getData());
        });

        inputText = findViewById(R.id.input_text);
        tableList = (RecyclerView) findViewById(R.id.recyclerview);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL,false);
        tableList.setLayoutManager(layoutManager);

        dataList = new ArrayList<>();
        // The add tile is the only entry at first; it stays last because new images are inserted
        // at `size() - 1`.
        dataList.add(ImageModelJson.addImage());

        upAdater = new UpPhotoRecycleAdapter(dataList);
        tableList.setAdapter(upAdater);
        upAdater.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ImageModelJson model = upAdater.getData().get(position);

                // The delete child on a picked image removes that image; any child tap on the add
                // tile opens the picker; a tap on a picked image itself does nothing.
                if (model.isCanDelete && R.id.delete == view.getId()) {
                    upAdater.remove(position);
                } else if (model.isCanDelete && R.id.image == view.getId()) {

                } else if (!model.isCanDelete) {
                    openPhotoActivity();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }

        // Request code 102 is handled only with RESULT_OK and non-null data.
        if (requestCode == 102) {
            if (data == null) {
                return;
            }
            updateImage(data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
        @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 100 is the request code `openGallery` uses; a grant opens the picker, a denial shows an
        // alert whose OK button opens the system permission settings.
        if (requestCode == 100) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openPhotoActivity();
            } else {
                UpFeedBackAcivity activity = this;
                PopAlertActionView.alertAction(activity, "获取相册权限", "允许访问相册，用于用户反馈问题", "确定", "取消", new AlertActionListener(){
                    @Override
                    public void okActionClick() {
                        SettingsStoreUtils.openSystemPermissionActivity(activity);
                    }
                });
            }
        }
    }

    private ActivityResultLauncher<Intent> launcher;

    private void openPhotoActivity() {
        Intent intent = new Intent(this, PickPhotoActivity.class);
        // A random suffix gives each launch its own "name" extra.
        intent.putExtra("name", "name_" + new Random().nextInt());

        intent.putExtra(PickPhotoActivity.EditPhotoKey, false);

        launcher.launch(intent);
    }

    private void openGallery() {
        // On Android 14 and later it checks the user-selected media permission, otherwise external
        // storage read; if granted it opens the picker, else it requests the permission with code
        // 100.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
                == PackageManager.PERMISSION_GRANTED) {
                openPhotoActivity();
            } else {
                ActivityCompat.requestPermissions(this,
                    new String[]{ Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED}, 100);
            }
        } else {
            if (ContextCompat.checkSelfPermission( this, Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
                openPhotoActivity();
            } else {
                ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 100);
            }
        }
    }

    private void updateImage(Intent data) {
        if (data == null) {
            return;
        }

        // The picker returns the chosen image as a Uri under "PIC_URI".
        Uri fileUri = data.getParcelableExtra("PIC_URI");
        if (fileUri == null) {
            return;
        }

        final ImageModelJson jsonItem = new ImageModelJson();
        jsonItem.bitmap = fileUri;

        // Inserts before the add tile, e.g. [add] becomes [img1, add], then [img1, img2, add].
        dataList.add(dataList.size()-1, jsonItem);
        upAdater.setNewData(dataList);

        File file = null;
        try {
            // `File(URI)` accepts only an absolute hierarchical "file" URI and throws
            // IllegalArgumentException for other schemes; a syntax error is rethrown unchecked.
            file = new File(new URI(fileUri.toString()));
        } catch (URISyntaxException e) {
            throw new RuntimeException(e);
        }
        // The upload starts right away and writes its URL to this same `jsonItem`; entries whose
        // upload has not finished have no URL and are skipped at submit.
        ApiManager.getInstence()
            .getDataService()
            .updateFileImage(ApiManager.prepareFilePart("file", file))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new ApiObserver<String>(){
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(String result) {
                    if (result == null) {
                        return;
                    }
                    jsonItem.ImageURL = result;
                }
                @Override
                public void onError(Throwable e) {
                    return;
                }
                @Override
                public void onComplete() {
                    stopWaitingProgress();
                }
            });
    }

    /**
     * Blocks a second submit while one is in flight; set before the request and cleared only on
     * error, since success finishes the screen.
     */
    boolean isClickUpdate = false;
    private void updateFeedItem() {

        if (TextUtils.isEmpty(inputText.getText().toString())) {
            showToast("请输入内容");
            return;
        }

        // Picked-image count without the add tile, e.g. [img1, img2, add] gives 2.
        int size = dataList.size()  - 1;
        if (size < 1) {
            showToast("请添加图片");
            return;
        }

        // Sized for every picked image, but only uploaded ones are filled. The array is trimmed
        // to the filled slots before it is sent.
        String []images = new String[size];
        int index = 0;
        for (ImageModelJson jsonInfo : dataList) {
            if (jsonInfo.ImageURL == null) {continue;}

            images[index] = jsonInfo.ImageURL;
            index ++;
        }

        // If no image has finished uploading, it shows the same prompt as having no images.
        if (index < 1) {
            showToast("请添加图片");
            return;
        }
        // Trims to the uploaded URLs, e.g. three picked with two uploaded turns [u1, u2, null]
        // into [u1, u2].
        images = Arrays.copyOf(images, index);

        // The guard comes after validation, so a failed check never leaves submit blocked.
        if (isClickUpdate) {return;}
        isClickUpdate = true;

        startWaitingProgress();
        FeedBackJson json = new FeedBackJson(inputText.getText().toString(), images);

        ApiManager
            .getInstence()
            .getDataService()
            .createFeedBackItem(json)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new ApiObserver<Object>(){
                @Override
                public void onSubscribe(Disposable d) {

                }

                // A failed submit keeps the screen and its text, so it can be sent again.
                @Override public void onError(Throwable e) {
                    super.onError(e);
                    stopWaitingProgress();
                    isClickUpdate = false;
                }

                @Override
                public void onNext(Object model) {
                    // Result code 100 tells the list screen the submit succeeded; it reloads from
                    // page 1.
                    setResult(100);
                    finish();
                    stopWaitingProgress();
                }
                @Override
                public void onComplete() {
                    stopWaitingProgress();
                }
            });
    }
}
