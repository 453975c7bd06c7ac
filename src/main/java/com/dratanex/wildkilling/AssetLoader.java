/*
 * Loads one texture atlas and then fills the public fields of a given class from it by reflection,
 * looking each field up by a name made from the field's own name. The sampling filter for the
 * atlas is chosen from the device's total memory and frame rate.
 */
package com.dratanex.wildkilling;

import java.lang.reflect.Field;
import java.util.List;

public final class AssetLoader {
	private static com.midavel.ag.graphics.g2d.c atlas;

	public static void loadAssets(final Class klass, String atlasfile) {
		final int memory = com.midavel.ag.common.DeviceInfo.getTotalMemory();
		final int fps = com.midavel.core.Engine.graphics.getFramesPerSecond();
		// linear filtering only on capable devices
		com.midavel.ag.graphics.o filter = com.midavel.ag.graphics.o.Nearest;
		// Both limits must be passed. For example, fps 600 with memory 300*1024 picks Linear, but
		// fps 600 with memory exactly 200*1024 stays Nearest.
		if (fps > 500 && memory > 200 * 1024)
			filter = com.midavel.ag.graphics.o.Linear;

		atlas = new com.midavel.ag.graphics.g2d.c(com.midavel.core.Engine.files.getFile(atlasfile), filter, filter);

		// fill each public static field with the atlas entry named after it
		Field[] fields = klass.getFields();
		for (Field field: fields) {
			Class type = field.getType();
			// Underscores become dots, so a field named role_run is looked up as "role.run".
			String name = field.getName().replace('_', '.');

			Object asset = null;
			// A field of type e is filled by a(name), a List field by b(name), and a field of any
			// other type gets null.
			if (type == com.midavel.ag.graphics.g2d.e.class)
				asset = atlas.a(name);
			else if (type == List.class)
				asset = atlas.b(name);
			try {
				// The null target works only for static fields. Any reflection failure is rethrown
				// unchecked, which stops loading at that field.
				field.set(null, asset);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
	}
}
