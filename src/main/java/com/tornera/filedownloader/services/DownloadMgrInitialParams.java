/*
 * Builder-style settings for the download manager: connectionCreator stores the creator and
 * returns the same maker, so calls can be chained.
 */
package com.tornera.filedownloader.services;

import com.tornera.filedownloader.OkHttp3Connection;

/**
 * The settings that the download manager starts with.
 */
public class DownloadMgrInitialParams {
    public static class InitCustomMaker {
        OkHttp3Connection.Creator creator;

        public InitCustomMaker connectionCreator(OkHttp3Connection.Creator creator) {
            this.creator = creator;
            return this;
        }
    }
}
