package com.melritec.common.global.entity.js;

/** lbCheckAppUpdate argument: whether a found update is offered through its link. */
public class JsBridgeCheckUpdate {
    public boolean needUpdateLink;
}
