package com.melritec.common.mvp;

/** Plain MvpModel base for models that only return API calls. */
public class BaseModel implements MvpModel {
}
