package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.relevanpress.atomo.R;

public final class NativeAdBinding implements ViewBinding {
    private final CardView rootView;
    public final TextView adBody;
    public final Button adCallToAction;
    public final TextView adHeadline;
    public final ImageView adIcon;
    public final MediaView adMedia;
    public final NativeAdView nativeAdView;

    private NativeAdBinding(CardView rootView, TextView adBody, Button adCallToAction, TextView adHeadline, ImageView adIcon,
                            MediaView adMedia, NativeAdView nativeAdView) {
        this.rootView = rootView;
        this.adBody = adBody;
        this.adCallToAction = adCallToAction;
        this.adHeadline = adHeadline;
        this.adIcon = adIcon;
        this.adMedia = adMedia;
        this.nativeAdView = nativeAdView;
    }

    @Override
    public CardView getRoot() {
        return rootView;
    }

    public static NativeAdBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_news_list_row_nativead_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static NativeAdBinding bind(View rootView) {
        int id = R.id.ad_body;
        TextView adBody = ViewBindings.findChildViewById(rootView, id);
        if (adBody != null) {
            id = R.id.ad_call_to_action;
            Button adCallToAction = ViewBindings.findChildViewById(rootView, id);
            if (adCallToAction != null) {
                id = R.id.ad_headline;
                TextView adHeadline = ViewBindings.findChildViewById(rootView, id);
                if (adHeadline != null) {
                    id = R.id.ad_icon;
                    ImageView adIcon = ViewBindings.findChildViewById(rootView, id);
                    if (adIcon != null) {
                        id = R.id.ad_media;
                        MediaView adMedia = ViewBindings.findChildViewById(rootView, id);
                        if (adMedia != null) {
                            id = R.id.native_ad_view;
                            NativeAdView nativeAdView = ViewBindings.findChildViewById(rootView, id);
                            if (nativeAdView != null) {
                                return new NativeAdBinding((CardView) rootView, adBody, adCallToAction, adHeadline, adIcon,
                                        adMedia, nativeAdView);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
