/*
 * Loads the properties file and returns the value for key, or defaultValue when the key is absent.
 * If the file cannot be opened or parsed, it returns an empty string rather than defaultValue.
 */
package org.ixvanix.tct.tool.mgr.util;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.util.Properties;

import org.apache.commons.io.IOUtils;

public class PropReader {

	public static String getProperty(String file, String key, String defaultValue) {
		BufferedInputStream in = null;
		try{
			  Properties prop = new Properties();
			  in = new BufferedInputStream(new FileInputStream(file));
			  prop.load(in);
			  return prop.getProperty(key, defaultValue);
		}
		catch(Exception e)
		{
			  e.printStackTrace();
			  return "";
		}
		finally
		{
			  IOUtils.closeQuietly(in);
		}
	}
}
