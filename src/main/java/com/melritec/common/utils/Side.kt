/*
 * Names the two ends of a line: start and end.
 */
package com.melritec.common.utils

enum class Side {
    START, END
}
