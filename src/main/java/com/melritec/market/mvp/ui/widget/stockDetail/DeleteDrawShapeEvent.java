package com.melritec.market.mvp.ui.widget.stockDetail;

/** The member deleted every drawing of the chart's counter and period: the chart reloads its drawings. */
public class DeleteDrawShapeEvent {
}
