/*
 * Monitoring-window summary for one record as decoded from getBpRecordSummary4App: start, end,
 * interval text with its attribute string, and creation time, held as private strings behind
 * getters and setters.
 */
package com.caltatro.abpassistant.common.core.module;

public class BpRecordSummary {

    /**
     * monitorEndDate : 2016-09-28 05:00:00
     * monitorInterval : 测量间隔
     * monitorStartDate : 2016-09-27 05:00:00
     * monitorIntervalAttr : @config:wearmachine.ParamInterval.OnCheck
     * createDate : 创建时间
     */

    private String monitorEndDate;
    private String monitorInterval;
    private String monitorStartDate;
    private String monitorIntervalAttr;
    private String createDate;

    public String getMonitorEndDate() {
        return monitorEndDate;
    }

    public void setMonitorEndDate(String monitorEndDate) {
        this.monitorEndDate = monitorEndDate;
    }

    public String getMonitorInterval() {
        return monitorInterval;
    }

    public void setMonitorInterval(String monitorInterval) {
        this.monitorInterval = monitorInterval;
    }

    public String getMonitorStartDate() {
        return monitorStartDate;
    }

    public void setMonitorStartDate(String monitorStartDate) {
        this.monitorStartDate = monitorStartDate;
    }

    public String getMonitorIntervalAttr() {
        return monitorIntervalAttr;
    }

    public void setMonitorIntervalAttr(String monitorIntervalAttr) {
        this.monitorIntervalAttr = monitorIntervalAttr;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    @Override
    public String toString() {
        // Every field is single-quoted, and a null one prints as 'null' because string
        // concatenation turns null into that text.
        return "BpRecordSummary{" +
                "monitorEndDate='" + monitorEndDate + '\'' +
                ", monitorInterval='" + monitorInterval + '\'' +
                ", monitorStartDate='" + monitorStartDate + '\'' +
                ", monitorIntervalAttr='" + monitorIntervalAttr + '\'' +
                ", createDate='" + createDate + '\'' +
                '}';
    }
}
