/*
 * Holds the tool's shared settings as static state: fixed host paths, testkit-lite command
 * fragments, UI colours, fonts and sizes, and version-dependent host and device paths that stay
 * empty until setTctHomePath fills them. setTctHomePath first reads the device root folders from
 * the TCT_CONFIG file through gen_tctconfig and get_conf_value. It then derives the home, plan,
 * result, suite and device paths from the chosen version, so the path getters, getSelectProfile,
 * getProfilelist and generatePkgInfoHeaded all depend on it having run. Static helpers marshal
 * JAXB objects to XML and re-emit them with a stylesheet instruction, copy .dlog files from the
 * newest testkit-lite result folder, load per-case timeouts from files in the host temp folder,
 * and run an XSLT to build a package-info file. A class-wide piped stream pair carries data
 * between threads and is swapped by resetPipe.
 */
package org.ixvanix.tct.tool.mgr;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.font.TextAttribute;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.namespace.NamespaceContext;
import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.transform.ErrorListener;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.comparator.LastModifiedFileComparator;
import org.apache.commons.io.filefilter.FileFilterUtils;
import org.apache.commons.io.filefilter.IOFileFilter;
import org.jdom.Document;
import org.jdom.JDOMException;
import org.jdom.ProcessingInstruction;
import org.jdom.input.SAXBuilder;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;
import org.ixvanix.tct.tool.mgr.util.JAXBHelper;
import org.ixvanix.tct.tool.mgr.util.PropReader;

public class Constants {

    /**
     * Buffer size in bytes for each PipedInputStream made here, both at class load and in
     * resetPipe.
     */
    public static final int PIPE_SIZE = 1024;
    /**
     * Reader end of the shared pipe; it starts with no writer attached and is only joined to one,
     * and replaced, when resetPipe runs.
     */
    private static PipedInputStream PIN = new PipedInputStream(PIPE_SIZE);
    /**
     * Writer end connected to PIN; it stays null until the first resetPipe call.
     */
    public static PipedOutputStream POUT;
    public static final String APP_TITLE = "Tizen Compliance Tests";
    public static final String TIMEOUT_PUSH_FILE_PATH = "/tmp";
    public static final String MANAGER_VERSION = "tct-mgr-3.0.9";
    public static final String DEFAULT_PROFILE = "mobile";
    public static final String ABOUT_DIALOG_TITLE = "About TCT Manager";
    public static final Integer CHECK_SPAN = 2000;
    public static final String SUMMARY_FILE_NAME = "summary.xml";
    public static final String REPORT_HTML_FILE_NAME = "report.html";
    public static final String LITE_CMD1 = "testkit-lite_native";
    public static final String LITE_CMD2 = "testkit-lite_web_csharp";
    public static final String DEVICE_PRE = "-f device:";
    /**
     * Command-line fragments for testkit-lite; several end in a space so a value can be appended
     * directly, for example LITE_DEVICE_PARAM followed by a device id.
     */
    public static final String LOCAL_PRE = "-f ";
    public static final String DEVICE_SUITE_DEF = "/tests.xml";
    public static final String LITE_NON_ACTIVE_PARAM = "--non-active";
    public static final String LITE_DEVICE_PARAM = "--deviceid ";
    public static final String COMM_TYPE_PARAM = "--comm tizenmobile";
    public static final String EXT_TYPE_PARAM = "-e xwalk";
    public static final String ENV_TYPE_PARAM = "--testenv \"Launcher=app_launcher \"";
    public static final String LITE_CAPABILITY_PARAM = "--capability ";
    public static final String LITE_E_PARAM = "-e \"WRTLauncher\"";
    /**
     * Status codes for a health check: initial, ok and fail.
     */
    public static final int HEALTH_CHECK_INIT = 0;
    public static final int HEALTH_CHECK_OK = 1;
    public static final int HEALTH_CHECK_FAIL = 2;
    /**
     * Fixed absolute host locations under /opt/tools/manager; unlike the fields set by
     * setTctHomePath, they do not change with the selected version.
     */
    public static final String AURUM_RUN_SCRIPT = "/opt/tools/manager/aurum/execute_aurum_script.sh";
    public static final String UPDATE_PLANS_PATH = "/opt/tools/manager/script/updatePlans.py";
    public static final String PRE_CONF_FILE_INI = "/opt/tools/manager/tmp/tct-testconfig.ini";
    public static final String PRE_CONF_HOST_JSON = "/opt/tools/manager/tmp/preconfigure.json";
    public static final String PORT_CONF_HOST_JSON = "/opt/tools/manager/tmp/portconfigure.json";
    public static final String NAT_CONF_HOST_TXT = "/opt/tools/manager/tmp/TCT_Preconditions.txt";
    public static final String NAT_CONF_DEVICE_TXT = "/opt/usr/home/owner/share";
    public static final String PRE_CONF_XML_HOST = "/opt/tools/manager/tmp/tests.xml";
    public static final String LITE_OUTPUT_PARAM = "-o ";
    public static final String TMP_PLAN_NAME = "temp";
    public static final String HOST_TMP = "/opt/tools/manager/tmp";
    public static final String HOST_SUITE_FOLDER = "/opt/tools/manager/tmp/opt/";
    public static final String LOCAL_CAPABILITY_PATH = "/opt/tools/manager/device_capability.xml";
    public static final String CAPABILITY_TEMP_PATH = "/opt/tools/manager/tmp/capability.xml";
    public static final String BUILDINFO_TEMP_PATH = "/opt/tools/manager/tmp/buildinfo.xml";
    public static final String STYLE_FOLDER = "/opt/tools/manager/style/";
    public static final String TRANSFORM_XSL_PATH = "/opt/tools/manager/lib/transform.xslt";
    public static final String TRANSFORM_XSL_PATH_FULLPLAN = "/opt/tools/manager/lib/transform_fullplan.xslt";
    public static final String ROOT_GUIDE_PATH = "/opt/tools/manager/doc/";
    public static final String GUIDE_PATH = ROOT_GUIDE_PATH + "TCT-manager-guide.pdf";
    public static final String GUIDE_PATH_NATIVE = ROOT_GUIDE_PATH + "Native_TCT_6.0_Tester_User_Guide_v1.0.docx";
    public static final String GUIDE_PATH_WEB = ROOT_GUIDE_PATH + "Web_TCT_6.0_Tester_User_Guide_v1.0.pdf";
    public static final String GUIDE_PATH_CSHARP = ROOT_GUIDE_PATH + "NET_TCT_6.0_Tester_User_Guide_v1.0.docx";
    /**
     * Three timestamp layouts: TIMESTMAP_PATTERN joins date and time with an underscore and
     * separates time fields with hyphens, LOG_TIMESTMAP_PATTERN does the reverse, and
     * RESULT_TIME_FORMAT_STR is the layout copyDlogWindows uses to recognise result folder names.
     */
    public static final String TIMESTMAP_PATTERN = "yyyy-MM-dd_HH-mm-ss-SSS";
    public static final String LOG_TIMESTMAP_PATTERN = "yyyy-MM-dd-HH_mm_ss_SSS";
    public static final String RESULT_TIME_FORMAT_STR = "yyyy-MM-dd_HH_mm_ss";
    public static final String FULL_PATH_PLAN_NAME = "Full_Path.xml";
    /**
     * Format string with one %s for the profile, appended to the suites repository;
     * generatePkgInfoHeaded fills it with headed, giving SUITES_REPOSITORY followed by
     * /pkg_infos/headed_pkg_info.xml.
     */
    public static final String PACKAGE_INFO_LIST = "/pkg_infos/%s_pkg_info.xml";
    public static final String TMP_EXTRACT_FOLDER = "/opt/tools/manager/tmp/extracted_suites/";
    public static final String PKG_SUFFIX = ".zip";
    public static final String DEFINITION_XML = "tests.xml";
    public static final String BEHAVIOR_PACKAGE_NAME = "opt/tct-behavior-tests/";
    public static final String EXTRACT_CMD = "extract_suites.sh";
    public static final String EXTRACT_CMD_WINDOWS = "extract_suites.bat";
    public static final String XML_STYLE = "/opt/tools/manager/style";
    public static final String LITE_CMD1_WINDOWS = "/opt/testkit/lite_native/testkit-lite";
    public static final String LITE_CMD2_WINDOWS = "/opt/testkit/lite_web_csharp/testkit-lite";
    public static final Integer FRAME_WIDTH = 800;
    public static final Integer FRAME_HEIGHT = 800;
    public static final Integer CONTENT_PANEL_HIGHT = 500;
    public static final Integer NAVI_PANEL_HIGHT = 65;
    public static final Integer PLAN_DASH_HIGHT = 100;
    public static final Integer PLAN_PROFILE_HIGHT = 110;
    public static final Integer RUNNING_TREE_WIDTH = 455;
    public static final String AUTO_NODE_STR = "Auto Suites:(";
    public static final String MANUAL_NODE_STR = "Manual Suites:(";
    public static final String[] FRAME_IMAGE_PATHS = new String[]{
        "/resources/tizen_logo.png"
    };
    public static final String TITLE_IMAGE_PATH = "/resources/testkit-manager-logo.png";
    public static final String EXPORT_IMAGE_PATH = "/resources/operation_download.png";
    public static final String RERUN_IMAGE_PATH = "/resources/operation_rerun.png";
    public static final String EDIT_IMAGE_PATH = "/resources/operation_continue_execution.png";
    public static final String RESUME_IMAGE_PATH = "/resources/operation_resume.png";
    public static final String COLLAPSE_IMAGE_PATH = "/resources/collapse.png";
    public static final String EXPANDS_IMAGE_PATH = "/resources/expands.png";
    public static final String COMPLETED_IMAGE_PATH = "/resources/completed.png";
    public static final String REPORT_PAGE_DEFAULT_PATH = "/resources/reportpage_default.png";

    public static final Color NAVI_LABEL_COLOR = new Color(0x5C, 0xCB, 0xF6);
    public static final Color NAVI_HIGHT_LIGHT_LABEL_COLOR = new Color(0xEE, 0xD4, 0x84);
    public static final Color RESULT_PASS_COLOR = new Color(0, 128, 0);
    public static final Color RESULT_FAIL_COLOR = new Color(220, 20, 60);
    public static final Color RESULT_BLOCK_COLOR = new Color(255, 165, 0);
    public static final Color RESULT_NA_COLOR = new Color(105, 105, 105);

    public static final Color SUITE_AUTO_COLOR = new Color(76, 153, 0);
    public static final Color SUITE_MANU_COLOR = new Color(0, 76, 153);
    public static final Color SUITE_TOTAL_COLOR = new Color(255, 102, 102);
    public static final Color SUITE_VERSION_COLOR = new Color(105, 105, 105);
    public static final Dimension SUITE_TREE_TITLE_DIM = new Dimension(730, 25);
    public static final Dimension SUITE_TREE_LEAVE_DIM = new Dimension(700, 25);
    public static final Font NAVI_FONT = new Font("Verdana", Font.BOLD, 16);
    public static final Font TABLE_HEADER_FONT = new Font("Verdana", Font.BOLD, 12);
    public static final Font TABLE_CELL_FONT = new Font("Verdana", Font.PLAIN, 12);
    /**
     * Not final because the static block below replaces it with an underlined copy; it has to be
     * declared before that block so the initializer sees a value.
     */
    public static Font URL_LINK_FONT = new Font("Verdana", Font.PLAIN, 12);

    static {
        // A Font cannot be changed in place, so the underline attribute is put into its attribute
        // map and a new Font is derived from that map.
        Map attributes = URL_LINK_FONT.getAttributes();
        attributes.put(TextAttribute.UNDERLINE, TextAttribute.UNDERLINE_ON);
        URL_LINK_FONT = URL_LINK_FONT.deriveFont(attributes);
    }
    public static final Color URL_LINK_COLOR = new Color(0x5C, 0xCB, 0xF6);
    public static final Color MENU_BAR_LABEL_COLOR = new Color(0x03, 0x7D, 0xFF);
    public static final Font BUTTON_LABEL_FONT = new Font("Verdana", Font.BOLD, 15);
    public static final Font DASH_LABEL_FONT = new Font("Verdana", Font.BOLD, 15);
    public static final Font MAIN_TEXT_FONT = new Font("Verdana", Font.PLAIN, 12);
    public static final Font MAIN_BOLD_TEXT_FONT = new Font("Verdana", Font.BOLD, 12);
    public static final Font POPUP_TITLE_FONT = new Font("Verdana", Font.BOLD, 15);
    public static final Font POPUP_TEXT_FONT = new Font("Verdana", Font.PLAIN, 12);
    public static final Dimension BUTTON_DIMENSION = new Dimension(120, 40);
    public static final Dimension RUN_DIMENSION = new Dimension(200, 200);
    /**
     * Header row for the suite table; the first column has no title.
     */
    public static final Object[] SUITE_LIST_COLUMNS = new Object[]{null, "Package Name", "Automatic TestCase", "Manual TestCase", "Total", "Version"};
    public static final String UNDEFINED_CATEGORY = "undefined";
    public static final String DEVICELIST_TITLE = "Device Selection";
    public static final String PLAN_STATUS_NAME = "plan_status.xml";
    public static final String NO_RESULT_TIP = "No suite is completed yet, no result is available for this plan.";
    public static final String PRIORITY = "--priority P0 P1";
    public static final String TIMEOUTLIST_TITLE = "Time out Selection";

    public static final String TIMEOUT_FILE_NAME = "TC_Timeout.txt";
    public static final String TIMEOUT_MANUAL_AUTO_FILE_NAME = "TC_Timeout_manual_auto.txt";
    /**
     * Fallbacks used by set_timeout and set_timeout_manual_auto when their file is missing or has
     * no first line.
     */
    public static final int TCT_DEFAULT_TIMEOUT_VALUE = 60;
    public static final int TCT_DEFAULT_TIMEOUT_MANUAL_AUTO_VALUE = 30;
    public static final String TC_TIMEOUT = "--tc-timeout";
    /**
     * Current per-case timeouts, overwritten by set_timeout and set_timeout_manual_auto and read
     * as shared mutable state.
     */
    public static int TC_TIMEOUT_VALUE = TCT_DEFAULT_TIMEOUT_VALUE;
    public static int TC_TIMEOUT_MANUAL_AUTO_VALUE = TCT_DEFAULT_TIMEOUT_MANUAL_AUTO_VALUE;
    private static boolean PRIORITY_VALUE = false;
    public static final String CONFIG_FILE_PATH = "/opt/tools/manager/lib/manager.properties";
    public static final String TEMP_CONFIG_FILE_PATH = "/opt/tools/manager/lib/tmp_manager.properties";
    /**
     * Used by getProfilelist when the manager properties have no PROFILE_ key for the current
     * version, giving the one-entry list of tv.
     */
    public static final String DEFAULT_PROFILES = "tv";
    /**
     * Fallback for getTizenVerList when the TIZENV property is absent; split on commas it gives 18
     * entries, native, web and csharp for each of six releases.
     */
    public static final String DEFAULT_TIZENVS = "tizen_native_6.0,tizen_web_6.0,tizen_csharp_6.0,"
            + "tizen_native_6.5,tizen_web_6.5,tizen_csharp_6.5,"
            + "tizen_native_7.0,tizen_web_7.0,tizen_csharp_7.0,"
            + "tizen_native_7.5,tizen_web_7.5,tizen_csharp_7.5,"
            + "tizen_native_8.0,tizen_web_8.0,tizen_csharp_8.0,"
            + "tizen_native_9.0,tizen_web_9.0,tizen_csharp_9.0";

    public static final String DEVICE_ETC_PATH = "/etc/";
    public static final String CUSTOM_MODEL_CONFIG_SCRIPT = "custom_model_config.sh";
    public static final String SUB_SCRIPT_DIR = "/opt/tools/manager/script/";
    public static final String TCT_CONFIG_FILE = "/opt/tools/TCT_CONFIG";
    public static final String TEMP_TCT_CONFIG_FILE = "/opt/tools/manager/tmp/TCT_CONFIG";
    /** Native pre-configuration values (Properties), kept on the host and pushed to the device's /tmp. */
    public static final String TCT_CONFIG_FILE_NAME = "/opt/tools/manager/tmp/ITC_Config.txt";
    /** Template that TCT_CONFIG_FILE_NAME starts from when it does not exist yet. */
    public static final String TCT_CONFIG_FILE_SRC_PATH = "/opt/tools/manager/lib/ITC_Config.txt";
    public static final String DEVICE_MODEL_CONFIG_PATH_TEMP = "/tmp/model-config.xml";
    public static final String DEVICE_MODEL_CONFIG_PATH_ETC = "/etc/config/model-config.xml";
    public static final String DEVICE_INFO_INI_PATH = "/etc/info.ini";
    public static final String DEVICE_CPU_INFO_PATH = "/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq";
    public static final String EMUL_CPU_INFO_PATH = "/proc/cpuinfo";
    /**
     * Selected Tizen version string, such as tizen_web_7.0; empty until setTctHomePath stores it,
     * and the version-dependent branches in this class test it or the argument it came from.
     */
    private static String DEFALUT_TIZENVER = "";
    /**
     * Empty until setSelectProfile accepts a value or getSelectProfile computes a default.
     */
    private static String SELECTED_PROFILE = "";
    /**
     * The private path fields from here on start empty and are assigned by setTctHomePath, so
     * reading one before that call yields an empty string.
     */
    private static String TCT_HOME = "";
    private static String APP_HOME = "";
    private static String HEALTH_CHECK_CONF = "";
    private static String PRE_CONF_DEVICE_JSON = "";
    private static String PRE_CONF_FILE_DEVICE = "";
    private static String PRE_CONF_DATA_DEVICE = "";
    private static String PRE_CONF_XML_DEVICE = "";
    private static String NAT_CONF_TXT_DEVICE = "";
    private static String PLAN_REPOSITORY = "";
    private static String RESULT_FOLDER = "";
    public static String CAPABILITY_SOURCE_PATH = "";
    public static String BUILDINFO_SOURCE_PATH = "";
    private static String DEVICE_DOCUMENTS_PATH = "";
    private static String DEVICE_CAPABILITY_DIR_PATH = "";
    private static String DEVICE_CAPABILITY_PATH = "";
    private static String DEVICE_BUILDINFO_PATH = "";
    private static String SUITES_REPOSITORY = "";
    /**
     * Device root folders read from TCT_CONFIG by gen_tctconfig; each ends in a slash once set,
     * except DEVICE_EXECUTION_MODE_30, which has every slash removed, so setTctHomePath can append
     * relative paths directly.
     */
    private static String DEVICE_SUITE_TARGET24 = "";
    private static String DEVICE_SUITE_TARGET30 = "";
    private static String DEVICE_EXECUTION_MODE_30 = "";
    private static String DEVICE_OTHER_USER_APPS_ROOT_30 = "";
    private static String DEVICE_SUITE_TARGET = "";
    private static String DEVICE_TMP = "";
    private static String DEVICE_SUITE_FOLDER = "";
    private static String SUITE_INSTALL_SCRTPT = "";
    private static String SUITE_UNINSTALL_SCRTPT = "";
    private static String RESOURCE_PATH = "";

    private static boolean CHECK_DEVICE_RESOURCE = false;

    public static boolean isCHECK_DEVICE_RESOURCE() {
        return CHECK_DEVICE_RESOURCE;
    }

    public static void setCHECK_DEVICE_RESOURCE(boolean checkDeviceResource) {
        Constants.CHECK_DEVICE_RESOURCE = checkDeviceResource;
    }

    /**
     * Defaults that getSTUB_PORT and getUSER also return whenever an empty value has been set.
     */
    private static String STUB_PORT = "8000";
    private static String USER = "owner";

    private static String PORT_CONF_DEVICE_JSON = "";
    private static String PORT_CONF_DATA_DEVICE = "";

    public static String getRESOURCE_PATH() {
        return RESOURCE_PATH;
    }

    public static String getPLAN_REPOSITORY() {
        return PLAN_REPOSITORY;
    }

    public static String getRESULT_FOLDER() {
        return RESULT_FOLDER;
    }

    public static String getDEVICE_CAPABILITY_PATH() {
        return DEVICE_CAPABILITY_PATH;
    }

    public static String getSUITES_REPOSITORY() {
        return SUITES_REPOSITORY;
    }

    public static String getDEVICE_SUITE_TARGET() {
        return DEVICE_SUITE_TARGET;
    }

    public static String getDEVICE_TMP() {
        return DEVICE_TMP;
    }

    public static String getDEVICE_SUITE_FOLDER() {
        return DEVICE_SUITE_FOLDER;
    }

    public static String getSUITE_INSTALL_SCRTPT() {
        return SUITE_INSTALL_SCRTPT;
    }

    public static String getSUITE_UNINSTALL_SCRTPT() {
        return SUITE_UNINSTALL_SCRTPT;
    }

    public static String getAPP_HOME() {
        return APP_HOME;
    }

    /**
     * Synchronized with resetPipe so the input end is never handed out while it is being swapped;
     * a caller that kept the stream from before a reset holds a closed one and must fetch it
     * again.
     */
    public static synchronized PipedInputStream getPipeInput() {
        return PIN;
    }

    public static String getSelectProfile() {
        // The default is computed once and then cached: a version containing 8.0 or 9.0, for
        // example tizen_csharp_9.0, gives headed, while any other, including the empty version
        // before setTctHomePath, gives mobile.
        if (SELECTED_PROFILE == "") {
            if (get_tizenV().contains("8.0") || get_tizenV().contains("9.0")) {
                SELECTED_PROFILE = "headed";
            } else {
                SELECTED_PROFILE = "mobile";
            }
        }
        return SELECTED_PROFILE;
    }

    public static String getHEALTH_CHECK_CONF() {
        return HEALTH_CHECK_CONF;
    }

    public static String getPRE_CONF_DEVICE_JSON() {
        return PRE_CONF_DEVICE_JSON;
    }

    public static String getPORT_CONF_DEVICE_JSON() {
        return PORT_CONF_DEVICE_JSON;
    }

    public static String getPRE_CONF_FILE_DEVICE() {
        return PRE_CONF_FILE_DEVICE;
    }

    public static String getPRE_CONF_DATA_DEVICE() {
        return PRE_CONF_DATA_DEVICE;
    }

    public static String getPORT_CONF_DATA_DEVICE() {
        return PORT_CONF_DATA_DEVICE;
    }

    public static String getPRE_CONF_XML_DEVICE() {
        return PRE_CONF_XML_DEVICE;
    }

    public static String getDEVICE_DOCUMENTS_PATH() {
        return DEVICE_DOCUMENTS_PATH;
    }

    public static String getDEVICE_CAPABILITY_DIR_PATH() {
        return DEVICE_CAPABILITY_DIR_PATH;
    }

    public static String getNAT_CONF_TXT_DEVICE() {
        return NAT_CONF_TXT_DEVICE;
    }

    public static String getDEVICE_EXECUTION_MODE_30() {
        return DEVICE_EXECUTION_MODE_30;
    }

    public static String getDEVICE_SUITE_TARGET30() {
        return DEVICE_SUITE_TARGET30;
    }

    public static String getDEVICE_OTHER_USER_APPS_ROOT_30() {
        return DEVICE_OTHER_USER_APPS_ROOT_30;
    }

    public static String getLITE_LATEST_RESULT_FOLDER_WINDOWS() {
        // Web and csharp releases keep results under lite_web_csharp, while every other version
        // string, including an empty one, uses lite_native.
        String resultPath = "";
        if (!DEFALUT_TIZENVER.equals("tizen_csharp_6.0")
                && !DEFALUT_TIZENVER.equals("tizen_web_6.0")
                && !DEFALUT_TIZENVER.equals("tizen_csharp_6.5")
                && !DEFALUT_TIZENVER.equals("tizen_web_6.5")
                && !DEFALUT_TIZENVER.equals("tizen_csharp_7.0")
                && !DEFALUT_TIZENVER.equals("tizen_web_7.0")
                && !DEFALUT_TIZENVER.equals("tizen_csharp_7.5")
                && !DEFALUT_TIZENVER.equals("tizen_web_7.5")
                && !DEFALUT_TIZENVER.equals("tizen_csharp_8.0")
                && !DEFALUT_TIZENVER.equals("tizen_web_8.0")
                && !DEFALUT_TIZENVER.equals("tizen_csharp_9.0")
                && !DEFALUT_TIZENVER.equals("tizen_web_9.0")) {
            resultPath = "/opt/testkit/lite_native/results";
        } else {
            resultPath = "/opt/testkit/lite_web_csharp/results";
        }
        File dir = new File(resultPath);
        File[] result = dir.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                // dir is the folder being listed, so this test holds for every entry; the choice
                // rests on the name: web and csharp releases accept every entry, others only names
                // ending in session.
                if (dir.isDirectory()) {
                    if (DEFALUT_TIZENVER.equals("tizen_web_6.0")
                            || DEFALUT_TIZENVER.equals("tizen_csharp_6.0")
                            || DEFALUT_TIZENVER.equals("tizen_csharp_6.5")
                            || DEFALUT_TIZENVER.equals("tizen_web_6.5")
                            || DEFALUT_TIZENVER.equals("tizen_csharp_7.0")
                            || DEFALUT_TIZENVER.equals("tizen_web_7.0")
                            || DEFALUT_TIZENVER.equals("tizen_csharp_7.5")
                            || DEFALUT_TIZENVER.equals("tizen_web_7.5")
                            || DEFALUT_TIZENVER.equals("tizen_csharp_8.0")
                            || DEFALUT_TIZENVER.equals("tizen_web_8.0")
                            || DEFALUT_TIZENVER.equals("tizen_csharp_9.0")
                            || DEFALUT_TIZENVER.equals("tizen_web_9.0")) {
                        return true;
                    }
                    return name.endsWith("session");
                }
                return false;
            }
        });
        // Returns the most recently modified entry; with no folder or no accepted entry, the
        // results folder itself.
        if (result == null || result.length == 0) {
            return resultPath;
        }
        // The comparator orders oldest first, so the last element is the newest entry.
        Arrays.sort(result, LastModifiedFileComparator.LASTMODIFIED_COMPARATOR);
        return result[result.length - 1].getPath().toString();
    }

    public static String getDEVICE_BUILDINFO_PATH() {
        return DEVICE_BUILDINFO_PATH;
    }

    public static boolean isPRIORITY_VALUE() {
        return PRIORITY_VALUE;
    }

    public static void setPRIORITY_VALUE(boolean PRIORITY_VALUE) {
        Constants.PRIORITY_VALUE = PRIORITY_VALUE;
    }

    /**
     * Returns the version recorded by setTctHomePath, or an empty string before it.
     */
    public static String get_tizenV() {
        return DEFALUT_TIZENVER;
    }

    public static String getTCTbinaryV() {
        String version = "";
        // Reads the first line of /opt/tct/<version>/VERSION, trimmed; a missing file gives an
        // empty string, and an empty file or read error is printed and also leaves it empty.
        File verFile = new File("/opt/tct/" + get_tizenV() + "/VERSION");
        if (verFile.exists()) {
            FileReader fr = null;
            BufferedReader br = null;

            try {
                fr = new FileReader(verFile);
                br = new BufferedReader(fr);
                version = br.readLine().trim();
            } catch (Exception e1) {
                e1.printStackTrace();
            } finally {
                try {
                    if (br != null) {
                        br.close();
                    }
                    if (fr != null) {
                        fr.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return version;
    }

    public static void setSTUB_PORT(String stubPort) {
        STUB_PORT = stubPort;
    }

    public static String getSTUB_PORT() {
        // An empty port falls back to 8000 rather than being returned.
        if (STUB_PORT.isEmpty())
            return "8000";
        else
            return STUB_PORT;
    }

    public static void setUSER(String user) {
        USER = user;
    }

    public static String getUSER() {
        if (USER.isEmpty())
            return "owner";
        else
            return USER;
    }

    /**
     * Closes both ends before building a fresh connected pair, so anything still buffered in the
     * old pair is discarded; the new input holds PIPE_SIZE bytes.
     */
    public static synchronized void resetPipe() {
        try {
            if (null != PIN) {
                PIN.close();
                PIN = null;
            }
            if (null != POUT) {
                POUT.close();
                POUT = null;
            }
            PIN = new PipedInputStream(PIPE_SIZE);
            POUT = new PipedOutputStream(PIN);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Accepts the profile only when it appears in getProfilelist for the current version, for
     * example under PROFILE_tizen_native_8.0 in the manager properties; otherwise returns false
     * and keeps the previous selection.
     */
    public static boolean setSelectProfile(String selectedProfile) {
        String[] profiles = getProfilelist();
        for (Integer i = 0; i < profiles.length; i++) {
            if (profiles[i].equals(selectedProfile)) {
                SELECTED_PROFILE = selectedProfile;
                return true;
            }
        }
        return false;
    }

    public static String getCurrentOS() {
        return System.getProperties().getProperty("os.name");
    }

    public static String[] getProfilelist() {
        // The key joins PROFILE_ with the current version, so the list changes after
        // setTctHomePath; the comma-separated value is split without trimming spaces.
        return PropReader.getProperty(CONFIG_FILE_PATH, "PROFILE_" + get_tizenV(), DEFAULT_PROFILES).split(",");
    }

    public static String[] getTizenVerList() {
        // Same lookup with the fixed key TIZENV and the DEFAULT_TIZENVS fallback.
        return PropReader.getProperty(CONFIG_FILE_PATH, "TIZENV", DEFAULT_TIZENVS).split(",");
    }

    /**
     * Marshals obj with a JAXB context for rootClass into destFile as UTF-8 through a StAX writer,
     * then rereads the file with copyXml to pretty-print it and, when stylesheetHref names an .xsl
     * file, add a stylesheet instruction. JDOM and IO failures from that second pass are rethrown
     * wrapped in XMLStreamException, so callers catch one type for XML problems.
     */
    public static void writeObjIntoXml(File destFile, Class<?> rootClass, Object obj, String stylesheetHref)
            throws JAXBException, FileNotFoundException, XMLStreamException {
        JAXBContext jaxbContext = JAXBHelper.getInstance(rootClass);
        Marshaller ms = jaxbContext.createMarshaller();
        ms.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
        FileOutputStream fos = new FileOutputStream(destFile);
        XMLStreamWriter writer = XMLOutputFactory.newInstance()
                .createXMLStreamWriter(fos, "UTF-8");
        // Every prefix lookup is answered with the empty prefix, and URI and prefix-list lookups
        // answer null.
        writer.setNamespaceContext(new NamespaceContext() {

            @Override
            public Iterator getPrefixes(String arg0) {
                return null;
            }

            @Override
            public String getPrefix(String arg0) {
                return "";
            }

            @Override
            public String getNamespaceURI(String arg0) {
                return null;
            }

        });
        try {
            ms.marshal(obj, writer);
            // The writer is closed before the file stream so its buffered output reaches the file;
            // the finally still closes the stream when marshalling throws.
            writer.close();
        } finally {
            try {
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        try {
            // Rewriting in place works because copyXml parses the whole file into memory before it
            // opens, and so truncates, the destination.
            copyXml(destFile, destFile, stylesheetHref);
        } catch (JDOMException e) {
            throw new XMLStreamException(e);
        } catch (IOException e) {
            throw new XMLStreamException(e);
        }
    }

    public static void copyXml(File srcFile, File desFile, String stylesheetHref) throws JDOMException, IOException {
        SAXBuilder builder = new SAXBuilder();
        FileInputStream fis = null;
        FileOutputStream fos = null;
        try {
            fis = new FileInputStream(srcFile);
            Document jdom = builder.build(fis);
            // The instruction is added only for a non-null href containing .xsl, which also
            // matches .xslt names; it carries type text/xsl and the given href and is inserted at
            // index 0 so it comes before the root element.
            if (null != stylesheetHref && stylesheetHref.contains(".xsl")) {
                Map<String, String> pdata = new HashMap<String, String>(2);
                pdata.put("type", "text/xsl");
                pdata.put("href", stylesheetHref);
                ProcessingInstruction pi = new ProcessingInstruction("xml-stylesheet", pdata);
                List list = jdom.getContent();
                list.add(0, pi);
            }

            XMLOutputter out = new XMLOutputter();
            out.setFormat(Format.getPrettyFormat());

            fos = new FileOutputStream(desFile);
            out.output(jdom, fos);
        } finally {
            try {
                if (fis != null) {
                    fis.close();
                }
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    public static void copyDlog(String resultPath) throws IOException {
        // Chooses by os.name: any value containing windows, ignoring case, takes the Windows path.
        if (Constants.getCurrentOS().toLowerCase().contains("windows")) {
            copyDlogWindows(resultPath);
        } else {
            copyDlogLinux(resultPath);
        }
    }

    public static String getLITE_LATEST_RESULT_FOLDER() {
        String resultPath = null;
        // Mirrors the choice in getLITE_LATEST_RESULT_FOLDER_WINDOWS: the twelve web and csharp
        // releases use lite_web_csharp/latest, anything else lite_native/latest.
        if (DEFALUT_TIZENVER.equals("tizen_web_6.0") || DEFALUT_TIZENVER.equals("tizen_csharp_6.0")
                || DEFALUT_TIZENVER.equals("tizen_web_6.5") || DEFALUT_TIZENVER.equals("tizen_csharp_6.5")
                || DEFALUT_TIZENVER.equals("tizen_web_7.0") || DEFALUT_TIZENVER.equals("tizen_csharp_7.0")
                || DEFALUT_TIZENVER.equals("tizen_web_7.5") || DEFALUT_TIZENVER.equals("tizen_csharp_7.5")
                || DEFALUT_TIZENVER.equals("tizen_csharp_8.0") || DEFALUT_TIZENVER.equals("tizen_web_8.0")
                || DEFALUT_TIZENVER.equals("tizen_csharp_9.0") || DEFALUT_TIZENVER.equals("tizen_web_9.0")) {
            resultPath = "/opt/testkit/lite_web_csharp/latest";
        } else {
            resultPath = "/opt/testkit/lite_native/latest";
        }
        return resultPath;
    }

    private static void copyDlogLinux(String resultPath) throws IOException {

        // The suffix filter is applied to subfolders as well, so only .dlog files directly inside
        // the latest folder are copied; a missing folder copies nothing.
        IOFileFilter filter = FileFilterUtils.suffixFileFilter(".dlog");
        File resultFolder = new File(Constants.getLITE_LATEST_RESULT_FOLDER());
        if (resultFolder.exists()) {
            FileUtils.copyDirectory(resultFolder, new File(resultPath), filter);
        }
    }

    private static void copyDlogWindows(String resultpath) throws IOException {
        // The source is the newest entry found by getLITE_LATEST_RESULT_FOLDER_WINDOWS, or the
        // results folder itself when it has none.
        File source = new File(Constants.getLITE_LATEST_RESULT_FOLDER_WINDOWS());
        // Nothing is copied when no run has produced the results folder yet.
        if (!source.isDirectory()) {
            return;
        }
        // keep only sub-folders named after a result timestamp
        List<String> folders = Arrays.asList(source.list(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                // A name is kept when SimpleDateFormat can parse a date from its start in
                // RESULT_TIME_FORMAT_STR; parse reads only the leading text it needs, so trailing
                // characters do not reject a name.
                SimpleDateFormat sdf = new SimpleDateFormat(Constants.RESULT_TIME_FORMAT_STR);
                if (dir.isDirectory()) {
                    try {
                        sdf.parse(name);
                    } catch (ParseException e) {
                        return false;
                    }
                    return true;
                }
                return false;

            }
        }));
        // For names in that layout every field is fixed width and ordered from year down to
        // second, so sorting them as text puts the newest last.
        Collections.sort(folders);
        String latestFolder = "";
        if (folders.size() > 0) {
            latestFolder = folders.get(folders.size() - 1);
            IOFileFilter filter = FileFilterUtils.suffixFileFilter(".dlog");
            // Copies the .dlog files found directly in the newest timestamp folder into
            // resultpath; with no matching folder nothing is copied.
            FileUtils.copyDirectory(new File(Constants.getLITE_LATEST_RESULT_FOLDER_WINDOWS() + "/" + latestFolder),
                    new File(resultpath), filter);
        }
    }

    /**
     * copy a file.
     *
     * @param src  the source file path.
     * @param dest the target file path.
     */
    public static void copyFile(String src, String dest) {
        File srcFile = new File(src);
        File destFile = new File(dest);
        try {
            // Failures, including a missing source, are printed rather than thrown, so callers
            // cannot tell whether the copy happened.
            FileUtils.copyFile(srcFile, destFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static String get_conf_value(String line) {
        // Only a line with exactly one equals sign and a non-empty value yields a result: KEY=/a/b
        // becomes /a/b/, KEY=/a/b/ is kept, while KEY= or KEY=x=y give an empty string; spaces
        // around the value are not trimmed.
        String[] result = line.split("=");
        String str = "";
        if (result != null && result.length == 2) {
            str = result[1];
            if (str.length() > 0 && !str.substring(str.length() - 1).equals("/"))
                str += '/';
            return str;
        }
        return "";
    }

    /**
     * Takes the timeout from the first line of TC_Timeout.txt in HOST_TMP; a missing file or one
     * with no first line restores the default of 60. The line is parsed as is, so text that is not
     * a plain integer, such as one with spaces, throws NumberFormatException to the caller.
     */
    public static void set_timeout() {
        String firstLine = null;
        FileInputStream inputstream = null;
        InputStreamReader reader = null;
        String settingsPath = Constants.HOST_TMP + "/" + Constants.TIMEOUT_FILE_NAME;
        if (!new File(settingsPath).exists()) {
            TC_TIMEOUT_VALUE = TCT_DEFAULT_TIMEOUT_VALUE;
        } else {
            try {
                inputstream = new FileInputStream(settingsPath);
            } catch (FileNotFoundException e1) {
                e1.printStackTrace();
            }
            try {
                reader = new InputStreamReader(inputstream, "UTF-8");
            } catch (UnsupportedEncodingException e1) {
                e1.printStackTrace();
            }
            BufferedReader bufferedReader = new BufferedReader(reader);
            try {
                firstLine = bufferedReader.readLine();
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
                if (inputstream != null) {
                    inputstream.close();
                }
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (firstLine == null) {
                TC_TIMEOUT_VALUE = TCT_DEFAULT_TIMEOUT_VALUE;
            } else {
                TC_TIMEOUT_VALUE = Integer.parseInt(firstLine);
            }
        }
    }

    /**
     * Same steps as set_timeout, reading TC_Timeout_manual_auto.txt and falling back to 30.
     */
    public static void set_timeout_manual_auto() {
        String firstLine = null;
        FileInputStream inputstream = null;
        InputStreamReader reader = null;
        String settingsPath = Constants.HOST_TMP + "/" + Constants.TIMEOUT_MANUAL_AUTO_FILE_NAME;
        if (!new File(settingsPath).exists()) {
            TC_TIMEOUT_MANUAL_AUTO_VALUE = TCT_DEFAULT_TIMEOUT_MANUAL_AUTO_VALUE;
        } else {
            try {
                inputstream = new FileInputStream(settingsPath);
            } catch (FileNotFoundException e1) {
                e1.printStackTrace();
            }
            try {
                reader = new InputStreamReader(inputstream, "UTF-8");
            } catch (UnsupportedEncodingException e1) {
                e1.printStackTrace();
            }
            BufferedReader bufferedReader = new BufferedReader(reader);
            try {
                firstLine = bufferedReader.readLine();
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
                if (inputstream != null) {
                    inputstream.close();
                }
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (firstLine == null) {
                TC_TIMEOUT_MANUAL_AUTO_VALUE = TCT_DEFAULT_TIMEOUT_MANUAL_AUTO_VALUE;
            } else {
                TC_TIMEOUT_MANUAL_AUTO_VALUE = Integer.parseInt(firstLine);
            }
        }
    }

    /**
     * Builds /opt/tct/<currPathVersion>/packages/pkg_infos/<profile>_pkg_info.xml by running the
     * TRANSFORM_XSL_PATH stylesheet over a base XML file from the version's resource folder,
     * passing the headed package-info path, USER_IN, the base file path and the profile as
     * parameters. Errors in the XML abort with a TransformerException, and the output is then
     * opened to all users with chmod.
     */
    public static void generatePkgInfoHeaded(String currPathVersion, String profile, String USER_IN) throws TransformerException {
        StreamSource bb = null;
        // For example tizen_web_8.0 with profile tv reads
        // /opt/tct/tizen_web_8.0/resource/t75_bb_web.xml and writes
        // /opt/tct/tizen_web_8.0/packages/pkg_infos/tv_pkg_info.xml; versions other than native or
        // web 7.5, 8.0 and 9.0 keep the csharp base file.
        String pkg_info_path = "/opt/tct/" + currPathVersion + "/packages/pkg_infos/" + profile + "_pkg_info.xml";
        String s_bb = "/opt/tct/" + currPathVersion + "/resource/t75_bb_csharp.xml";
        if (currPathVersion.equals("tizen_native_7.5") || currPathVersion.equals("tizen_native_8.0") || currPathVersion.equals("tizen_native_9.0")) {
            s_bb = "/opt/tct/" + currPathVersion + "/resource/t75_bb_native.xml";
        } else if (currPathVersion.equals("tizen_web_7.5") || currPathVersion.equals("tizen_web_8.0") || currPathVersion.equals("tizen_web_9.0")) {
            s_bb = "/opt/tct/" + currPathVersion + "/resource/t75_bb_web.xml";
        }
        TransformerFactory factory = TransformerFactory.newInstance();
        Transformer transformer = factory
                .newTransformer(new StreamSource(new File(Constants.TRANSFORM_XSL_PATH)));
        bb = new StreamSource(new File(s_bb));
        // Built from SUITES_REPOSITORY, which setTctHomePath sets and which can belong to a
        // different version than currPathVersion; before that call it resolves to just
        // /pkg_infos/headed_pkg_info.xml.
        String PKG_INFO = String.format(Constants.getSUITES_REPOSITORY() + Constants.PACKAGE_INFO_LIST, "headed");
        File outFile = new File(pkg_info_path);
        transformer.setParameter("PKG_INFO", PKG_INFO);
        transformer.setParameter("USER_IN", USER_IN);
        transformer.setParameter("BB", s_bb);
        transformer.setParameter("prof", profile);
        // Warnings are ignored, while recoverable and fatal errors both abort the transform with
        // one generic message that drops the original cause.
        transformer.setErrorListener(new ErrorListener() {
            @Override
            public void warning(TransformerException e) throws TransformerException {
            }

            @Override
            public void fatalError(TransformerException e) throws TransformerException {
                throw new TransformerException("Bad input xml file");
            }

            @Override
            public void error(TransformerException e) throws TransformerException {
                throw new TransformerException("Bad input xml file");
            }
        });
        transformer.transform(bb, new StreamResult(outFile));
        try {
            // A failed or interrupted chmod is only printed, so the method still returns normally
            // once the file is written.
            Process p = Runtime.getRuntime().exec("chmod -R 777 " + outFile);
            p.waitFor();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Scans TCT_CONFIG line by line and stores the device root folders named in it; a missing or
     * unreadable file leaves those fields unchanged, which is empty on the first call.
     */
    private static void gen_tctconfig() {
        FileReader fbuffr = null;
        BufferedReader buffr = null;
        String str = "";
        try {
            File configFile = new File(Constants.TCT_CONFIG_FILE);
            if (configFile.exists() && configFile.canRead()) {
                fbuffr = new FileReader(configFile);
                buffr = new BufferedReader(fbuffr);

                while ((str = buffr.readLine()) != null) {
                    // Keys are matched with contains in this order, so each line sets at most one
                    // field, and a later line with the same key overwrites an earlier one.
                    if (str.contains("DEVICE_SUITE_TARGET_24")) {
                        DEVICE_SUITE_TARGET24 = get_conf_value(str);
                    } else if (str.contains("DEVICE_SUITE_TARGET_30")) {
                        DEVICE_SUITE_TARGET30 = get_conf_value(str);
                    } else if (str.contains("DEVICE_EXECUTION_MODE_30")) {
                        // get_conf_value appends a slash and every slash is stripped here, so this
                        // field holds a bare word rather than a path.
                        DEVICE_EXECUTION_MODE_30 = get_conf_value(str).replace("/", "");
                    } else if (str.contains("DEVICE_OTHER_USER_APPS_ROOT_30")) {
                        DEVICE_OTHER_USER_APPS_ROOT_30 = get_conf_value(str);
                    }
                }

            }
        } catch (Exception e) {
            // A read failure is printed and keeps whatever values were read before it.
            e.printStackTrace();
        } finally {
            try {
                if (fbuffr != null) {
                    fbuffr.close();
                }
                if (buffr != null) {
                    buffr.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sets the selected version and derives every version-dependent host and device path from it;
     * it has to run before the path getters, profile lookups or generatePkgInfoHeaded give
     * meaningful results.
     */
    public static void setTctHomePath(String version) {
        // Runs first so the device roots from TCT_CONFIG are current before the device paths below
        // are built from them; without the file they stay empty and the device paths become
        // relative, like tct/tmp.
        gen_tctconfig();
        TCT_HOME = "/opt/tct/" + version;
        DEFALUT_TIZENVER = version;
        APP_HOME = TCT_HOME + "/manager";
        RESOURCE_PATH = TCT_HOME + "/resource";
        HEALTH_CHECK_CONF = TCT_HOME + "/scripts/healthcheck.ini";
        PLAN_REPOSITORY = APP_HOME + "/plan";
        RESULT_FOLDER = APP_HOME + "/result";
        CAPABILITY_SOURCE_PATH = RESOURCE_PATH + "/capability.xml";
        BUILDINFO_SOURCE_PATH = RESOURCE_PATH + "/buildinfo.xml";
        SUITES_REPOSITORY = TCT_HOME + "/packages";
        // Native versions are matched with contains and web or csharp ones with equals; a version
        // matching neither list keeps the install scripts set by any earlier call.
        if (version.contains("tizen_native_6.0") || version.contains("tizen_native_6.5")
                || version.contains("tizen_native_7.0") || version.contains("tizen_native_7.5")
                || version.contains("tizen_native_8.0") || version.contains("tizen_native_9.0")) {
            SUITE_INSTALL_SCRTPT = "inst.sh";
            SUITE_UNINSTALL_SCRTPT = "inst.sh -u";
        }
        if (version.equals("tizen_web_6.0") || version.equals("tizen_csharp_6.0")
                || version.equals("tizen_web_6.5") || version.equals("tizen_csharp_6.5")
                || version.equals("tizen_web_7.0") || version.equals("tizen_csharp_7.0") || version.equals("tizen_web_7.5")
                || version.equals("tizen_csharp_7.5") || version.equals("tizen_web_8.0") || version.equals("tizen_csharp_8.0")
                || version.equals("tizen_web_9.0") || version.equals("tizen_csharp_9.0")) {
            SUITE_INSTALL_SCRTPT = "inst.py";
            SUITE_UNINSTALL_SCRTPT = "inst.py -u";
        }
        boolean tizenVersionHigh = false;
        // A version containing one of these numbers uses the DEVICE_SUITE_TARGET30 layout; any
        // other falls back to the DEVICE_SUITE_TARGET24 layout, which also forces inst.sh.
        if (version.contains("6.0") || version.contains("6.5") || version.contains("7.0")
                || version.contains("7.5") || version.contains("8.0") || version.contains("9.0")) {
            tizenVersionHigh = true;
        }

        if (!tizenVersionHigh) {
            PRE_CONF_DEVICE_JSON = DEVICE_SUITE_TARGET24 + "tct/preconfigure.json";
            PORT_CONF_DEVICE_JSON = DEVICE_SUITE_TARGET24 + "tct/portconfigure.json";

            PRE_CONF_FILE_DEVICE = DEVICE_SUITE_TARGET24 + "tct/opt/tct-testconfig/tct-testconfig.ini";
            PRE_CONF_DATA_DEVICE = DEVICE_SUITE_TARGET24 + "tct/opt/tct-testconfig/preconfigure.json";
            PORT_CONF_DATA_DEVICE = DEVICE_SUITE_TARGET24 + "tct/opt/tct-testconfig/portconfigure.json";
            PRE_CONF_XML_DEVICE = DEVICE_SUITE_TARGET24 + "tct/opt/tct-testconfig/tests.xml";
            NAT_CONF_TXT_DEVICE = DEVICE_SUITE_TARGET24 + "tct/opt/tct-testconfig/TCT_Preconditions.txt";
            DEVICE_DOCUMENTS_PATH = DEVICE_SUITE_TARGET24 + "Documents/";
            DEVICE_CAPABILITY_DIR_PATH = DEVICE_SUITE_TARGET24 + "Documents/tct";
            DEVICE_CAPABILITY_PATH = DEVICE_SUITE_TARGET24 + "Documents/tct/capability.xml";
            DEVICE_BUILDINFO_PATH = DEVICE_SUITE_TARGET24 + "Documents/tct/buildinfo.xml";

            DEVICE_SUITE_TARGET = DEVICE_SUITE_TARGET24 + "tct/";
            DEVICE_TMP = DEVICE_SUITE_TARGET24 + "tct/" + "tmp";
            DEVICE_SUITE_FOLDER = DEVICE_SUITE_TARGET24 + "tct/" + "opt/";
            SUITE_INSTALL_SCRTPT = "inst.sh";
            SUITE_UNINSTALL_SCRTPT = "inst.sh -u";
        } else {
            // For tizen_web_7.0 with DEVICE_SUITE_TARGET_30=/x/ in TCT_CONFIG, this branch gives
            // DEVICE_SUITE_TARGET /x/tct/, DEVICE_TMP /x/tct/tmp and DEVICE_CAPABILITY_PATH
            // /x/Documents/tct/capability.xml, while TCT_HOME is /opt/tct/tizen_web_7.0 and the
            // scripts are inst.py.
            PRE_CONF_DEVICE_JSON = DEVICE_SUITE_TARGET30 + "tct/preconfigure.json";
            PORT_CONF_DEVICE_JSON = DEVICE_SUITE_TARGET30 + "tct/portconfigure.json";

            PRE_CONF_FILE_DEVICE = DEVICE_SUITE_TARGET30 + "tct/opt/tct-testconfig/tct-testconfig.ini";
            PRE_CONF_DATA_DEVICE = DEVICE_SUITE_TARGET30 + "tct/opt/tct-testconfig/preconfigure.json";
            PORT_CONF_DATA_DEVICE = DEVICE_SUITE_TARGET30 + "tct/opt/tct-testconfig/portconfigure.json";
            PRE_CONF_XML_DEVICE = DEVICE_SUITE_TARGET30 + "tct/opt/tct-testconfig/tests.xml";
            NAT_CONF_TXT_DEVICE = DEVICE_SUITE_TARGET30 + "tct/opt/tct-testconfig/TCT_Preconditions.txt";
            DEVICE_DOCUMENTS_PATH = DEVICE_SUITE_TARGET30 + "Documents/";
            DEVICE_CAPABILITY_DIR_PATH = DEVICE_SUITE_TARGET30 + "Documents/tct";
            DEVICE_CAPABILITY_PATH = DEVICE_SUITE_TARGET30 + "Documents/tct/capability.xml";
            DEVICE_BUILDINFO_PATH = DEVICE_SUITE_TARGET30 + "Documents/tct/buildinfo.xml";

            DEVICE_SUITE_TARGET = DEVICE_SUITE_TARGET30 + "tct/";
            DEVICE_TMP = DEVICE_SUITE_TARGET30 + "tct/" + "tmp";
            DEVICE_SUITE_FOLDER = DEVICE_SUITE_TARGET30 + "tct/" + "opt/";
        }
    }

}
