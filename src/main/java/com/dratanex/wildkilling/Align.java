package com.dratanex.wildkilling;

/**
 * Which edge of a NumberLabel its x gives.
 */
public enum Align {
	LEFT, RIGHT;
}
