package com.melritec.wealth.service;

/** An item of the answer of WealthApi.getPopupList (POST /v1/account/get_popup_list). */
public class PopupNotice {
}
