package org.ixvanix.tct.tool.mgr.lite.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.swing.JPanel;

import org.ixvanix.tct.tool.mgr.view.ProgressInformable;

public class ResultZipper {

	// Calculate Folder Size
	public static long folderSize(File directory) {
		// Sums file lengths recursively; a plain file counts as its own length. The total is the
		// denominator for the progress percentage in reportExport.
		long length = 0;
		if (directory.isFile()) {
			length += directory.length();
		} else {
			File[] files = directory.listFiles();
			for (File file : files) {
				if (file.isFile()) {
					length += file.length();
				} else {
					length += folderSize(file);
				}
			}
		}
		return length;
	}
	
	// Compress and Export Reports
	public static String reportExport(ProgressInformable container, File plan,
			File reportFolder, JPanel parent, File zipFile) {
		// Progress is bytes copied so far as a percentage of this total, e.g. 8192 of 32768 bytes
		// gives 25. The total is at least 1, so a folder of empty files does not divide by zero.
		long folderSize = Math.max(1, folderSize(reportFolder));
		byte[] buf = new byte[32768];
		int len;
		long count = 0;
		FileOutputStream fos = null;
		FileInputStream fis = null;
		try {
			fos = new FileOutputStream(zipFile);
			ZipOutputStream zos = new ZipOutputStream(fos);
			ZipEntry ze = null;

			File[] files = reportFolder.listFiles();
			if (files != null) {
				for (File file : files) {

					if (file.isFile()) {
						count += file.length();
						// Top-level files go in at the archive root under their bare name.
						ze = new ZipEntry(file.getName());
						zos.putNextEntry(ze);
						fis = new FileInputStream(file);
						while ((len = fis.read(buf)) != -1) {
							zos.write(buf, 0, len);
						}
						fis.close();
						container.setProgress((int) ((count * 100) / folderSize));
					}

					else {
						// Directories are flattened one level: each child file is stored as
						// dirName plus separator plus childName; nested folders are skipped.
						File[] subFiles = file.listFiles();
						if (subFiles != null) {
							for (File subFile : subFiles) {
								count += subFile.length();
								File parentFile = subFile.getParentFile();
								if (parentFile != null && subFile.isFile()) {
									ze = new ZipEntry(parentFile.getName()
											+ File.separator + subFile.getName());
									zos.putNextEntry(ze);
									fis = new FileInputStream(subFile);
									while ((len = fis.read(buf)) != -1) {
										zos.write(buf, 0, len);
									}
									fis.close();
								}

							}
							// Progress for a directory is reported once, after all its children
							// are written.
							container.setProgress((int) ((count * 100) / folderSize));
						}
					}

				}
			}
			// Closing the zip stream writes the archive's central directory; the finally block
			// closes only the raw streams.
			zos.close();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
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

		// The archive name is returned even when writing failed, since the exception is only
		// printed.
		return zipFile.getName();
	}
	
}
