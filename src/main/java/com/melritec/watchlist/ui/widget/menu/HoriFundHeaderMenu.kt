package com.melritec.watchlist.ui.widget.menu

import android.view.ViewGroup

/** The fund list's landscape header: the same row as the stock list's. */
class HoriFundHeaderMenu(parent: ViewGroup) : HoriStockHeaderMenu(parent)
