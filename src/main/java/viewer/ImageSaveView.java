package viewer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.daldaro.hotgossip.database.model.Piece;
import com.relevanpress.atomo.R;
import com.squareup.picasso.Picasso;

import app.screen.ActionClickListener;

// an image with a button that saves it to the gallery
public class ImageSaveView extends FrameLayout {
    public interface Listener {
        void onSaveRequested(Piece piece);
    }

    public final ImageView imageView;
    public final ImageButton saveButton;
    public Listener listener;
    public Piece piece;

    public ImageSaveView(Context context) {
        this(context, null);
    }

    public ImageSaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        saveButton = new ImageButton(context);
        saveButton.setImageResource(android.R.drawable.ic_menu_save);
        saveButton.setContentDescription(context.getString(R.string.detail_save_image));
        saveButton.setOnClickListener(new ActionClickListener(2, this));
        addView(saveButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
    }

    public void setPiece(Piece piece, Listener listener) {
        this.piece = piece;
        this.listener = listener;
        String url = piece.getImageURL(true);
        if (url == null || url.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        Picasso.get().load(url).into(imageView);
    }
}
