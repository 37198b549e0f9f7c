/*
 * Packs the contents of a directory into a zip archive named after that directory and placed in
 * the given target folder, and returns the archive's file name. If that archive already exists, a
 * Swing confirm dialog shown over the given panel asks whether to replace it. The top-level files
 * and the files directly inside each top-level subdirectory are copied byte by byte into entries.
 * If the user declines, null is returned; write errors are printed and the name is still returned.
 */
package org.ixvanix.tct.tool.mgr.lite.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

import org.apache.commons.io.FileUtils;

public class ResultZipper {
    public static String reportExport(File path, File file, JPanel parent) {
        
        // The archive path is the target folder, a separator, the source directory's name and
        // ".zip"; for example, folder /out with directory /data/run1 gives /out/run1.zip.
        StringBuffer strb = new StringBuffer();
        strb.append(path.getAbsolutePath());
        strb.append(File.separator);
        strb.append(file.getName());
        strb.append(".zip");
        File zipfile = new File(strb.toString());
        if (zipfile.exists()) {
            int overwrite = JOptionPane.showConfirmDialog(parent, "The file '"
                            + file.getName() + ".zip' is existed. Override it?",
                    "Override existed?", JOptionPane.YES_NO_OPTION);
            // Any answer other than Yes, including closing the dialog, returns null and leaves the
            // existing archive untouched.
            if (overwrite != JOptionPane.YES_OPTION) {
                return null;
            } else {
                FileUtils.deleteQuietly(zipfile);
            }
        }

        FileOutputStream fos = null;
        FileInputStream fis = null;
        int ch;
        try {
            // The archive is written from scratch into the path chosen above.
            fos = new FileOutputStream(zipfile);
            ZipOutputStream zos = new ZipOutputStream(fos);
            // Only top-level files and the direct child files of top-level subdirectories are
            // added. A null listing adds nothing.
            File[] files = file.listFiles();
            File[] sonfiles;
            if (files != null) {
                for (File f : files) {
                    if (f.isFile()) {
                        // A top-level file's entry name is its bare file name.
                        ZipEntry entry = new ZipEntry(f.getName());
                        zos.putNextEntry(entry);
                        fis = new FileInputStream(f);
                        // Copies one byte per read call until read returns -1 at end of file.
                        while ((ch = fis.read()) != -1) {
                            zos.write(ch);
                        }
                        fis.close();
                    } else {
                        // Only one level is descended: entries of a subdirectory that are
                        // themselves directories fail the isFile test below and are skipped.
                        sonfiles = f.listFiles();
                        if(sonfiles != null) {
                            for (File son : sonfiles) {
                                File parentFile = son.getParentFile();
                                if(parentFile != null && son.isFile()) {
                                    // The entry name joins the subdirectory name and the file name
                                    // with the platform separator, so "logs" and "a.txt" become
                                    // "logs/a.txt" on Unix-like systems.
                                    String pathName = parentFile
                                            .getName() + File.separator + son.getName();
                                    ZipEntry entry = new ZipEntry(pathName);
                                    zos.putNextEntry(entry);
                                    fis = new FileInputStream(son);
                                    while ((ch = fis.read()) != -1) {
                                        zos.write(ch);
                                    }
                                    fis.close();
                                }
                            }
                        }
                    }
                }
            }
            // Closing the zip stream finishes the archive and also closes the underlying file
            // stream.
            zos.close();
        } catch (IOException e) {
            // After a failure the method still reaches the return below and reports the archive
            // name.
            e.printStackTrace();
        } finally {
            // Releases the streams even when an exception skipped the normal close calls.
            try {
                if (fos != null) {
                    fos.close();
                }
                if (fis != null) {
                    fis.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return zipfile.getName();
    }
}
