package com.melritec.android.mdcomment.export.api

import com.melritec.common.router.Route
import com.melritec.common.router.RouteResult
import com.melritec.common.router.RouteTable

/**
 * Where other modules find the comment module's services. One object under every name callers use:
 * ServiceLocator.INSTANCE / instance / instance() / getInstance() / Companion. commentService() is
 * the route to the CommentService provider (/community/service); getCommentProvider() and
 * commentServiceProvider() are its provider() step.
 */
object ServiceLocator {
    @JvmField val instance: ServiceLocator = this
    @JvmField val Companion: ServiceLocator = this

    @JvmStatic fun instance(): ServiceLocator = this
    @JvmStatic fun getInstance(): ServiceLocator = this

    @JvmStatic fun commentService(): Route<Any> = RouteTable.commentService()
    @JvmStatic fun getCommentProvider(): RouteResult<Any> = commentService().provider()
    @JvmStatic fun commentServiceProvider(): RouteResult<Any> = commentService().provider()
}
