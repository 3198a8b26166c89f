/*
 * A fragment page that displays one image from a URL and lets the user pinch to zoom it. The URL
 * comes from the constructor or, when the system recreates the fragment through the no-argument
 * constructor, from its arguments bundle. Touches on the root view feed a ScaleGestureDetector.
 * Its onScale callback multiplies the image view's current X scale by each step's factor and
 * applies the result to both axes, so zoom builds up across one gesture and carries over into the
 * next.
 */
package org.teltabex.app.lookPhoto;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.teltabex.app.R;
import org.teltabex.app.fragment.BaseFragment;
import org.teltabex.app.utils.ImageUtils;

public class ScaleImageFrame extends BaseFragment implements ScaleGestureDetector.OnScaleGestureListener {
    private static final String ARG_IMAGE_URL = "image_url";
    private String imageURL;
    private ImageView contentImage;
    private final Matrix startMatrix = new Matrix();
    private final Matrix currentMatrix = new Matrix();
    private final PointF point = new PointF();
    private ScaleGestureDetector scaleGestureDetector;
    private int MOOD;
    private float distance;

    /**
     * The system uses this empty constructor when restoring the fragment; imageURL is then read
     * from the arguments in onCreateView.
     */
    public ScaleImageFrame() {
    }

    public ScaleImageFrame(String imageURL) {
        this.imageURL = imageURL;
        // Kept in the arguments too, so a fragment the system recreates shows the same image.
        Bundle arguments = new Bundle();
        arguments.putString(ARG_IMAGE_URL, imageURL);
        setArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = LayoutInflater.from(getContext()).inflate(R.layout.layout_image_scale, container, false);
        contentImage = root.findViewById(R.id.scale_image);
        contentImage.setScaleType(ImageView.ScaleType.MATRIX);
        // A restored instance has no field value, so the URL is read back from the arguments.
        if (imageURL == null && getArguments() != null) {
            imageURL = getArguments().getString(ARG_IMAGE_URL);
        }
        ImageUtils.display(contentImage, imageURL);
        // The detector only receives events that are passed to it, so the page's touches go to it.
        scaleGestureDetector = new ScaleGestureDetector(requireActivity(), this);
        root.setOnTouchListener((v, event) -> scaleGestureDetector.onTouchEvent(event));
        return root;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float factor = detector.getScaleFactor();
        // Example: a current scale of 2.0 and a factor of 1.1 give 2.2. The X scale drives both
        // axes, so the aspect ratio stays fixed.
        float scale = contentImage.getScaleX() * factor;
        contentImage.setScaleX(scale);
        contentImage.setScaleY(scale);
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        // Returning true lets the detector go on to deliver onScale events for this gesture.
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {

    }
}
