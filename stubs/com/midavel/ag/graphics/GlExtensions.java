// Stand-in for the engine's GlExtensions: a type only, as nothing is rendered.
package com.midavel.ag.graphics;

public interface GlExtensions {
}
