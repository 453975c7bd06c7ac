// Stand-in for the engine's texture filters.
package com.midavel.ag.graphics;

public enum o {
	Nearest, Linear;
}
