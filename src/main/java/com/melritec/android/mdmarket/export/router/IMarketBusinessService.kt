/*
 * Declares an ARouter provider that adds item views to an Epoxy controller, which callers may pass
 * as null.
 */
package com.melritec.android.mdmarket.export.router

import androidx.annotation.DrawableRes
import com.airbnb.epoxy.EpoxyController
import com.alibaba.android.arouter.facade.template.IProvider

interface IMarketBusinessService : IProvider {

    /**
     * The background and padding arguments default to null, so a caller may pass only the payload,
     * index and counterId.
     */
    fun buildNoticeItemView(controller: EpoxyController?, newsNotice: Any, index: Int, counterId: String, @DrawableRes backgroundRes: Int? = null, paddingVertical: Int? = null, paddingHorizontal: Int? = null)

    fun buildItemView(controller: EpoxyController?, visibleCallback: ((Boolean) -> Unit)?)
}
