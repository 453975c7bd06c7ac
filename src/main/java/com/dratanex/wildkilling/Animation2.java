package com.dratanex.wildkilling;

import com.midavel.ag.graphics.g2d.e;

import java.util.List;

/**
 * Frames shown for frameDuration each. finished and frameIndex tell of the last getFrame call.
 */
public final class Animation2 {
	private final float frameDuration;
	private final List<e> frames;
	public final int frameCount;
	public boolean finished;
	public int frameIndex;

	public Animation2(float frameDuration, List<e> frames) {
		this.frameDuration = frameDuration;
		this.frames = frames;
		this.frameCount = frames.size();
	}

	/**
	 * The frame at time among first..last. Mode 0 loops; mode 1 plays once, then holds the last
	 * frame and sets finished.
	 */
	public final e getFrame(float time, int first, int last, int mode) {
		int count = last - first + 1;
		int step = (int) (time / frameDuration);
		if (mode == 0) {
			step %= count;
		} else {
			finished = step >= count;
			step = Math.min(step, count - 1);
		}
		frameIndex = first + step;
		return frames.get(frameIndex);
	}
}
