package com.melritec.libcomment.entity;

import com.melritec.common.global.entity.SocialAdPopup;

import java.io.Serializable;
import java.util.List;

/** The social API's answer to GET /social/ad_popups: the popups for one place. */
public class SocialAdPopupWrapper implements Serializable {
    public List<SocialAdPopup> list;
}
