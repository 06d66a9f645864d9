// Small replacement for Universal Image Loader, which lacks enableTorneraProcess (see README).
package com.nostra13.universalimageloader.cache.disc.naming;

/** The disk cache's naming by MD5; nothing here caches files, so it names none. */
public class Md5FileNameGenerator {
}
