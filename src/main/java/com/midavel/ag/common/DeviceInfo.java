package com.midavel.ag.common;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Helpers for getting device information.
 */
public final class DeviceInfo {
	/**
	 * Returns a description of the screen size.
	 */
	public static final String getScreenSize(Context context) {
		try {
			Display display = ((WindowManager) 
	     			context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
			return String.format("%s x %s", display.getWidth(), display.getHeight());
		} catch (Exception e) {
			return "Unknown - " + e.getMessage();
		}
	}

	/**
	 * Get the version name of the installed Market app.
	 *
	 * @param context Interface to the application's global environment
	 * @return Market version or "None" or "Unknown"
	 */
	public static final String getMarketVersion(Context context) {
		String version;
		try {
			final PackageInfo packageInfo = context.getPackageManager().getPackageInfo("com.android.vending", 0);
			version = packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// Not installed
			version = "None";
		} catch (Exception e) {
			version = "Unknown";
		}
		return version;
	}

	/**
	 * Get the application version name
	 *
	 * @param context the application context
	 * @return Application's version name from the {@code PackageManager}, or "?".
	 */
	public static final String getAppVersion(Context context) {
		String app_ver;

		try {
			app_ver = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			app_ver = "?";
		}

		return app_ver;
	}
	
	/**
	 * Get the kernel version from /proc/version.
	 *
	 * @return Kernel version or "Unavailable"
	 */
	public static final String getKernelVersion() {
		try {
			final Pattern PROC_VERSION_REGEX = 
					Pattern.compile("\\w+\\s+\\w+\\s+([^\\s]+)\\s+\\(([^\\s@]+(?:@[^\\s.]+)?)[^)]*\\)\\s+\\([^)]+\\)\\s+([^\\s]+)\\s+(?:PREEMPT\\s+)?(.+)");
			BufferedReader br = new BufferedReader(new FileReader("/proc/version"), 256);
			String kernelVersion = "Unavailable";
			try {
				kernelVersion = br.readLine();
			} finally {
				br.close();
			}
			Matcher m = PROC_VERSION_REGEX.matcher(kernelVersion);
			if (!m.matches()) {
				Log.e("devinfo", "Regex did not match on /proc/version: " + kernelVersion);
				return "Unavailable";
			} else if (m.groupCount() < 4) {
				Log.e("devinfo", "Regex match on /proc/version only returned " + m.groupCount()
						+ " groups");
				return "Unavailable";
			} else {
				return (new StringBuilder(m.group(1)).append("\n") // version
						.append(m.group(2)).append(" ") // user@host
						.append(m.group(3)).append("\n") // build number
						.append(m.group(4)).toString()); // rest
			}
		} catch (IOException e) {
			Log.e("devinfo", "IO Exception when getting kernel version for Device Info " +
					"screen", e);
			return "Unavailable";
		}
	}
	
	public static final int getResourceId(Context context, String name, String type) {
		String packageName = context.getPackageName();
		return context.getResources().getIdentifier(name, type, packageName);
	}

	/**
	 * Get the maximum cpu frequency from cpufreq
	 *
	 * @return int Max freq, or -1 if unavailable
	 */
	public static final int getMaxCpuFreq() {
		try {
			int result = -1;
			BufferedReader br = 
				new BufferedReader(new FileReader("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq"), 256); 

			try {
				result = Integer.parseInt(br.readLine().trim());
			} finally {
				br.close();
			}
			
			return result;
		} catch (Throwable t) {
			System.err.println("Throwable when getting max cpu info");
			t.printStackTrace(System.err);
		}
		return -1;
	}

	
	/**
	 * RAM total from /proc/meminfo
	 *
	 * @return RAM total KiB or -1 if none
	 */
	public static final int getTotalMemory() {
		// retrieve RAM total
		try {
			BufferedReader br = new BufferedReader(new FileReader("/proc/meminfo"), 1024);
			try {
				String line = br.readLine().trim();
				while (!line.startsWith("MemTotal")) {
					line = br.readLine().trim();
				}
				if (line.startsWith("MemTotal")) {
					String result = line.split(":")[1].trim();
					result = result.split(" ")[0].trim();
					return Integer.parseInt(result);
				}
			} finally {
				br.close();
			}
		} catch (Throwable t) {
			System.err.println("Throwable when getting mem info");
			t.printStackTrace(System.err);
		}
		return -1; // none available
	}
}
