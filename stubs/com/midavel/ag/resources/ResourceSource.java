// Stand-in for the engine's sound effect. There is no sound device: it reads its file, failing on
// a missing one, and counts its plays.
package com.midavel.ag.resources;

import com.midavel.ag.files.FileHandle;

public final class ResourceSource {
	public final FileHandle file;
	public int plays;

	public ResourceSource(FileHandle file) {
		file.readBytes();
		this.file = file;
	}

	/** Play. */
	public void a() {
		plays++;
	}
}
