/*
 * Reads, writes and deletes diary content as UTF-8 text files named by a diary's content url, and
 * copies whole directories for import and export. Reading splits a file into lines and writing
 * stores one string, so content passes through the write screen as text joined by line breaks.
 */
package com.renbedor.mydiary.presenter.utils;

import com.renbedor.mydiary.application.GlobalApplication;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

/**
 * Diary content files, one a diary under GlobalApplication.mDataPath, and copies of them.
 */
public class MyFileUtils {
    /**
     * The content's lines, none when the file can't be read. With inDataPath the url is a file
     * name under GlobalApplication.mDataPath, else a whole path.
     */
    public static List<String> GetContentByPathUrl(String pathUrl, boolean inDataPath) {
        File file = inDataPath ? new File(GlobalApplication.mDataPath, pathUrl) : new File(pathUrl);
        List<String> lines = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"))) {
            // readLine drops the line breaks, so "a\nb\n" gives ["a", "b"] with no empty last
            // line.
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                lines.add(line);
            }
        } catch (IOException e) {
        }
        // An IOException partway through returns the lines read so far, and a missing file returns
        // an empty list.
        return lines;
    }

    /** Writes the content to the file of that name under GlobalApplication.mDataPath. */
    public static void SaveContentByPathUrl(String pathUrl, String content) throws IOException {
        File file = new File(GlobalApplication.mDataPath, pathUrl);
        // Creates the data directory on the first save; the result of mkdirs is not checked.
        file.getParentFile().mkdirs();
        // FileOutputStream truncates the file, so saving an edited diary replaces all of its
        // earlier content.
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), "UTF-8")) {
            writer.write(content);
        }
    }

    public static void DeleteContentByPathUrl(String pathUrl) {
        new File(GlobalApplication.mDataPath, pathUrl).delete();
    }

    /** Copies every file of fromDir into toDir, replacing those of the same name. */
    public static void CopyDir(File fromDir, File toDir) throws IOException {
        toDir.mkdirs();
        File[] files = fromDir.listFiles();
        // listFiles returns null when fromDir is missing or is not a directory; toDir has still
        // been created by then.
        if (files == null) {
            return;
        }
        byte[] buffer = new byte[8192];
        for (File from : files) {
            // Only plain files are copied; a subdirectory makes FileInputStream throw, which ends
            // the loop and leaves the files already copied in place.
            try (InputStream in = new FileInputStream(from);
                 OutputStream out = new FileOutputStream(new File(toDir, from.getName()))) {
                // read returns -1 at the end of the stream, which ends the loop.
                for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
                    out.write(buffer, 0, n);
                }
            }
        }
    }
}
