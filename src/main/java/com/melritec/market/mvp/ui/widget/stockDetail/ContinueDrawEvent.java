package com.melritec.market.mvp.ui.widget.stockDetail;

/** The drawing tools go on with the next shape of the same type. */
public class ContinueDrawEvent {
}
