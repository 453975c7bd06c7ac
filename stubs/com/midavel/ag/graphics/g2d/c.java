// Stand-in for the engine's texture atlas. It reads a plain pack file: the page image's name,
// then per region its name and indented "key: value" lines: xy on the page, size, offset and index.
package com.midavel.ag.graphics.g2d;

import com.midavel.ag.files.FileHandle;
import com.midavel.ag.graphics.o;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class c {
	private final List<String> names = new ArrayList<String>();
	private final List<Integer> indexes = new ArrayList<Integer>();
	private final List<e> regions = new ArrayList<e>();

	public c(FileHandle packFile, o minFilter, o magFilter) {
		String[] lines = new String(packFile.readBytes(), StandardCharsets.UTF_8).split("\r?\n");
		// the page image must be there, though nothing is drawn from it
		packFile.sibling(lines[0].trim()).readBytes();
		e region = null;
		for (int i = 1; i < lines.length; i++) {
			String line = lines[i];
			if (line.trim().isEmpty()) {
				continue;
			}
			if (!Character.isWhitespace(line.charAt(0))) {
				region = new e();
				names.add(line.trim());
				indexes.add(-1);
				regions.add(region);
				continue;
			}
			int colon = line.indexOf(':');
			String key = line.substring(0, colon).trim();
			String[] values = line.substring(colon + 1).split(",");
			if (key.equals("size")) {
				region.e = Float.parseFloat(values[0].trim());
				region.f = Float.parseFloat(values[1].trim());
			} else if (key.equals("offset")) {
				region.c = Float.parseFloat(values[0].trim());
				region.d = Float.parseFloat(values[1].trim());
			} else if (key.equals("index")) {
				indexes.set(indexes.size() - 1, Integer.parseInt(values[0].trim()));
			}
		}
	}

	/** The region of that name, or null. */
	public e a(String name) {
		int i = names.indexOf(name);
		return i < 0 ? null : regions.get(i);
	}

	/** The regions of that name, in index order. */
	public List<e> b(String name) {
		List<e> frames = new ArrayList<e>();
		List<Integer> order = new ArrayList<Integer>();
		for (int i = 0; i < names.size(); i++) {
			if (names.get(i).equals(name)) {
				int at = 0;
				while (at < order.size() && order.get(at) <= indexes.get(i)) {
					at++;
				}
				order.add(at, indexes.get(i));
				frames.add(at, regions.get(i));
			}
		}
		return frames;
	}
}
