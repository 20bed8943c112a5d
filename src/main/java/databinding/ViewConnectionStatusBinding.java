package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.relevanpress.atomo.R;

public final class ViewConnectionStatusBinding implements ViewBinding {
    private final ImageView rootView;
    public final ImageView connectionStatusImage;

    private ViewConnectionStatusBinding(ImageView rootView, ImageView connectionStatusImage) {
        this.rootView = rootView;
        this.connectionStatusImage = connectionStatusImage;
    }

    @Override
    public ImageView getRoot() {
        return rootView;
    }

    public static ViewConnectionStatusBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_connection_status, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ViewConnectionStatusBinding bind(View rootView) {
        return new ViewConnectionStatusBinding((ImageView) rootView, (ImageView) rootView);
    }
}
