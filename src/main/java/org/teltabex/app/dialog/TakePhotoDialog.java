/*
 * Shows a two-row list pinned to the bottom of the screen: a tap on the first row starts the
 * camera, any other row opens PickPhotoActivity. On the camera path only the dialog is hidden, so
 * the fragment stays alive to get the camera's answer; it also keeps the target Uri across
 * recreation. On success it sends that Uri to the activity as a pending result, so both paths end
 * in the same onActivityResult call. The gallery path starts the activity from the host and closes
 * the sheet at once.
 */
package org.teltabex.app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.teltabex.app.R;
import org.teltabex.app.activity.PickPhotoActivity;
import org.teltabex.app.adapter.PhotoListAdapter;

/**
 * Bottom sheet (popup_take_photo) offering to take a photo or to pick one from the gallery, e.g.
 * for the user's icon. Either way the picture comes back to the host activity's onActivityResult
 * with REQUEST_CODE and RESULT_OK, its Uri in the extra "PIC_URI", as PickPhotoActivity returns it.
 */
public class TakePhotoDialog extends DialogFragment {

    public static final int REQUEST_CODE = 100;
    public static final String EXTRA_PIC_URI = "PIC_URI";

    private static final String TAKE_PHOTO = "拍照";
    private static final String PICK_PHOTO = "从相册选择";

    private ActivityResultLauncher<Uri> takePicture;
    /**
     * The content Uri the camera writes to. It is kept in the saved state because the app may be
     * recreated while the camera is open, and onPhotoTaken needs it afterwards.
     */
    private Uri photoUri;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            photoUri = savedInstanceState.getParcelable(EXTRA_PIC_URI);
        }
        // Registered in onCreate, because the Activity Result API needs registration before the
        // fragment is started.
        takePicture = registerForActivityResult(new ActivityResultContracts.TakePicture(), this::onPhotoTaken);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.popup_take_photo, container, false);
        view.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorWhite));
        RecyclerView list = view.findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        // Each row's tag is its position.
        list.setAdapter(new PhotoListAdapter(requireActivity(), new ArrayList<>(Arrays.asList(TAKE_PHOTO, PICK_PHOTO)), v -> {
            // Tag "0" is the first row; every other tag leads to the gallery.
            if ("0".equals(v.getTag())) {
                takePhoto();
            } else {
                pickPhoto();
            }
        }));
        view.findViewById(R.id.cancel).setOnClickListener(v -> dismiss());
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog == null ? null : dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // Done in onStart, when the dialog's window is set up: full width, only as tall as its
            // content, and at the bottom.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // photoUri may still be null here; it then comes back as null in onCreate.
        outState.putParcelable(EXTRA_PIC_URI, photoUri);
    }

    private void pickPhoto() {
        Activity activity = requireActivity();
        // Started from the activity, not from this fragment, so the result reaches the activity's
        // onActivityResult under REQUEST_CODE even though the sheet is dismissed right after.
        activity.startActivityForResult(new Intent(activity, PickPhotoActivity.class), REQUEST_CODE);
        dismiss();
    }

    /**
     * The camera writes into the app's Download folder (shared through the app's FileProvider);
     * the sheet stays hidden until the camera returns.
     */
    private void takePhoto() {
        Context context = requireContext();
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // getExternalFilesDir returns null when shared storage is not available, and mkdirs fails
        // when the folder cannot be made; either way no camera is started.
        if (dir == null || (!dir.exists() && !dir.mkdirs())) {
            Toast.makeText(context, "无法保存照片", Toast.LENGTH_SHORT).show();
            return;
        }
        // The millisecond timestamp gives each shot a new file name.
        File file = new File(dir, "photo_" + System.currentTimeMillis() + ".jpg");
        try {
            // getUriForFile throws IllegalArgumentException when no provider with this authority
            // covers the folder.
            photoUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            takePicture.launch(photoUri);
        } catch (RuntimeException e) {
            // no FileProvider or no camera app
            Toast.makeText(context, "无法打开相机", Toast.LENGTH_SHORT).show();
            return;
        }
        // Hidden, not dismissed: the fragment has to stay attached for the camera result to reach
        // onPhotoTaken.
        if (getDialog() != null) {
            getDialog().hide();
        }
    }

    /**
     * Gets the camera's answer, which is true when the picture was saved to photoUri. The sheet is
     * closed at the end in every case.
     */
    private void onPhotoTaken(Boolean saved) {
        Activity activity = getActivity();
        if (Boolean.TRUE.equals(saved) && photoUri != null && activity != null) {
            Intent data = new Intent().putExtra(EXTRA_PIC_URI, photoUri);
            // createPendingResult makes a one-shot PendingIntent. When sent, it calls the
            // activity's onActivityResult with REQUEST_CODE and this data, just as a result from
            // PickPhotoActivity would.
            PendingIntent result = activity.createPendingResult(REQUEST_CODE, data,
                    PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
            try {
                result.send(Activity.RESULT_OK);
            } catch (PendingIntent.CanceledException ignored) {
                // the activity is gone, so nobody waits for the picture
            }
        }
        // Allows state loss because this may run after the host's state was saved, when a plain
        // dismiss would throw.
        dismissAllowingStateLoss();
    }
}
