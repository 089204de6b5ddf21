/*
 * Provides watchlist follow and unfollow actions as a router service registered at the path in the
 * Route annotation. Each call builds a new FollowStockRequest for the counter id and delegates to
 * it. The plain follow and unfollow variants pass showToast as false, and isFollowing asks a new
 * request whether the counter is already held.
 */
package com.melritec.market.mvp.agent

import android.content.Context
import follow.FollowCallback
import com.alibaba.android.arouter.facade.annotation.Route
import com.melritec.common.router.service.FollowAgentService

@Route(path = "/market/service/follow_agent")
class FollowAgentImpl : FollowAgentService {
    override fun init(context: Context?) {

    }

    override fun followStock(stockName: String?, counterId: String, listener: FollowCallback?) {
        followStockWithToast(stockName, counterId, false, listener)
    }

    override fun unfollowStock(counterId: String, listener: FollowCallback?) {
        unfollowStockWithToast(counterId, false, listener)
    }

    override fun isFollowing(counterId: String): Boolean {
        return FollowStockRequest(counterId).isFollowing()
    }

    override fun followStockWithToast(stockName: String?, counterId: String, showToast: Boolean, listener: FollowCallback?) {
        FollowStockRequest(counterId, showToast, listener).follow(stockName)
    }

    override fun unfollowStockWithToast(counterId: String, showToast: Boolean, listener: FollowCallback?) {
        FollowStockRequest(counterId, showToast, listener).unfollow()
    }
}
