/*
 * Static slots for the current application, display, resources, input, files and GL interfaces.
 * GameLoop, Screen and ExitTask read them directly, so they must be assigned before those run.
 */
package com.midavel.core;

import com.midavel.ag.graphics.Gl20Api;

public final class Engine {
	public static Application app;
	public static DisplayInfo graphics;
	public static ResourceFactory audio;
	public static AppHost input;
	public static FileResolver files;
	public static com.midavel.ag.graphics.GlApi gl;
	public static Gl20Api gl20;
	public static com.midavel.ag.graphics.Gl30Api gl30;
	public static com.midavel.ag.graphics.GlExtensions glExtensions;
	public static com.midavel.ag.graphics.GlGraphics glGraphics;
}
