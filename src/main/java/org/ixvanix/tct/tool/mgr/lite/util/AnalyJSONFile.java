/*
 * Loads a UTF-8 file whose top level is a JSON array, lets callers add string key/value pairs to
 * the object at a given position, and writes the whole array back as UTF-8 JSON text; all three
 * methods share jsonArray, so load must succeed first.
 */
package org.ixvanix.tct.tool.mgr.lite.util;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

import org.apache.log4j.Logger;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

public class AnalyJSONFile {
	private static final Logger logger = Logger.getLogger(AnalyJSONFile.class);
	/**
	 * Null until a load succeeds.
	 */
	private JSONArray jsonArray;
	
	/**
	 * @brief load the JSON array from a file
	 * @param srcfile
	 * @return None
	 */
	public void load(String srcfile){
		JSONParser parser = new JSONParser();
		FileInputStream fis = null;
		InputStreamReader isr = null;
		BufferedReader br = null;

		try {
			fis = new FileInputStream(srcfile);
			isr = new InputStreamReader(fis, "UTF-8");
			br = new BufferedReader(isr);
			// The cast needs a top-level array; on a missing file, read or parse error the trace
			// is printed and jsonArray keeps its earlier value.
			jsonArray = (JSONArray) parser.parse(br);  //get all the data
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ParseException e) {
			e.printStackTrace();
		}finally{
			try {
				if(fis != null){
					fis.close();
				}
				if(isr != null){
					isr.close();
				}
				if(br != null){
					br.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * @brief add a key/value to the JSONObject at the given index
	 * @param index, key, value
	 * @return None
	 */
	public void addItem(int index, String key, String value){
		// The element must be a JSON object; put overwrites an existing key, so key "a", value "1"
		// turns {"a":"0"} into {"a":"1"}.
		JSONObject obj = (JSONObject)jsonArray.get(index);
		obj.put(key, value);
		jsonArray.set(index, obj);
	}
	
	/**
	 * @brief create a json file
	 * @param dstfile
	 * @return None
	 */
	public void write(String dstfile){
		logger.debug("Entering write(file:"+dstfile+")");
		FileOutputStream fos = null;
		OutputStreamWriter osw = null;
		BufferedWriter bw = null;
		try {
			// Creates or truncates dstfile, then writes the array as compact JSON text.
			fos = new FileOutputStream(dstfile);
			osw = new OutputStreamWriter(fos, "UTF-8");
			bw = new BufferedWriter(osw);
			bw.write(jsonArray.toJSONString());
			// Pushes buffered text out before the streams are closed.
			bw.flush();
		} catch (IOException e) {
			e.printStackTrace();
		} finally{
			try {
				if(fos != null){
					fos.close();
				}
				if(fos != null){
					osw.close();
				}
				if(fos != null){
					bw.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
