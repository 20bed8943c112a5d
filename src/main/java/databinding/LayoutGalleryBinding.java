package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.aemerse.slider.ImageCarousel;
import com.relevanpress.atomo.R;

public final class LayoutGalleryBinding {
    public final LinearLayout rootView;
    public final ImageCarousel carousel;
    public final Button buttonPrevious;
    public final Button buttonReload;
    public final Button buttonSave;
    public final Button buttonNext;

    private LayoutGalleryBinding(LinearLayout rootView, ImageCarousel carousel, Button buttonPrevious,
            Button buttonReload, Button buttonSave, Button buttonNext) {
        this.rootView = rootView;
        this.carousel = carousel;
        this.buttonPrevious = buttonPrevious;
        this.buttonReload = buttonReload;
        this.buttonSave = buttonSave;
        this.buttonNext = buttonNext;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static LayoutGalleryBinding bind(View rootView) {
        return new LayoutGalleryBinding((LinearLayout) rootView,
                (ImageCarousel) rootView.findViewById(R.id.carousel),
                (Button) rootView.findViewById(R.id.button_previous),
                (Button) rootView.findViewById(R.id.button_reload),
                (Button) rootView.findViewById(R.id.button_save),
                (Button) rootView.findViewById(R.id.button_next));
    }
}
