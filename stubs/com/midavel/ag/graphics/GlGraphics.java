// Stand-in for the engine's GlGraphics: a type only, as nothing is rendered.
package com.midavel.ag.graphics;

public interface GlGraphics {
}
