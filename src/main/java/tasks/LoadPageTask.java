package tasks;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import com.daldaro.hotgossip.ui.activity.DetailActivity;
import com.relevanpress.atomo.R;
import com.squareup.picasso.Picasso;

import app.screen.SaveToGalleryRunnable;
import crash.CrashReporter;

// loads a gallery image off the main thread: 2 reloads it (then 3 shows it), 4 saves it (5 on failure)
public final class LoadPageTask implements Runnable {
    public final int code;
    public final Object target;
    public final String url;
    public final View button;
    public final Bitmap bitmap;

    public LoadPageTask(int code, Object target, String url, View button) {
        this(code, target, url, button, null);
    }

    public LoadPageTask(int code, Object target, String url, View button, Bitmap bitmap) {
        this.code = code;
        this.target = target;
        this.url = url;
        this.button = button;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        DetailActivity activity = (DetailActivity) target;
        switch (code) {
            case 2:
            case 4: {
                Bitmap loaded = null;
                try {
                    if (code == 2) {
                        Picasso.get().invalidate(url);
                    }
                    loaded = Picasso.get().load(url).get();
                } catch (Throwable error) {
                    CrashReporter.getInstance().record(error);
                }
                if (code == 4 && loaded != null) {
                    String description = activity.piece != null ? activity.piece.source : activity.url;
                    activity.runOnUiThread(new SaveToGalleryRunnable(activity, button, loaded, description));
                } else {
                    activity.runOnUiThread(new LoadPageTask(code + 1, activity, url, button, loaded));
                }
                break;
            }
            case 3: {
                button.setVisibility(View.VISIBLE);
                if (bitmap == null) {
                    Toast.makeText(activity, R.string.error_image_download, Toast.LENGTH_SHORT).show();
                } else {
                    // show the fresh copy if that image is still the current one
                    int current = activity.galleryBinding.carousel.getCurrentPosition();
                    if (url.equals(activity.galleryBinding.carousel.getData().get(current).a)) {
                        activity.galleryBinding.carousel.imageView.setImageBitmap(bitmap);
                    }
                }
                break;
            }
            default: {
                button.setVisibility(View.VISIBLE);
                Toast.makeText(activity, R.string.error_image_download, Toast.LENGTH_SHORT).show();
                break;
            }
        }
    }
}
