package com.melritec.common.global.entity;

import java.util.List;

/** The access points offered (remote config "access_points"). */
public class AccessPointsData {
    public List<AccessPoint> access_points;

    public List<AccessPoint> getAccessPointList() {
        return access_points;
    }
}
