// Small replacement for Universal Image Loader, which lacks enableTorneraProcess (see README).
package com.nostra13.universalimageloader.core.assist;

public enum QueueProcessingType {
    FIFO, LIFO
}
