/*
 * Lets the user pick one image, crop it with UCrop, and hand the cropped file's URI back to the
 * caller as the "PIC_URI" extra. onCreate reads the intent options and registers a GetContent
 * launcher. It then calls readSystemImagesPermission, which checks READ_MEDIA_IMAGES on API 33 and
 * later (WRITE_EXTERNAL_STORAGE below) and either opens the picker or asks for access. The picked
 * URI goes to startCrop, the crop result returns through onActivityResult, and handleCropResult
 * finishes with RESULT_OK. onResume rechecks the permission, so coming back from system settings
 * with access granted opens the picker.
 */
package org.teltabex.app.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.PermissionChecker;

import com.yalantis.ucrop.UCrop;

import java.io.File;

import org.teltabex.app.R;
import org.teltabex.app.utils.SettingsStoreUtils;

public class PickPhotoActivity extends BaseActivity {

    /**
     * Intent extra key for a boolean; when it is true or absent, config asks UCrop for a 1:1 crop
     * of at most 600x600.
     */
    public static String EditPhotoKey = "EditPhotoKey";

    TextView openSetingView, alertText;

    /**
     * Request code used only when the picker is started through startActivityForResult;
     * onActivityResult matches it to send the picked URI to handleRequestModel.
     */
    private final int requestMode = 1;
    /**
     * Read from the "longImage" extra; config applies its 4:3, 800x600 settings after the canEdit
     * ones, so these win when both flags are true.
     */
    private boolean isLongImg = false;
    private boolean canEdit = true;
    /**
     * Counts permission rounds: 0 before the first request, 1 while it is pending, 2 after the
     * first denial, 3 once the retry is sent. readSystemImagesPermission only asks at 0 or 2, so
     * the system dialog appears at most twice per activity instance.
     */
    private int beinIndex = 0;
    /**
     * Name of the cache file the crop is written to; startCrop uses "avatar.png" when the "name"
     * extra is absent.
     */
    private String fileName;

    /**
     * Panel explaining the permission; onResume treats it being visible as "access was still
     * missing".
     */
    private View contentView;

    /**
     * Registered in onCreate because the activity result API requires registration before the
     * activity starts; the callback ignores the null result GetContent delivers when the user
     * backs out.
     */
    private ActivityResultLauncher<String> launcher;

    @Override
    protected void loadData() {

    }

    @Override
    protected boolean showBackButton() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.open_photo_content_layout);

        contentView = findViewById(R.id.content_view);
        alertText = findViewById(R.id.content_text);
        openSetingView = findViewById(R.id.open_photo);
        openSetingView.setOnClickListener(v -> SettingsStoreUtils.openSystemPermissionActivity(PickPhotoActivity.this));

        launcher = registerForActivityResult(new ActivityResultContracts.GetContent(), result -> {
            if (result != null) {
                handleRequestModel(result);
            }
        });

        isLongImg = getIntent().getBooleanExtra("longImage", false);
        fileName = getIntent().getStringExtra("name");
        canEdit = getIntent().getBooleanExtra(EditPhotoKey, true);

        readSystemImagesPermission();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The same permission choice as in readSystemImagesPermission and
        // onRequestPermissionsResult.
        int result;
        if (Build.VERSION.SDK_INT >= 33) {
            result = ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES);
        } else {
            result = ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        // Rechecked on resume so the explanation panel hides and the picker opens once the user
        // grants access from system settings and returns.
        if (result != PermissionChecker.PERMISSION_DENIED && contentView.getVisibility() == View.VISIBLE) {
            contentView.setVisibility(View.GONE);
            pickFromGallery();
            return;
        }
        // The visibility test above stops the first onResume from opening the picker a second
        // time: when access was already granted, readSystemImagesPermission has hidden the panel
        // before picking.
        contentView.setVisibility(result == PermissionChecker.PERMISSION_DENIED ? View.VISIBLE : View.GONE);
    }

    /**
     * Called with beinIndex == 0, so true only before the first request: it hides the settings
     * button and explains the coming dialog. On later rounds it shows the settings button, hides
     * the alert title and shows a denial message.
     */
    private void changeStateText(boolean isNotFirst) {
        if (isNotFirst) {
            openSetingView.setVisibility(View.GONE);

            String string = "在下方弹窗中选择允许后，你可以查看并选择相册里的图片以设置为万有真原头像、自定义卡片海报、问题反馈。你还可以在其他场景访问设备里的照片视频和文件，以及保存内容到设备";
            alertText.setText(string);
        } else {
            openSetingView.setVisibility(View.VISIBLE);
            findViewById(R.id.alert_title).setVisibility(View.GONE);
            alertText.setText("未允许万有真原获取存储空间权限，无法访问相册中的照片。");
        }
    }

    private void readSystemImagesPermission() {
        int result;
        if (Build.VERSION.SDK_INT >= 33) {
            result = ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES);
        } else {
            result = ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        // While access is denied, the text is refreshed on every call, but a request is sent only
        // on rounds 0 and 2. The return keeps the picker closed.
        if (result == PermissionChecker.PERMISSION_DENIED) {
            changeStateText(beinIndex == 0);

            if (beinIndex == 0 || beinIndex == 2) {
                beinIndex++;

                String permissionName;
                if (Build.VERSION.SDK_INT >= 33) {
                    permissionName = Manifest.permission.READ_MEDIA_IMAGES;
                } else {
                    permissionName = Manifest.permission.WRITE_EXTERNAL_STORAGE;
                }
                ActivityCompat.requestPermissions(this, new String[]{permissionName}, 200);
            }
            return;
        }

        // Hiding the panel before picking is what keeps onResume from launching the picker again.
        contentView.setVisibility(View.GONE);
        pickFromGallery();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the single-permission request with code 200 sent by readSystemImagesPermission is
        // handled here; anything else is left to the superclass.
        if (requestCode != 200) {
            return;
        }
        if (permissions.length != 1) {
            return;
        }

        String permissionName;
        if (Build.VERSION.SDK_INT >= 33) {
            permissionName = Manifest.permission.READ_MEDIA_IMAGES;
        } else {
            permissionName = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        }

        if (!permissionName.equals(permissions[0])) {
            return;
        }

        // Both branches break, so only the first result counts. A grant opens the picker. A denial
        // at round 1 moves beinIndex to 2 and re-enters readSystemImagesPermission, which asks
        // once more. A denial at a later round leaves the denial panel showing.
        for (int result : grantResults) {
            if (result == PermissionChecker.PERMISSION_GRANTED) {
                contentView.setVisibility(View.GONE);
                pickFromGallery();
                break;
            } else if (result == PermissionChecker.PERMISSION_DENIED) {
                if (beinIndex == 1) {
                    beinIndex++;
                    readSystemImagesPermission();
                }
                break;
            }
        }
    }

    private void handleRequestModel(Uri mSelectedUri) {
        if (mSelectedUri != null) {
            startCrop(mSelectedUri);
        } else {
            Toast.makeText(PickPhotoActivity.this, "无效的参数", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // RESULT_CANCELED from either the chooser or UCrop finishes without setting a result.
        // UCrop.RESULT_ERROR only shows a toast, and the activity stays open.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == requestMode) {
                handleRequestModel(data.getData());
            } else if (requestCode == UCrop.REQUEST_CROP) {
                handleCropResult(data);
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            finish();
        } else if (resultCode == UCrop.RESULT_ERROR) {
            handleCropError(data);
        }
    }

    /**
     * Starts cropping the selected image into a file in the cache directory.
     *
     * @param mUri - selected image URI.
     */
    private void startCrop(@NonNull Uri mUri) {
        String name = fileName;
        if (name == null) {
            name = "avatar.png";
        }

        // The output always goes to getCacheDir(), so a repeated name overwrites the earlier crop.
        UCrop uCrop = UCrop.of(mUri, Uri.fromFile(new File(getCacheDir(), name)));

        config(uCrop).start(this);
    }

    /**
     * Applies aspect ratio, result size and output options via {@link UCrop.Options}.
     *
     * @param uCrop - ucrop builder instance.
     * @return - ucrop builder instance.
     */
    private UCrop config(@NonNull UCrop uCrop) {
        if (canEdit) {
            uCrop.withAspectRatio(1, 1);
            uCrop.withMaxResultSize(600, 600);
        }

        if (isLongImg) {
            uCrop.withAspectRatio(4, 3);
            uCrop.withMaxResultSize(800, 600);
        }

        // PNG output at quality 90, with bottom controls hidden and free-style cropping off, so
        // the crop frame keeps its aspect ratio.
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.PNG);
        options.setCompressionQuality(90);
        options.setHideBottomControls(true);
        options.setFreeStyleCropEnabled(false);

        return uCrop.withOptions(options);
    }

    /**
     * When UCrop reports no output URI, a toast is shown and the activity stays open instead of
     * returning a result.
     */
    private void handleCropResult(@NonNull Intent result) {
        final Uri resultUri = UCrop.getOutput(result);
        if (resultUri != null) {

            Intent intent = new Intent();
            intent.putExtra("PIC_URI", resultUri);
            setResult(RESULT_OK, intent);
            finish();

        } else {
            Toast.makeText(PickPhotoActivity.this, R.string.toast_cannot_retrieve_cropped_image, Toast.LENGTH_SHORT).show();
        }
    }

    private void handleCropError(@NonNull Intent result) {
        final Throwable cropError = UCrop.getError(result);
        // Prefers the library's error message, shown for longer; a generic string covers the case
        // where UCrop attached no error.
        if (cropError != null) {
            Toast.makeText(PickPhotoActivity.this, cropError.getMessage(), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(PickPhotoActivity.this, R.string.toast_unexpected_error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens the image picker, falling back to a chooser when no launcher is registered.
     */
    private void pickFromGallery() {
        String imageType = "image/*";

        Intent intent = new Intent(Intent.ACTION_GET_CONTENT)
                .setType(imageType)
                .addCategory(Intent.CATEGORY_OPENABLE);

        // The MIME list and single-item extra only reach the chooser branch; launcher.launch
        // builds its own intent from imageType alone.
        String[] mimeTypes = new String[]{"image/jpeg", "image/png"};
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        intent.putExtra("android.content.pm.extra.MAX_ASSETS", 1);

        if (launcher == null) {
            startActivityForResult(Intent.createChooser(intent, getString(R.string.label_select_picture)), requestMode);
        } else {
            launcher.launch(imageType);
        }
    }

}
