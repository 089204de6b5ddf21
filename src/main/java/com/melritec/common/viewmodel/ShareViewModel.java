package com.melritec.common.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/** A screen's share state: the text of the content the screen's share button shares. */
public class ShareViewModel extends ViewModel {
    public final MutableLiveData<String> shareContent = new MutableLiveData<>();
}
