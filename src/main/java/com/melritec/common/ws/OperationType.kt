package com.melritec.common.ws

/** Kinds of watch-list operation pushed to the other devices and screens of the member; key is the wire name. */
enum class OperationType(val key: String) {
    DELETE_GROUP("delete_group")
}
