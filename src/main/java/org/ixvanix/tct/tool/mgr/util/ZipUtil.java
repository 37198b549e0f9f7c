/*
 * Walks the archive's entries in order, making a folder for each directory entry and copying each
 * file entry's bytes to the same relative path under the destination folder. The archive is closed
 * even if a copy fails.
 */
package org.ixvanix.tct.tool.mgr.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.apache.log4j.Logger;

/**
 * Unpacks a zip file on hosts that have no unzip command (Windows), overwriting existing files as
 * "unzip -o" does.
 */
public class ZipUtil {
	private static final Logger logger = Logger.getLogger(ZipUtil.class);

	public void unzip(File zipFile, File destDir) throws IOException {
		logger.debug("unzip " + zipFile + " to " + destDir);
		ZipFile zip = new ZipFile(zipFile);
		try {
			Enumeration<? extends ZipEntry> entries = zip.entries();
			while (entries.hasMoreElements()) {
				ZipEntry entry = entries.nextElement();
				File target = new File(destDir, entry.getName());
				if (entry.isDirectory()) {
					target.mkdirs();
					continue;
				}
				// Parent folders are made first, since an archive may list a file before any
				// directory entry for its folder.
				target.getParentFile().mkdirs();
				InputStream in = zip.getInputStream(entry);
				OutputStream out = new FileOutputStream(target);
				try {
					byte[] buf = new byte[8192];
					int n;
					// Only the bytes actually read are written from the 8 KB buffer. The loop ends
					// when read returns -1 at the end of the entry.
					while ((n = in.read(buf)) > 0) {
						out.write(buf, 0, n);
					}
				} finally {
					// Closing in finally frees the target file even when reading the entry fails.
					out.close();
					in.close();
				}
			}
		} finally {
			zip.close();
		}
	}
}
