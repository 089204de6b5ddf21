package com.melritec.common.ws

/** One watch-list operation made elsewhere: its kind (OperationType.key) and the group it touched. */
class RemoteOperation(
    @JvmField var operation: String? = null,
    @JvmField var group_id: String? = null
)
