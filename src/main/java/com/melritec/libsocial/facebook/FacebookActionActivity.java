package com.melritec.libsocial.facebook;

import com.melritec.libsocial.core.uikit.BaseActionActivity;

/** Hosts the Facebook-family flows (Facebook, Instagram) and receives their results. */
public class FacebookActionActivity extends BaseActionActivity {
}
