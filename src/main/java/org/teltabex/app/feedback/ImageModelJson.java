/*
 * One tile in the image strip of the submit screen: either a picked image with its local uri and,
 * after upload, its server URL, or the fixed add tile from `addImage`, which cannot be deleted.
 */
package org.teltabex.app.feedback;

import android.net.Uri;

import org.teltabex.app.R;

class ImageModelJson {
    Uri bitmap;
    int imageId;
    public String ImageURL;
    boolean isCanDelete = true;

    public static ImageModelJson addImage () {
        ImageModelJson model = new ImageModelJson();
        model.isCanDelete = false;
        model.imageId = R.drawable.add_feed_back;
        return model;
    }

    @Override
    public String toString() {
        return "ImageModelJson{" +
            "bitmap=" + bitmap +
            ", imageId=" + imageId +
            ", ImageURL='" + ImageURL + '\'' +
            ", isCanDelete=" + isCanDelete +
            '}';
    }
}
