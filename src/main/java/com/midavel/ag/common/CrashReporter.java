/*
 * Becomes the default uncaught exception handler and turns a crash into a prefilled email intent
 * that holds device details from DeviceInfo and the stack trace, then exits the process. If no app
 * can take the intent, it passes the exception on to the handler that was the default before it.
 * install must be called with a Context before any crash, because uncaughtException uses that
 * context for resources, package info and startActivity.
 */
package com.midavel.ag.common;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.midavel.core.BaseActivity;

import java.io.PrintWriter;
import java.io.StringWriter;

public class CrashReporter implements Thread.UncaughtExceptionHandler {
	private Thread.UncaughtExceptionHandler defaultHandler;
	private Context context;

	public static final String TAG = CrashReporter.class.getName();
	
	public final void install(Context context) {
		this.context = context;
		
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		// If the current default is already a CrashReporter this instance is not registered, so
		// repeated install calls do not stack reporters; the earlier handler is kept in
		// defaultHandler either way.
		if (!(defaultHandler instanceof CrashReporter)) {
			Thread.setDefaultUncaughtExceptionHandler(this);
		}
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		StringWriter stackTrace = new StringWriter();
		PrintWriter printWriter = new PrintWriter(stackTrace);
		ex.printStackTrace(printWriter);
	    String stacktrace = stackTrace.toString();
	    
		Intent intent = new Intent(Intent.ACTION_SENDTO);
		intent.setData(SUPPORT_URI);

		// Spaces become underscores, so an app named "My Game" at version 1.2 gives the subject
		// "Error Report for My_Game_1.2 from " followed by the channel name.
		String appName = context.getString(DeviceInfo.getResourceId(context, "app_name", "string")).replaceAll(" ", "_");
		String version = DeviceInfo.getAppVersion(context);
		String subject = String.format("Error Report for %s from %s", appName + "_" + version, BaseActivity.channelName);
		intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		
		String model = Build.MODEL;
		String fw = Build.VERSION.RELEASE;
		String kernel = DeviceInfo.getKernelVersion();
		String build = Build.DISPLAY;
		// Both values are -1 when the system files cannot be read; otherwise the CPU figure is in
		// kHz and memory is in KiB.
		int maxFreqInKHz = DeviceInfo.getMaxCpuFreq();
		int maxMemInKB = DeviceInfo.getTotalMemory();
		String displayResolution = DeviceInfo.getScreenSize(context);
		
		String marketVersion = DeviceInfo.getMarketVersion(context);

		String body = "" + 
		        "Sorry for the crash just now.\n" +
		        "Please send us this email for fixing the problem.\n\n" +
		          
				String.format(
						"Device: %s\n" +
						"Firmware: %s\n" +
						"Kernel: %s\n" +
						"Build: %s\n" +
						"CPU: %s\n" +
						"Mem: %s\n" +
						"Resolution: %s\n" +
						"Market: %s\n\n", 
				        model,
						fw, 
						kernel, 
						build, 
						maxFreqInKHz,
						maxMemInKB,
						displayResolution,
						marketVersion) + stacktrace;

		intent.putExtra(Intent.EXTRA_TEXT, body);
	      
		// Once the mail app is launched the process exits immediately, so the previous handler
		// runs only when startActivity throws ActivityNotFoundException.
		try {

			this.context.startActivity(intent);
			System.exit(0);
			

		} catch (ActivityNotFoundException anfe) {
		}

		defaultHandler.uncaughtException(thread, ex);
	}
	
	private static Uri SUPPORT_URI = android.net.Uri.parse("mailto:support@studio.example");
}
