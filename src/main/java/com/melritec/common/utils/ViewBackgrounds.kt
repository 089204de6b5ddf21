/*
 * Sets a view's background from a cached drawable, and switches to a night-suffixed resource id
 * while the account service reports night mode.
 */
package com.melritec.common.utils

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.view.View

import androidx.annotation.DrawableRes

import com.melritec.common.router.RouteTable
import com.melritec.common.router.service.AccountService

import skin.support.content.res.SkinCompatResources

/**
 * Resolved once, when this file's top-level code is first run.
 */
private val accountService: AccountService = RouteTable.accountService().build().get() as AccountService
//夜间模式动态修改的View的background使用这个方法
@SuppressLint("ResourceType")
fun View?.applyThemedBackground(@DrawableRes id: Int, restagId: Int, creatCall: () -> Drawable) {
    this ?: return
    var mId = id
    if (accountService.isNightMode()) {
        val tagId = getTag(restagId)
        if (tagId == null) {
            // On the first night-mode call for a view, the night id is looked up and stored under
            // restagId, so later calls reuse it.
            mId = SkinCompatResources.getSuffixResId(context, id, "night").apply {
                setTag(restagId, this)
            }
        } else {
            mId = tagId as Int
        }
    }
    // View tags keyed by resource id cache one drawable per id, so creatCall runs only when
    // nothing is cached for that id.
    var mDrawable = getTag(mId) as Drawable?
    if (mDrawable == null) {
        mDrawable = creatCall()
    }
    if (background != mDrawable) {
        background = mDrawable
    }
    setTag(mId, mDrawable)
}
