// Stand-in for the engine's music. There is no sound device: it reads its file, failing on a
// missing one, and keeps whether it plays and loops.
package com.midavel.ag.resources;

import com.midavel.ag.files.FileHandle;

public final class ResourceHandle {
	public final FileHandle file;
	public boolean playing;
	public boolean looping;

	public ResourceHandle(FileHandle file) {
		file.readBytes();
		this.file = file;
	}

	/** Play. */
	public void a() {
		playing = true;
	}

	/** Stop. */
	public void b() {
		playing = false;
	}

	/** Whether it plays. */
	public boolean c() {
		return playing;
	}

	/** Loop. */
	public void d() {
		looping = true;
	}
}
