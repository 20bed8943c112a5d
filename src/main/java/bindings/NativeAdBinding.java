package bindings;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.relevanpress.atomo.R;

public final class NativeAdBinding implements ViewBinding {
    public final CardView rootView;
    public final TextView adBody;
    public final Button adCallToAction;
    public final TextView adHeadline;
    public final ImageView adIcon;
    public final MediaView adMedia;
    public final NativeAdView nativeAdView;

    private NativeAdBinding(View root) {
        this.rootView = (CardView) root;
        this.adBody = root.findViewById(R.id.ad_body);
        this.adCallToAction = root.findViewById(R.id.ad_call_to_action);
        this.adHeadline = root.findViewById(R.id.ad_headline);
        this.adIcon = root.findViewById(R.id.ad_icon);
        this.adMedia = root.findViewById(R.id.ad_media);
        this.nativeAdView = root.findViewById(R.id.native_ad_view);
    }

    @Override
    public CardView getRoot() {
        return rootView;
    }

    public static NativeAdBinding bind(View rootView) {
        return new NativeAdBinding(rootView);
    }
}
