package com.melritec.lib.xgchart.render;

/**
 * Told by a chart's surface when its renderer is ready (renderId: the chart view id), from then
 * on the chart takes configs, and when the surface's size changes (px).
 */
public interface RenderCallback {
    void onRenderInited(int renderId);

    void onSurfaceChanged(int width, int height);
}
