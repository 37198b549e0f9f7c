/*
 * Builds the testkit-lite command line that reruns one suite from a rerun XML stored in a result
 * folder. The executable depends on the OS and on whether the version string is one of twelve web
 * or C# versions; the remaining version-based choices use the same list. The command then adds the
 * test file, run options, device id, version, stub port and capability file. The output file name
 * depends on the execute type. Instances come only from createRerunSuite, with no category.
 */
package org.ixvanix.tct.tool.mgr.model;

import java.io.File;

import org.ixvanix.tct.tool.mgr.Constants;
import org.ixvanix.tct.tool.mgr.device.DeviceList;

public class TctRerunTestSuite extends TctTestSuite {

	/**
	 * Folder holding "<suite name>.rerun.xml", which is passed to -f as the test definition.
	 */
	private String resultFolder;

	private TctRerunTestSuite(String name, Integer auto, Integer manual,
			String pkgName, String launcher, String resultFolder) {
		super(name, auto, manual, pkgName, launcher, null);
		this.resultFolder = resultFolder;
	}

	public static TctRerunTestSuite createRerunSuite(TctTestSuite testSuite,
			String resultFolder) {
		return new TctRerunTestSuite(testSuite.getName(),
				testSuite.getAuto_num(), testSuite.getManual_num(),
				testSuite.getSuitePkgName(), testSuite.getLauncher(),
				resultFolder);
	}

	@Override
	protected String liteCommand(String libPath, ExecuteType type) {
		StringBuffer sb = new StringBuffer();
		String fileName = null;
		String tizenV = Constants.get_tizenV();
		// Case-insensitive match, so any OS name containing "windows" runs the tool through python
		// with an absolute path.
		if (Constants.getCurrentOS().toLowerCase().contains("windows")) {

			// Only the web and C# strings for 6.0, 6.5, 7.0, 7.5, 8.0 and 9.0 match; any other
			// version, for example a native one, selects the native tool.
			if (tizenV.equals("tizen_web_6.0")
					|| tizenV.equals("tizen_csharp_6.0")
					|| tizenV.equals("tizen_web_6.5")
					|| tizenV.equals("tizen_csharp_6.5")
					|| tizenV.equals("tizen_web_7.0")
					|| tizenV.equals("tizen_csharp_7.0")
					|| tizenV.equals("tizen_web_7.5")
					|| tizenV.equals("tizen_csharp_7.5")
					|| tizenV.equals("tizen_web_8.0")
					|| tizenV.equals("tizen_csharp_8.0")
					|| tizenV.equals("tizen_web_9.0")
					|| tizenV.equals("tizen_csharp_9.0")) {
				sb.append("python /opt/testkit/lite_web_csharp/testkit-lite ");
			} else {
				sb.append("python /opt/testkit/lite_native/testkit-lite ");
			}
		} else {
			if (tizenV.equals("tizen_web_6.0")
					|| tizenV.equals("tizen_csharp_6.0")
					|| tizenV.equals("tizen_web_6.5")
					|| tizenV.equals("tizen_csharp_6.5")
					|| tizenV.equals("tizen_web_7.0")
					|| tizenV.equals("tizen_csharp_7.0")
					|| tizenV.equals("tizen_web_7.5")
					|| tizenV.equals("tizen_csharp_7.5")
					|| tizenV.equals("tizen_web_8.0")
					|| tizenV.equals("tizen_csharp_8.0")
					|| tizenV.equals("tizen_web_9.0")
					|| tizenV.equals("tizen_csharp_9.0")) {
				sb.append("testkit-lite_web_csharp ");
			} else {
				sb.append("testkit-lite_native ");
			}
		}
		// Restricts the rerun to P0 and P1 cases when the priority setting is on.
		if (Constants.isPRIORITY_VALUE()) {
			sb.append("--priority P0 P1 ");
		}
		// Example: tizen_web_7.0, folder /r and suite foo give "-f /r/foo.rerun.xml --tc-timeout
		// <TC_TIMEOUT_VALUE> <type param> --non-active". Native versions get the WRTLauncher
		// exclusion instead of a timeout.
		if (tizenV.equals("tizen_web_6.0")
				|| tizenV.equals("tizen_csharp_6.0")
				|| tizenV.equals("tizen_web_6.5")
				|| tizenV.equals("tizen_csharp_6.5")
				|| tizenV.equals("tizen_web_7.0")
				|| tizenV.equals("tizen_csharp_7.0")
				|| tizenV.equals("tizen_web_7.5")
				|| tizenV.equals("tizen_csharp_7.5")
				|| tizenV.equals("tizen_web_8.0")
				|| tizenV.equals("tizen_csharp_8.0")
				|| tizenV.equals("tizen_web_9.0")
				|| tizenV.equals("tizen_csharp_9.0")) {
			sb.append("-f ").append(resultFolder).append(File.separator)
					.append(this.getName()).append(".rerun.xml").append(" ");
			sb.append("--tc-timeout").append(" ");
			sb.append(Constants.TC_TIMEOUT_VALUE).append(" ");
			sb.append(type.toLiteParam() + " ");
			sb.append("--non-active ");
		} else {
			sb.append("-f ").append(resultFolder).append(File.separator)
					.append(this.getName()).append(".rerun.xml").append(" ");
			sb.append("-e \"WRTLauncher\" ");
			sb.append(type.toLiteParam() + " ");
			sb.append("--non-active ");
		}
		sb.append("--deviceid  ");
		sb.append(DeviceList.getInstance().getSelectedDeviceId() + " ");
		sb.append("--tizen-version").append(" ");
		sb.append(tizenV).append(" ");
		sb.append("--stub-port").append(" ");
		sb.append(Constants.getSTUB_PORT()).append(" ");
		// The xwalk exclusion, tizenmobile comm and app_launcher test environment are added only
		// for the web and C# versions.
		if (tizenV.equals("tizen_web_6.0")
				|| tizenV.equals("tizen_csharp_6.0")
				|| tizenV.equals("tizen_web_6.5")
				|| tizenV.equals("tizen_csharp_6.5")
				|| tizenV.equals("tizen_web_7.0")
				|| tizenV.equals("tizen_csharp_7.0")
				|| tizenV.equals("tizen_web_7.5")
				|| tizenV.equals("tizen_csharp_7.5")
				|| tizenV.equals("tizen_web_8.0")
				|| tizenV.equals("tizen_csharp_8.0")
				|| tizenV.equals("tizen_web_9.0")
				|| tizenV.equals("tizen_csharp_9.0")) {
			sb.append("-e xwalk").append(" ");
			sb.append("--comm tizenmobile").append(" ");
			sb.append("--testenv " + "\"" + "Launcher=app_launcher " + "\"")
					.append(" ");
		}
		sb.append("--capability ");
		sb.append("/opt/tools/manager/device_capability.xml").append(" ");
		// Any type other than MANUAL counts as auto; for example AUTO with libPath /out and suite
		// foo writes /out/foo.auto.rerun.xml.
		if (type == ExecuteType.MANUAL) {
			fileName = ".manual.rerun.xml";
		} else {
			fileName = ".auto.rerun.xml";
		}
		sb.append("-o ").append(libPath).append(File.separator)
				.append(this.getName());

		sb.append(fileName);

		System.out.println("Command: " + sb.toString());
		return sb.toString();
	}

}
