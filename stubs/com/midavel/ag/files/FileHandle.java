// Stand-in for the engine's file handle: a path and its FileType; Internal files are the app's
// assets, the others plain files.
package com.midavel.ag.files;

import android.content.res.AssetManager;

import com.midavel.core.FileType;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class FileHandle {
	public final String path;
	public final FileType type;
	private final AssetManager assets;

	public FileHandle(String path, FileType type, AssetManager assets) {
		this.path = path;
		this.type = type;
		this.assets = assets;
	}

	/** The sibling file of the given name, in this file's folder. */
	public FileHandle sibling(String name) {
		int slash = path.lastIndexOf('/');
		return new FileHandle(path.substring(0, slash + 1) + name, type, assets);
	}

	/** The whole file; a missing file fails. */
	public byte[] readBytes() {
		try (InputStream in = type == FileType.Internal ? assets.open(path) : new FileInputStream(path)) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
			return out.toByteArray();
		} catch (IOException e) {
			throw new RuntimeException("cannot read " + type + " file " + path, e);
		}
	}
}
