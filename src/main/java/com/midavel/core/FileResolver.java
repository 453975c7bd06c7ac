/*
 * Turns path strings into FileHandle objects, optionally for a given FileType, and reports a base
 * path.
 */
package com.midavel.core;

import com.midavel.ag.files.FileHandle;

public interface FileResolver {
	public FileHandle getFile(String path);

	public FileHandle getFile(String path, FileType type);

	public String getBasePath();
}
