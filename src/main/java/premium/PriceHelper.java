package premium;

import com.daldaro.hotgossip.ui.activity.BlockedAppActivity;

import java.util.Arrays;

// the price options offered on the blocked-app screen instead of ads
public final class PriceHelper {
    public static final String[] SKUS = {"cmp_price_1", "cmp_price_2", "cmp_price_3", "cmp_price_5", "cmp_price_10"};
    public static final float[] PRICES = {0.99F, 1.99F, 2.99F, 4.99F, 9.99F};

    // the option whose price is nearest to the one typed in
    public String findOption(float price) {
        int best = 0;
        for (int i = 1; i < PRICES.length; i++) {
            if (Math.abs(PRICES[i] - price) < Math.abs(PRICES[best] - price)) {
                best = i;
            }
        }
        return SKUS[best];
    }

    public float getPrice(String sku) {
        return PRICES[Arrays.asList(SKUS).indexOf(sku)];
    }

    public void buy(BlockedAppActivity activity, String sku) {
        PremiumManager.getInstance(activity).purchase(activity, sku);
    }
}
