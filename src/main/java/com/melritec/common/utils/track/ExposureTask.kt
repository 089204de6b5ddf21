package com.melritec.common.utils.track

/** One exposure to report once the item has stayed in view: its key and the report. */
class ExposureTask(val key: String, val report: () -> Unit)
