/*
 * Finds installed TCT versions by listing entries under /opt/tct/ whose names contain "tizen_",
 * returning only their names. isCurrentTCTVer requires an exact name match, and getAnyTCTVer takes
 * the first entry. A missing directory and an empty match list both mean not installed.
 */
package org.ixvanix.tct.tool.mgr.util;

import java.io.File;
import java.io.FilenameFilter;

public class TCTFolderPathMgr {
	private final static String TCT_FOLDER_PATH="/opt/tct/";
	
	
	public static String getInstFolderPath(){
		
		return TCT_FOLDER_PATH;
		
	}
	
	public static String[] getTCTFolderFiles(){
		String[] result=null;
		int count=0;
		File file = new File(getInstFolderPath());
		
		FilenameFilter fileNameFilter = new FilenameFilter() {
			   @Override
			   public boolean accept(File dir, String name) {
				  // A substring test, so a name such as "old_tizen_3.0" also matches, and files
				  // qualify as well as folders.
				  if(name.contains("tizen_"))
				     return true;
				  else
				     return false;
			   }
		};
		
		// listFiles returns null when the path is missing or not a readable directory.
		File[] tctFolderList = file.listFiles(fileNameFilter);
		
		
		if(tctFolderList == null){
			
			//Not install TCT
			return null;
			
		} else{
			
			count = tctFolderList.length;
			if(count == 0)
				return null;
			result = new String[count];
			
			for(int i=0; i<count; i++){
				result[i] = tctFolderList[i].getName();
			}					
		}
		
		return result;
	}
	
	
	public static boolean isCurrentTCTVer(String version){
		boolean result = false;
		String[] files = getTCTFolderFiles();
		
		if(files == null)
			//Not install TCT
			return false;
		
		for(int i = 0; i<files.length;i++){
			if(files[i].equals(version)){
				result = true;
				break;
			}
		}
		
		return result;
	}
		
	
	public static String getAnyTCTVer(){
		String[] files = TCTFolderPathMgr.getTCTFolderFiles();
		
		if(files == null){
			System.out.println("not install TCT Manager");
			System.out.println("should be able to 'python tct-config-host.py'");
			return "";
		}
		// File.listFiles guarantees no order, so with several versions installed, which one comes
		// back is not fixed.
		return files[0];
	}

}
