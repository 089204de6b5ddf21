/*
 * Final class with an empty body, so it defines only a type.
 */
package com.melritec.performance.strictmode;

public final class StrictModeMarkerG {

}
