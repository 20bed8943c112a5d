package app.screen;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import com.relevanpress.atomo.R;
import com.daldaro.hotgossip.ui.activity.DetailActivity;

/**
 * The view is made visible before the image is written. insertImage returns null when the insert
 * fails, and that result picks the toast text.
 */
public final class SaveToGalleryRunnable implements Runnable {

    public final DetailActivity activity;
    public final Bitmap bitmap;
    public final String title;
    public final View view;

    public SaveToGalleryRunnable(DetailActivity activity, View view, Bitmap bitmap, String title) {
        this.activity = activity;
        this.view = view;
        this.bitmap = bitmap;
        this.title = title;
    }

    @Override
    public void run() {
        view.setVisibility(View.VISIBLE);
        ContentResolver resolver = activity.getContentResolver();
        String saved = MediaStore.Images.Media.insertImage(resolver,
                bitmap, activity.galleryImage.name, title);

        Toast.makeText(activity, saved != null ? R.string.saved_to_gallery : R.string.error_image_download, Toast.LENGTH_SHORT).show();
    }
}
