package viewer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.daldaro.hotgossip.database.model.Piece;
import com.squareup.picasso.Picasso;

import app.screen.ActionClickListener;

// an image with a button that saves it to the gallery
public class ImageSaveView extends FrameLayout {
    public interface Listener {
        void onSaveRequested(Piece piece);
    }

    public final ImageView imageView;
    public Listener listener;
    public Piece piece;

    public ImageSaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addView(imageView = new ImageView(context));
        ImageButton saveButton = new ImageButton(context);
        saveButton.setImageResource(android.R.drawable.ic_menu_save);
        saveButton.setOnClickListener(new ActionClickListener(2, this));
        addView(saveButton, new LayoutParams(-2, -2, Gravity.BOTTOM | Gravity.END));
    }

    public void setPiece(Piece piece, Listener listener) {
        this.piece = piece;
        this.listener = listener;
        String url = piece.getImageURL(true);
        setVisibility(url == null || url.isEmpty() ? GONE : VISIBLE);
        if (getVisibility() == VISIBLE) {
            Picasso.get().load(url).into(imageView);
        }
    }
}
