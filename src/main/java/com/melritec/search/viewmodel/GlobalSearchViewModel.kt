package com.melritec.search.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.melritec.android.mdmarket.export.entity.MarketShortCut
import com.melritec.common.global.entity.SearchSignalItem
import kotlinx.coroutines.launch

/**
 * State of the global search page before a keyword is typed: the market shortcuts and the search signals.
 * A failed fetch keeps what was shown before and reports the server's message in [error].
 */
class GlobalSearchViewModel : ViewModel() {

    private val _shortCuts = MutableLiveData<List<MarketShortCut>>(emptyList())
    val shortCuts: LiveData<List<MarketShortCut>> = _shortCuts

    private val _signalItems = MutableLiveData<List<SearchSignalItem>>(emptyList())
    val signalItems: LiveData<List<SearchSignalItem>> = _signalItems

    private val _error = MutableLiveData<String?>()
    val error: LiveData<String?> = _error

    fun fetchShortCuts() {
        viewModelScope.launch {
            val response = GlobalSearchViewModelShortCutsFetch()
            if (response.isSuccess) {
                _shortCuts.value = response.data?.list.orEmpty()
            } else {
                _error.value = response.message
            }
        }
    }

    fun fetchSignalItems() {
        viewModelScope.launch {
            val response = GlobalSearchViewModelSignalItemsFetch()
            if (response.isSuccess) {
                _signalItems.value = response.data?.list.orEmpty()
            } else {
                _error.value = response.message
            }
        }
    }
}
