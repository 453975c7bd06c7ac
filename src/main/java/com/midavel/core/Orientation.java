/*
 * The two screen orientations: landscape and portrait.
 */
package com.midavel.core;

public enum Orientation {
	Landscape, Portrait;
}
