package chartlistener;

import com.melritec.lib.lbcharts.model.DrawConfigInfo;

/** Told each time a drawing on the chart changes state (a point placed, a shape finished). */
public interface OnDrawStateUpdateListener {
    void onDrawStateUpdate(DrawConfigInfo info);
}
