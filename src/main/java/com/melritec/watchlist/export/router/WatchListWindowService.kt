/*
 * Declares, as an ARouter IProvider, how a StockGroup becomes a screen: its fragment class, its
 * argument Bundle or a built BaseBindingFragment, plus a MayFollowWidget made from a Context.
 */
package com.melritec.watchlist.export.router

import android.content.Context
import android.os.Bundle
import com.alibaba.android.arouter.facade.template.IProvider
import com.melritec.common.base.BaseBindingFragment
import com.melritec.common.global.entity.StockGroup
import com.melritec.watchlist.export.widget.MayFollowWidget

interface WatchListWindowService : IProvider {

    fun getFragmentClass(group: StockGroup): Class<*>

    fun buildArguments(group: StockGroup): Bundle

    fun createFragment(group: StockGroup): BaseBindingFragment<*>

    fun createWidget(context: Context): MayFollowWidget
}
