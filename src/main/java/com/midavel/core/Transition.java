/*
 * A screen change in progress. GameLoop checks isDone every frame and swaps screens once it
 * returns true.
 */
package com.midavel.core;

public interface Transition {

	public boolean isDone();
}
