/*
 * Public mutable static flag that stays false until some code sets it.
 */
package com.tornera.filedownloader.util;

/**
 * Logging switch of the file downloader.
 */
public class FileDownloadLog {
    public static boolean NEED_LOG = false;
}
