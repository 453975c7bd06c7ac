// Stand-in for the engine's Gl20Api: a type only, as nothing is rendered.
package com.midavel.ag.graphics;

public interface Gl20Api {
}
