/*
 * Final class with no fields, methods or constructors; it declares only a type.
 */
package com.melritec.performance.cpu.util;

public final class CpuUtilMarker {
}
