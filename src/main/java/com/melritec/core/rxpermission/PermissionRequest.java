package com.melritec.core.rxpermission;

import androidx.fragment.app.FragmentActivity;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;

/** The app's way to ask for permissions from an activity, one answer per permission. */
public class PermissionRequest {
    private final RxPermissions permissions;

    public PermissionRequest(FragmentActivity activity) {
        this.permissions = new RxPermissions(activity);
    }

    public Observable<Permission> requestEach(String... names) {
        return permissions.requestEach(names);
    }

    public Observable<Boolean> request(String... names) {
        return permissions.request(names);
    }
}
