/*
 * Turns a FileHandle into a ResourceSource or a ResourceHandle; Engine.audio holds the
 * implementation in use.
 */
package com.midavel.core;

import com.midavel.ag.files.FileHandle;
import com.midavel.ag.resources.ResourceHandle;
import com.midavel.ag.resources.ResourceSource;

public interface ResourceFactory {
	public ResourceSource resolveSource(FileHandle handle);

	public ResourceHandle resolveHandle(FileHandle handle);
}
