/*
 * Carries an offered app update as a serializable bean: its version, download address and
 * description, plus the flags that decide whether the update is forced and whether a prompt
 * appears. Each field has a plain getter and setter with no checks, so an absent value stays null
 * or false.
 */
package com.melritec.common.global.entity;

/** A newer app version: whether it must be installed, how often (seconds) to remind, whether to prompt at all. */
public class ApkVersion implements java.io.Serializable {
    private String version;
    private String url;
    private String desc;
    private boolean force;
    /**
     * Kept as text, not a number, so a caller must parse it before using it as a reminder
     * interval.
     */
    private String alert_frequency;
    private boolean show_upgrade_dialog;

    public String getVersion() { return version; }
    public void setVersion(String version) { this.version = version; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getDesc() { return desc; }
    public void setDesc(String desc) { this.desc = desc; }
    public boolean isForce() { return force; }
    public void setForce(boolean force) { this.force = force; }
    public String getAlertFrequency() { return alert_frequency; }
    public void setAlert_frequency(String alertFrequency) { this.alert_frequency = alertFrequency; }
    public boolean isShowUpgradeDialog() { return show_upgrade_dialog; }
    public void setShow_upgrade_dialog(boolean show) { this.show_upgrade_dialog = show; }
}
