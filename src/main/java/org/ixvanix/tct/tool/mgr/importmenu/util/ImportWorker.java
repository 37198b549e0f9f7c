package org.ixvanix.tct.tool.mgr.importmenu.util;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.List;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.apache.log4j.Logger;
import org.ixvanix.tct.tool.mgr.Constants;

/**
 * Creates a new profile of a TCT version from a package-list file: its package info, its entry
 * in manager.properties and its full plan.
 */
public class ImportWorker {
	private static final Logger logger = Logger.getLogger(ImportWorker.class);

	/**
	 * Writes /opt/tct/<version>/packages/pkg_infos/<profile>_pkg_info.xml from the package list.
	 */
	public void createPkgInfo(String profile, String tizenVersion, String pkgListFile)
			throws TransformerException {
		new File("/opt/tct/" + tizenVersion + "/packages/pkg_infos").mkdirs();
		Constants.generatePkgInfoHeaded(tizenVersion, profile, pkgListFile);
		logger.info("Package info of the profile '" + profile + "' is created");
	}

	/**
	 * Adds the profile to the key PROFILE_<version> of manager.properties. The file is written to
	 * its temporary copy first, then moved over the original.
	 */
	public void addNewProfile(String profile, String tizenVersion) throws IOException {
		String key = "PROFILE_" + tizenVersion;
		File config = new File(Constants.CONFIG_FILE_PATH);
		List<String> lines = Files.readAllLines(config.toPath(), StandardCharsets.UTF_8);
		boolean found = false;
		for (int i = 0; i < lines.size(); i++) {
			String line = lines.get(i);
			if (line.trim().startsWith(key + "=")) {
				found = true;
				String value = line.substring(line.indexOf('=') + 1).trim();
				if (!Arrays.asList(value.split(",")).contains(profile)) {
					lines.set(i, key + "=" + (value.isEmpty() ? profile : value + "," + profile));
				}
			}
		}
		if (!found) {
			lines.add(key + "=" + profile);
		}
		File tmp = new File(Constants.TEMP_CONFIG_FILE_PATH);
		Files.write(tmp.toPath(), lines, StandardCharsets.UTF_8);
		Files.move(tmp.toPath(), config.toPath(), StandardCopyOption.REPLACE_EXISTING);
		logger.info("Profile '" + profile + "' is added to " + key);
	}

	/**
	 * Turns the profile's package info into the full plan (all its suites) in the plan folder of
	 * the version, written as Full_Path.xml and then named after the profile, e.g.
	 * Full_mobile.xml.
	 */
	public void createFullPlan(String profile, String tizenVersion) throws TransformerException,
			IOException {
		String tctHome = "/opt/tct/" + tizenVersion;
		File pkgInfo = new File(tctHome + "/packages"
				+ String.format(Constants.PACKAGE_INFO_LIST, profile));
		File planDir = new File(tctHome + "/manager/plan");
		planDir.mkdirs();
		File fullPath = new File(planDir, Constants.FULL_PATH_PLAN_NAME);
		Transformer transformer = TransformerFactory.newInstance().newTransformer(
				new StreamSource(new File(Constants.TRANSFORM_XSL_PATH_FULLPLAN)));
		transformer.setParameter("prof", profile);
		transformer.setParameter("name", "Full_" + profile);
		transformer.transform(new StreamSource(pkgInfo), new StreamResult(fullPath));
		Files.move(fullPath.toPath(), new File(planDir, "Full_" + profile + ".xml").toPath(),
				StandardCopyOption.REPLACE_EXISTING);
		logger.info("Full plan of the profile '" + profile + "' is created");
	}
}
