// Stand-in for ML Kit Translate's logger (R8 name zd0): keeps the logged events in its transport list.
package com.google.android.gms.internal.ads;

import java.util.List;

import logging.LanguagePairInfo;
import logging.LogEventBuilder;
import logging.LogEventType;

public class zd0 {
    public final List<String> transport;
    public final String settings;
    public final Object C;

    public zd0(List<String> transport, String settings, LanguagePairInfo languages) {
        this.transport = transport;
        this.settings = settings;
        this.C = languages;
    }

    public void c(LogEventBuilder event, LogEventType type) {
        synchronized (transport) {
            transport.add(type + " " + event.languages + " at " + event.details.options.timestamp);
        }
    }
}
