// Stand-in for the engine's Android backend configuration: the settings BaseActivity makes.
package com.midavel.ag.backends.android;

public final class AndroidConfig {
	public int sensorDelay;
	public boolean useCompass;
	public boolean useAccelerometer;
}
