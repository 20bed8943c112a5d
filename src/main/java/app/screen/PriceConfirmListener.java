package app.screen;

import android.content.DialogInterface;

import com.daldaro.hotgossip.ui.activity.BlockedAppActivity;

// "yes" to the nearest price option offered instead of the price typed in
public final class PriceConfirmListener implements DialogInterface.OnClickListener {
    public final BlockedAppActivity activity;
    public final String sku;

    public PriceConfirmListener(BlockedAppActivity activity, String sku) {
        this.activity = activity;
        this.sku = sku;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.priceHelper.buy(activity, sku);
    }
}
