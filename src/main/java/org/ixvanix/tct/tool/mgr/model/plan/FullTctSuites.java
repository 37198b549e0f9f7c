/*
 * Keeps one shared map of test suites, keyed by suite name, and exports it as table rows or as a
 * package-info XML file. extractSuiteFromPackageLists fills the map in one of two ways. If the
 * profile's package-info XML exists, it unmarshals that file. Otherwise it unzips every suite
 * package in the common and profile repositories into a temporary folder and parses each tests.xml
 * found there. For each repository the steps run in a fixed order: write an unzip script, run it
 * (or replay it through ZipUtil on Windows), scan the folder, then delete it. writeSuiteList saves
 * the current map to the file that later loads check first.
 */
package org.ixvanix.tct.tool.mgr.model.plan;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.bind.JAXBException;
import javax.xml.stream.XMLStreamException;

import org.apache.commons.io.FileUtils;
import org.apache.log4j.Logger;
import org.ixvanix.tct.tool.mgr.Constants;
import org.ixvanix.tct.tool.mgr.jaxb.plan.ObjectFactory;
import org.ixvanix.tct.tool.mgr.jaxb.plan.SuiteType;
import org.ixvanix.tct.tool.mgr.jaxb.plan.Testplan;
import org.ixvanix.tct.tool.mgr.model.ExecuteType;
import org.ixvanix.tct.tool.mgr.model.TctTestSuite;
import org.ixvanix.tct.tool.mgr.util.JAXBHelper;
import org.ixvanix.tct.tool.mgr.util.ZipUtil;

public class FullTctSuites {
    private static final Logger logger = Logger
            .getLogger(FullTctSuites.class);

    /**
     * A later suite with the same name replaces the earlier one.
     */
    private Map<String, TctTestSuite> suites = new HashMap<String, TctTestSuite>();

    /**
     * Created lazily by extractSuiteFromPackageLists; the constructor is private, so that method
     * is the only way to obtain an instance.
     */
    private static FullTctSuites instance = null;

    private FullTctSuites() {
    }

    /**
     * Returns a read-only view backed by the map, so it reflects later reloads rather than a
     * snapshot.
     */
    public Collection<TctTestSuite> getSuites() {
        return Collections.unmodifiableCollection(suites.values());
    }

    /**
     * null and ALL both return the whole read-only view. AUTO keeps suites with at least one
     * automatic case and MANUAL those with at least one manual case, so a suite with both counts
     * above zero appears under each. Any other value yields an empty list.
     */
    public Collection<TctTestSuite> getSuites(ExecuteType type) {
        Collection<TctTestSuite> result = null;

        if (null == type || ExecuteType.ALL == type) {
            result = getSuites();
        } else {
            result = new ArrayList<TctTestSuite>();
            for (Iterator<TctTestSuite> iterator = suites.values().iterator(); iterator.hasNext();) {
                TctTestSuite suite = iterator.next();
                if (ExecuteType.AUTO == type && suite.getAuto_num().intValue() > 0
                        || ExecuteType.MANUAL == type && suite.getManual_num().intValue() > 0) {
                    result.add(suite);
                }
            }
        }

        return result;
    }

    private TctTestSuite[] getSortedFilteredSuiteArray(ExecuteType type) {
        Collection<TctTestSuite> filteredSuites = this.getSuites(type);
        TctTestSuite[] filteredSuiteArray = filteredSuites.toArray(
                new TctTestSuite[filteredSuites.size()]);

        // Relies on the natural ordering of TctTestSuite, so rows come out in a fixed order
        // instead of HashMap order.
        Arrays.sort(filteredSuiteArray);

        return filteredSuiteArray;
    }

    /**
     * Row i is built by the i-th suite of the sorted, filtered array against the given plan; with
     * no matching suites the result has zero rows.
     */
    public Object[][] exportToTableRowData(TctTestPlan plan, ExecuteType type) {
        TctTestSuite[] filteredSuiteArray = this.getSortedFilteredSuiteArray(type);

        Object[][] rowData = new Object[filteredSuiteArray.length][];
        for (int i = 0; i < filteredSuiteArray.length; i++) {
            rowData[i] = filteredSuiteArray[i].toRowData(plan);
        }
        return rowData;
    }

    public void writeSuiteList(String profile) throws FileNotFoundException, JAXBException, XMLStreamException {
        final String fileName = String.format(
                Constants.getSUITES_REPOSITORY() + File.separator + "/pkg_infos/%s_pkg_info.xml", profile);
        File file = new File(fileName);

        // When absent, the file is created first and chmod is run on it; an IOException here is
        // swallowed and the XML write is still attempted.
        if (!file.exists()) {
            try {
                file.createNewFile();
                String command = "chmod 777 " + fileName;
                Runtime.getRuntime().exec(command);
            } catch (IOException e) {
            }
        }

        Constants.writeObjIntoXml(file, Testplan.class, this.toJaxbObject(profile), null);
    }

    /**
     * Includes every loaded suite regardless of execute type, in map iteration order, under the
     * given profile.
     */
    private Object toJaxbObject(String profile) {
        Testplan suites = new ObjectFactory().createTestplan();

        suites.setProfile(profile);
        for (TctTestSuite suite : this.suites.values()) {
            suites.getSuite().add(suite.toJaxbObject());
        }

        return suites;
    }

    /**
     * Synchronized because it creates and refills the shared instance. Each call clears the map
     * first, so the returned instance holds only the suites of the profile loaded last.
     */
    @SuppressWarnings("static-access")
    public synchronized static FullTctSuites extractSuiteFromPackageLists(String profile)
            throws IOException, InterruptedException {
        logger.debug("Entering FullTctSuites.extractSuiteFromPackageLists()");

        if (null == instance) {
            instance = new FullTctSuites();
            logger.debug("Initialing FullTctSuites instance.");
        }

        // Check whether suites' pkg info list is exists
        String fileName = String.format(Constants.getSUITES_REPOSITORY()
                + "/pkg_infos/%s_pkg_info.xml", profile);
        File pkgListFile = new File(fileName);
        // A saved package list takes precedence: when it exists, no zip package is opened.
        if (pkgListFile.exists()) {
            logger.info("Package list is existed, Loading");

            // unmarshal xml to Object
            Testplan suites = null;
            // If unmarshalling fails, the trace is printed and suites stays null, so the map ends
            // up empty and zero suites are reported.
            try {
                suites = (Testplan) JAXBHelper.getInstance(Testplan.class)
                        .createUnmarshaller()
                        .unmarshal(new FileInputStream(pkgListFile));
            } catch (JAXBException e) {
                e.printStackTrace();
            }

            // convert Object to suites and load as Collections
            instance.suites.clear();
            if (null != suites) {
                String pkg_name = "";
                for (SuiteType suiteType : suites.getSuite()) {
                	// Names are trimmed before the check, and any name merely containing either
                	// marker is skipped, not only exact matches.
                	pkg_name = suiteType.getPkgName().trim();
                	// Skip the tct-testconfig and tct-behavior entries
                	if (!(pkg_name.contains("tct-testconfig") || pkg_name.contains("tct-behavior"))) {
                		
                		TctTestSuite suite = new TctTestSuite(suiteType);
                        instance.suites.put(suite.getName(), suite);
                		
                	} else {
                		System.out.println("pass testconfig and behavior-tests");
                	}
                }
            }

            logger.info(instance.suites.size() + " suites are loaded");
        } else {
            logger.info("Package list is not existed." + fileName);

            // clean tct suites list
            instance.suites.clear();

            // make extracted xml list
            String suitesPath = Constants.getSUITES_REPOSITORY();
            // common is processed before the profile folder, so a profile package replaces a
            // common one that yields the same suite name.
            String[] packageRepos = new String[] {
                    suitesPath + "/common",
                    suitesPath + "/" + profile
            };
            instance.analysisSuites(packageRepos);
        }

        return instance;
    }

    public TctTestSuite getSuite(String name) {
        return suites.get(name);
    }

    /**
     * Walks the fixed extraction folder recursively for .xml files but builds a suite only from
     * files named tests.xml. It passes the name of the directory holding that file and the
     * repository path. It must run after extractZips has filled the folder and before
     * cleanTmpExtractFolder deletes it.
     */
    private void extractSuites(String parentDir) {
        logger.debug("Entering extractSuites()");
        Collection<File> allFiles = FileUtils.listFiles(new File(
                "/opt/tools/manager/tmp/extracted_suites/"), new String[] {
                "xml"
        }, true);

        for (File file : allFiles) {
            String parentSuit = null;
            String fileName = null;

            File parentFile = file.getParentFile();
            if (parentFile != null) {
                parentSuit = parentFile.getName();
                fileName = file.getName();
            } else {
                logger.error("not Found ParentFile");
            }

            if (parentSuit != null && fileName != null && "tests.xml".equals(fileName)) {
                TctTestSuite suite = TctTestSuite.createTctTestSuite(parentDir, file,
                        parentSuit);
                suites.put(suite.getName(), suite);
                logger.debug("Loading suite '" + suite.getName() + "'");
            }
        }
        logger.info(suites);

    }

    /**
     * Each repository is unzipped, scanned and cleaned before the next, so the folder holds one
     * repository's packages at a time. An IO or interrupt failure prints its trace and skips the
     * remaining repositories; suites already loaded are kept.
     */
    public void analysisSuites(String[] parentDirs) {
        try {
            for (String parentDir : parentDirs) {
                // 1. unzip the suite packages
                extractZips(parentDir);

                // 2. extract xml and bulid testSuit object
                extractSuites(parentDir);

                // 3. clean tmp extract folder
                cleanTmpExtractFolder();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    private void cleanTmpExtractFolder() throws IOException {
        FileUtils.deleteDirectory(new File(
                "/opt/tools/manager/tmp/extracted_suites/"));
    }

    /**
     * Builds one unzip line per .zip file lying directly in the repository; subfolders are not
     * searched. The lines are written as a script into the extraction folder and run there. A path
     * that cannot be listed only logs a message, and nothing is extracted.
     */
    private boolean extractZips(String path) throws IOException, InterruptedException {
        logger.debug("Entering extractZips(packageRepo = " + path + ")");
        logger.info("Start to extract suite package...");
        boolean result = true;
        String command = "";
        File[] files = new File(path).listFiles();
        File extract_dir = new File("/opt/tools/manager/tmp/extracted_suites/");

        if (!extract_dir.exists()) {
            result = extract_dir.mkdirs();
        }
        
        StringBuffer strBuff = new StringBuffer();
        if (null != files) {
            boolean windows = Constants.getCurrentOS().toLowerCase().contains("windows");
            for (File file : files) {
                if (file.isFile() && file.getName().endsWith(".zip")) {
                    String zipPath = file.getAbsolutePath();
                    // Writes one "unzip -o <path>" line per zip; -o overwrites existing files
                    // without prompting. On Windows the path is left unquoted because the line is
                    // read back by executeExtractCmd rather than run by a shell.
                    strBuff.append("unzip -o ").append(windows ? zipPath : shellQuote(zipPath)).append("\n");
                }
            }

            // generate command
            command = strBuff.toString();

            // write the command into file named extract_suites
            writeExtractCmd("extract_suites.sh", command, "/opt/tools/manager/tmp/extracted_suites/");

            logger.debug("The command for extracting suite packages:\n" + command);

            // execute it.
            executeExtractCmd(extract_dir);

        } else {
            logger.info("The suite folder is empty, no test-suite package is found!");
        }

        return result;
    }

    /**
     * Wraps the value in single quotes for bash. Each embedded single quote becomes '"'"', which
     * closes the quote, adds a double-quoted quote and reopens, so a'b.zip becomes 'a'"'"'b.zip'.
     */
    private static String shellQuote(String value) {
        return "'" + value.replace("'", "'\"'\"'") + "'";
    }

    private void executeExtractCmd(File extractDir) throws IOException, InterruptedException {
        logger.debug("Entering executeExtractCmd(), target:" + extractDir.getAbsolutePath());

        List<String> commands = new ArrayList<String>();

        String osInfo = Constants.getCurrentOS();
        // On Windows the script is not executed. Each line of the .bat written by writeExtractCmd
        // is parsed, and its zip is unzipped in Java into the same folder.
        if (osInfo.toLowerCase().contains("windows")) {
            ZipUtil zip = new ZipUtil();
            String batch = "/opt/tools/manager/tmp/extracted_suites/extract_suites.bat";
            FileInputStream fis = new FileInputStream(new File(batch));
            BufferedReader reader = new BufferedReader(new InputStreamReader(fis));
            logger.info("Unzip in windows: " + commands);

            String path = null;
            String line = null;
            String srcPath = "";
            boolean unzipped = true;
            path = "/opt/tools/manager/tmp/extracted_suites/";
            // each line is "unzip -o <zip path>"
            while ((line = reader.readLine()) != null) {
            	// Takes the rest of the line after "unzip -o " as the zip path, spaces included.
            	srcPath = line.substring("unzip -o ".length());
            	try {
					zip.unzip(new File(srcPath), new File(path));
				} catch (IOException e) {
					e.printStackTrace();
					// Once any unzip fails, "Success!" is not logged; the other zips are still
					// unzipped.
					unzipped = false;
				}
            }
            if (unzipped) {
				logger.info("Success!");
            }
            if (fis != null) fis.close();
        } else {
            // Elsewhere bash runs the script with the extraction folder as its working directory,
            // which is where unzip without a target directory writes the files.
            commands.add("bash");
            commands.add("/opt/tools/manager/tmp/extracted_suites/extract_suites.sh");

            logger.info("Executing command: " + commands);
            ProcessBuilder pb = new ProcessBuilder(commands);
            pb.directory(extractDir);
            // stderr is merged into stdout so that reading one stream drains both. The loop reads
            // to the end before waitFor, so the child cannot block on a full pipe.
            pb.redirectErrorStream(true);
            Process p = pb.start();

            StringBuilder strBuilder = new StringBuilder();
            BufferedReader reader = null;
            String line = null;
            String preline = null;

            reader = new BufferedReader(new InputStreamReader(p
                    .getInputStream(), "UTF-8"));

            while ((line = reader.readLine()) != null) {
                // Consecutive identical output lines are echoed only once.
                if (!line.equals(preline)) {
                    preline = line;
                    strBuilder.append(line).append('\n');

                    System.out.println(line);
                }

            }

            // A nonzero exit code raises nothing; only success is logged.
            int errorCode = p.waitFor();
            if (errorCode == 0) {
                logger.info("Success!");
            }
        }
    }

    /**
     * The script is first written to the working directory under its own name, with .sh swapped
     * for .bat on Windows. Then dest is deleted and recreated by the move, so anything already
     * there is lost, including the folder extractZips just created.
     */
    private void writeExtractCmd(String filename, String command, String dest) throws IOException {
        String osInfo = Constants.getCurrentOS();
        if (osInfo.toLowerCase().contains("windows")) {
            filename = filename.substring(0, filename.indexOf(".sh")) + ".bat";
        }

        Writer writer = new BufferedWriter(new FileWriter(filename));
        writer.write(command);
        writer.close();

        // delete the folder
        FileUtils.deleteDirectory(new File(dest));
        // move to directory
        FileUtils.moveFileToDirectory(new File(filename), new File(dest), true);

        if (!osInfo.toLowerCase().contains("windows")) {
            // The path is joined without a separator, so dest must end with one.
            String cmd = "chmod ugo+x " + dest + filename;
            Runtime.getRuntime().exec(cmd);
        }

    }

}
