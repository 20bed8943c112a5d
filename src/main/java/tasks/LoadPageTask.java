package tasks;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import com.daldaro.hotgossip.ui.activity.DetailActivity;
import com.relevanpress.atomo.R;
import com.squareup.picasso.Picasso;

import app.screen.SaveToGalleryRunnable;

// loads a gallery image off the main thread: 2 reloads it (then 3 shows it), 4 saves it (3 on failure)
public final class LoadPageTask implements Runnable {
    public final int code;
    public final DetailActivity activity;
    public final String url;
    public final View button;
    public Bitmap bitmap;

    public LoadPageTask(int code, DetailActivity activity, String url, View button) {
        this.code = code;
        this.activity = activity;
        this.url = url;
        this.button = button;
    }

    @Override
    public void run() {
        if (code == 3) {
            button.setVisibility(View.VISIBLE);
            if (bitmap == null) {
                Toast.makeText(activity, R.string.error_image_download, Toast.LENGTH_SHORT).show();
            } else if (url.equals(activity.galleryBinding.carousel.getData().get(activity.galleryBinding.carousel.getCurrentPosition()).getImageUrl())) {
                activity.galleryBinding.carousel.imageView.setImageBitmap(bitmap);
            }
            return;
        }
        LoadPageTask next = new LoadPageTask(3, activity, url, button);
        try {
            if (code == 2) {
                Picasso.get().invalidate(url);
            }
            next.bitmap = Picasso.get().load(url).get();
        } catch (Exception ignored) {
        }
        activity.runOnUiThread(code == 4 && next.bitmap != null ? new SaveToGalleryRunnable(activity, button, next.bitmap,
                activity.piece != null ? activity.piece.source : activity.url) : next);
    }
}
