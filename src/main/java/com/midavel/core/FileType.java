/*
 * Kinds of location a FileResolver can resolve a path against.
 */
package com.midavel.core;

public enum FileType{
	Classpath, Internal, External, Absolute;
}
