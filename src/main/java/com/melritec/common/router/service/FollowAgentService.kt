/*
 * Declares how stocks are followed and unfollowed by counterId, looked up through the ARouter
 * IProvider mechanism. Outcomes arrive through an optional FollowCallback, the toast variants add
 * a showToast flag, and isFollowing answers directly.
 */
package com.melritec.common.router.service

import follow.FollowCallback
import com.alibaba.android.arouter.facade.template.IProvider

interface FollowAgentService : IProvider {

    /**
     * 关注标的
     */
    fun followStock(stockName: String?, counterId: String, listener: FollowCallback?)


    /**
     * 静默关注
     */
    fun unfollowStock(counterId: String, listener: FollowCallback?)

    /**
     * 带 Toast 提示的关注
     * @param showToast 是否显示 Toast 提示
     */
    fun followStockWithToast(stockName: String?, counterId: String, showToast: Boolean, listener: FollowCallback?)

    /**
     * 是否已经关注
     */
    fun isFollowing(counterId: String): Boolean

    /**
     * 带 Toast 提示的静默关注
     */
    fun unfollowStockWithToast(counterId: String, showToast: Boolean, listener: FollowCallback?)
}
