package databinding;

import android.view.View;
import android.widget.LinearLayout;

import com.aemerse.slider.ImageCarousel;
import com.relevanpress.atomo.R;

public final class LayoutGalleryBinding {
    public final LinearLayout rootView;
    public final ImageCarousel carousel;
    public final View buttonPrevious;
    public final View buttonReload;
    public final View buttonSave;
    public final View buttonNext;

    private LayoutGalleryBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.carousel = rootView.findViewById(R.id.carousel);
        this.buttonPrevious = rootView.findViewById(R.id.button_previous);
        this.buttonReload = rootView.findViewById(R.id.button_reload);
        this.buttonSave = rootView.findViewById(R.id.button_save);
        this.buttonNext = rootView.findViewById(R.id.button_next);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static LayoutGalleryBinding bind(View rootView) {
        return new LayoutGalleryBinding((LinearLayout) rootView);
    }
}
