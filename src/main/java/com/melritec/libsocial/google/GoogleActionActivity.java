package com.melritec.libsocial.google;

import com.melritec.libsocial.core.uikit.BaseActionActivity;

/** Hosts the Google sign-in flow and receives its result (request code 1000). */
public class GoogleActionActivity extends BaseActionActivity {
}
