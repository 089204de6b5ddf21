package com.melritec.market.mvp.ui.widget.stockDetail;

/** The member switched drawings shown or hidden: the chart redraws them. */
public class ShowHideDrawDataEvent {
}
