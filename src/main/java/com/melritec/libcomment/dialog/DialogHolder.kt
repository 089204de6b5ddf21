/*
 * Declares an empty class with no members, fields or behavior.
 */
package com.melritec.libcomment.dialog

class DialogHolder
