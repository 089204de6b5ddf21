// Stand-in for the Android support library's android.support.v4.app.Fragment (not served; the
// build uses AndroidX). ARouter 1.5.2 checks a created fragment against this type and then sets its
// arguments; AndroidX fragments are created through RouteTable's Route instead.
package android.support.v4.app;

import android.os.Bundle;

public class Fragment {
    private Bundle arguments;

    public void setArguments(Bundle args) {
        this.arguments = args;
    }

    public Bundle getArguments() {
        return arguments;
    }
}
