/*
 * Applies one timeout to both connecting and waiting for data on an Apache HttpClient. In that
 * library, 0 means wait without limit.
 */
package com.solvano.xiaoyou.net;

import org.apache.http.client.HttpClient;
import org.apache.http.params.HttpConnectionParams;

public class HttpClientConfig {

    /** Sets the client's connect and read timeouts, in milliseconds. */
    public static void configure(HttpClient client, int timeoutMs) {
        HttpConnectionParams.setConnectionTimeout(client.getParams(), timeoutMs);
        HttpConnectionParams.setSoTimeout(client.getParams(), timeoutMs);
    }
}
