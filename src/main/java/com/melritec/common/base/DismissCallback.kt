package com.melritec.common.base

/** Told when a dialog (e.g. a BaseBottomSheetDialogFragment) has been dismissed. */
fun interface DismissCallback {
    fun onDismiss()
}
