// Small replacement for Universal Image Loader, which lacks enableTorneraProcess (see README).
package com.nostra13.universalimageloader.core;

import android.content.Context;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

/** The settings that the builder was given; the loader reads them. */
public final class ImageLoaderConfiguration {
    final Builder settings;

    private ImageLoaderConfiguration(Builder settings) {
        this.settings = settings;
    }

    public static ImageLoaderConfiguration createDefault(Context context) {
        return new Builder(context).build();
    }

    public static class Builder {
        final Context context;
        int threadPriority;
        boolean denyCacheImageMultipleSizesInMemory;
        Md5FileNameGenerator diskCacheFileNameGenerator;
        long diskCacheSize;
        QueueProcessingType tasksProcessingType;
        boolean torneraProcess;
        boolean writeLogs;

        public Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        /**
         * The value is stored unclamped, unlike the library, which keeps it within Thread's
         * minimum and maximum priorities.
         */
        public Builder threadPriority(int threadPriority) {
            this.threadPriority = threadPriority;
            return this;
        }

        public Builder denyCacheImageMultipleSizesInMemory() {
            denyCacheImageMultipleSizesInMemory = true;
            return this;
        }

        public Builder diskCacheFileNameGenerator(Md5FileNameGenerator generator) {
            diskCacheFileNameGenerator = generator;
            return this;
        }

        /**
         * Zero or a negative size is accepted here, while the library throws
         * IllegalArgumentException.
         */
        public Builder diskCacheSize(int maxCacheSize) {
            diskCacheSize = maxCacheSize;
            return this;
        }

        public Builder tasksProcessingOrder(QueueProcessingType type) {
            tasksProcessingType = type;
            return this;
        }

        public Builder enableTorneraProcess(boolean enable) {
            torneraProcess = enable;
            return this;
        }

        public Builder writeDebugLogs() {
            writeLogs = true;
            return this;
        }

        /**
         * Only the builder is wrapped; no default executors, caches or downloader are created,
         * unlike the library.
         */
        public ImageLoaderConfiguration build() {
            return new ImageLoaderConfiguration(this);
        }
    }
}
