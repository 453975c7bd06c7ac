package com.midavel.core;

/**
 * The platforms an Application can run on.
 */
public enum ApplicationType {
	Android;
}
