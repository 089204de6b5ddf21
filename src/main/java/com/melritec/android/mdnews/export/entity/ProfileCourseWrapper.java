package com.melritec.android.mdnews.export.entity;

import java.io.Serializable;

/**
 * The data of the social API's answer to GET /college/user/{member_id}/courses. No screen in the build reads its fields yet.
 */
public class ProfileCourseWrapper implements Serializable {
}
