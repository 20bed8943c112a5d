package com.daldaro.hotgossip.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import com.daldaro.hotgossip.MainActivity;
import com.daldaro.hotgossip.StartApp;
import com.relevanpress.atomo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import server.NewsServer;

@RunWith(RobolectricTestRunner.class)
public class ConnectionStatusFragmentTest {

    private static int shownIcon(ConnectionStatusFragment fragment) {
        Drawable drawable = fragment.binding.connectionStatusImage.getDrawable();
        return shadowOf(drawable).getCreatedFromResId();
    }

    @Test
    public void mainScreenShowsWhetherTheActiveNetworkReachesTheInternet() throws Exception {
        NewsServer server = StartApp.serve();
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        Network network = manager.getActiveNetwork();
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(manager).setNetworkCapabilities(network, capabilities);

        MainActivity activity = StartApp.launch();
        ConnectionStatusFragment fragment = (ConnectionStatusFragment) activity.getSupportFragmentManager().findFragmentById(R.id.connection_status);
        assertEquals(R.drawable.ic_wifi_24, shownIcon(fragment));

        shadowOf(capabilities).removeCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(manager).getNetworkCallbacks().forEach(callback -> callback.onLost(network));
        assertEquals(R.drawable.ic_wifi_off_24, shownIcon(fragment));

        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(manager).getNetworkCallbacks().forEach(callback -> callback.onAvailable(network));
        assertEquals(R.drawable.ic_wifi_24, shownIcon(fragment));
        server.stop();
    }
}
