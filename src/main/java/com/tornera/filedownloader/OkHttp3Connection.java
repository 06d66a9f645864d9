/*
 * Wraps an OkHttp client builder in a Creator, which DownloadMgrInitialParams.InitCustomMaker
 * takes as its connection source.
 */
package com.tornera.filedownloader;

import okhttp3.OkHttpClient;

/**
 * Download connections made with OkHttp.
 */
public class OkHttp3Connection {
    /** Holds the OkHttp client builder that download connections are made with. */
    public static class Creator {
        private final OkHttpClient.Builder builder;

        public Creator(OkHttpClient.Builder builder) {
            this.builder = builder;
        }
    }
}
