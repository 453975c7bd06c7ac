/*
 * Input host: GameLoop.create registers itself here, then asks the host to poll events.
 */
package com.midavel.core;

public interface AppHost {
	void pollEvents();

	void setInputProcessor(InputProcessor processor);
}
