package com.melritec.android.mdaccount.export.router;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The trade-link module (linking an outside broker's account), where it is built in: its web pages
 * get the trade-link JS bridge.
 */
public interface TradelinkService extends IProvider {
}
