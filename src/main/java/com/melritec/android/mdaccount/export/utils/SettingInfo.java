package com.melritec.android.mdaccount.export.utils;

import java.io.Serializable;

/**
 * The member's settings part of the member info answer (/v2/member/info "setting"). Its presence in a
 * fresh answer makes the app sync the stored settings (LoginSettingsHelper.syncSettings).
 */
public class SettingInfo implements Serializable {
}
