package com.daldaro.hotgossip.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import androidx.fragment.app.FragmentActivity;

import com.relevanpress.atomo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkCapabilities;

@RunWith(RobolectricTestRunner.class)
public class ConnectionStatusFragmentTest {

    private static int shownIcon(ConnectionStatusFragment fragment) {
        Drawable drawable = fragment.binding.connectionStatusImage.getDrawable();
        return shadowOf(drawable).getCreatedFromResId();
    }

    @Test
    public void showsWhetherTheActiveNetworkReachesTheInternet() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), capabilities);

        ConnectionStatusFragment fragment = new ConnectionStatusFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        assertEquals(R.drawable.ic_wifi_off_24, shownIcon(fragment));

        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        fragment.refreshState();
        assertEquals(R.drawable.ic_wifi_24, shownIcon(fragment));
    }
}
