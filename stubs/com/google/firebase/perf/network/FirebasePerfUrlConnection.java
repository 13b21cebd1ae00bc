// Stands in for Firebase Performance's URL instrumentation (not served by the registry here): it
// records no trace and hands on to the JDK's own connection.
package com.google.firebase.perf.network;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class FirebasePerfUrlConnection {

    public static Object instrument(Object connection) throws IOException {
        // The connection is returned unwrapped, unlike Firebase Performance.
        return connection;
    }

    public static InputStream openStream(URL url) throws IOException {
        return url.openStream();
    }
}
