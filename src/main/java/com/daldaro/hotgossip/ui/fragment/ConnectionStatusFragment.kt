package com.daldaro.hotgossip.ui.fragment

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.relevanpress.atomo.R

import databinding.ViewConnectionStatusBinding

/**
 * Shows a connectivity icon. It is checked on resume and again on each network callback while the
 * fragment is resumed.
 */
class ConnectionStatusFragment : Fragment() {

    enum class ConnectionState {
        UNAVAILABLE,
        /**
         * refreshState never produces this state. Only outside callers of updateState can set it.
         */
        SPOTTY,
        CONNECTED
    }

    lateinit var binding: ViewConnectionStatusBinding
    private var state: ConnectionState? = null

    fun updateState(state: ConnectionState) {
        // Each posted block reads this field when it runs, so queued updates all draw the latest
        // state. Nothing is drawn when no Activity is attached.
        this.state = state
        (context as? Activity)?.runOnUiThread {
            when (this.state) {
                ConnectionState.UNAVAILABLE ->
                    binding.connectionStatusImage.setImageDrawable(
                        resources.getDrawable(
                            R.drawable.ic_wifi_off_24,
                            activity?.application?.resources?.newTheme()
                        )
                    )

                ConnectionState.SPOTTY ->
                    binding.connectionStatusImage.setImageDrawable(
                        resources.getDrawable(
                            R.drawable.ic_wifi_spotty_24,
                            activity?.application?.resources?.newTheme()
                        )
                    )

                ConnectionState.CONNECTED ->
                    binding.connectionStatusImage.setImageDrawable(
                        resources.getDrawable(
                            R.drawable.ic_wifi_24,
                            activity?.application?.resources?.newTheme()
                        )
                    )

                else -> Unit
            }
        }
    }

    /**
     * Each callback re-queries the active network instead of using the network it is given.
     */
    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            refreshState()
        }

        override fun onLost(network: Network) {
            super.onLost(network)
            refreshState()
        }

        override fun onCapabilitiesChanged(
            network: Network,
            networkCapabilities: NetworkCapabilities
        ) {
            super.onCapabilitiesChanged(network, networkCapabilities)
            refreshState()
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Synchronized because network callbacks and onResume can both call this, on different
     * threads.
     */
    @Synchronized
    fun refreshState() {
        val connectivityManager =
            context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        try {
            val networkCapabilities =
                connectivityManager?.getNetworkCapabilities(connectivityManager.activeNetwork)
            if (networkCapabilities != null) {
                // Needs both INTERNET and VALIDATED, so a network that has not passed validation
                // shows as unavailable.
                if (networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) && networkCapabilities.hasCapability(
                        NetworkCapabilities.NET_CAPABILITY_VALIDATED
                    )
                ) {
                    updateState(ConnectionState.CONNECTED)
                } else {
                    updateState(ConnectionState.UNAVAILABLE)
                }
            } else {
                // Reached when there is no active network or no ConnectivityManager.
                updateState(ConnectionState.UNAVAILABLE)
            }
        } catch (_: Throwable) {
            // Any failure while querying the network counts as connected
            updateState(ConnectionState.CONNECTED)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        inflater.inflate(
            R.layout.view_connection_status,
            container,
            false
        )

    /**
     * Pairs with the registration in onResume so the callback is never registered twice.
     */
    override fun onPause() {
        super.onPause()
        (context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager)?.unregisterNetworkCallback(
            networkCallback
        )
    }

    override fun onResume() {
        super.onResume()
        (context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager)?.registerNetworkCallback(
            NetworkRequest
                .Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build(),
            networkCallback
        )
        // Callbacks fire only on changes, so query once to draw the current state right away.
        refreshState()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // updateState needs this binding. onResume, its first caller here, runs after
        // onViewCreated.
        binding =
            ViewConnectionStatusBinding.bind(view)
    }

}
