/*
 * Reply model for getBpData: an alarm count plus one page of readings. PageResult carries the
 * paging numbers, and each BpmDataList is one reading. BpmDataSectionBean.getData groups these
 * readings by date, writes minutes on each one and puts the date on fresh instances used as
 * headers.
 */
package com.caltatro.abpassistant.common.core.module;

import java.util.List;

public class BpmData {

    /**
     * Kept as a String and not derived from the per-reading isAlarm values.
     */
    public String alarmCount;
    public PageResult pageResult;

    public static class PageResult {
        public int total;
        public int size;
        public int current;
        public List<BpmDataList> records;

        @Override
        public String toString() {
            // Labelled BpmData although it prints PageResult, so nested log output names the outer
            // class.
            return "BpmData{" +
                    "total='" + total + '\'' +
                    ", size=" + size +
                    ", current=" + current +
                    ", records=" + records +
                    '}';
        }
    }


    /**
     * No equals or hashCode override, so instances compare by identity, and each header
     * BpmDataSectionBean creates is its own map key even when two share a date.
     */
    public static class BpmDataList {
        public String dataId;              //血压测量记录表id;
        public String recordId;            //马甲记录id;
        public String instCode;            //实例码;
        public String userNo;              //马甲序列号;
        /**
         * The four measurements are primitive ints, so a value never set reads 0, the same as a
         * measured zero.
         */
        public int systolicPressure;       //收缩压;
        public int diastolicPressure;      //舒张压;
        public int pulsePressure;          //脉压;
        public int hr;                     //心率;
        public String date;                //血压测量时间;
        public String minutes;              //控制时间显示
        public String typeName;            //数据类型;
        public String type;                //数据类型编码;
        public String typeAttr;            //数据类型属性;
        public String errorCode;           //错误码;


        /**
         * Only minutes and date have accessors; getData in BpmDataSectionBean reads date and
         * overwrites minutes through them.
         */
        public String getMinutes() {
            return minutes;
        }

        public void setMinutes(String minutes) {
            this.minutes = minutes;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String position;            //点位;
        public String positionName;        //点位名称;
        public String dataState;           //数据状态;
        public String dataStateAttr;       //数据状态属性;
        public String isAlarm;             //是否报警;
        public String alarmMessage;        //报警信息  带html标签
        public String handleStaffId;       //处理人员id;
        public String handleStaffName;     //处理人员姓名;

        @Override
        public String toString() {
            // Leaves out minutes, type, typeAttr, dataState and dataStateAttr, so these never
            // appear in this log text.
            return "BpmDataList{" +
                    "dataId='" + dataId + '\'' +
                    ", recordId='" + recordId + '\'' +
                    ", instCode='" + instCode + '\'' +
                    ", userNo='" + userNo + '\'' +
                    ", systolicPressure=" + systolicPressure +
                    ", diastolicPressure=" + diastolicPressure +
                    ", pulsePressure=" + pulsePressure +
                    ", hr=" + hr +
                    ", date='" + date + '\'' +
                    ", typeName='" + typeName + '\'' +
                    ", errorCode='" + errorCode + '\'' +
                    ", position='" + position + '\'' +
                    ", positionName='" + positionName + '\'' +
                    ", isAlarm='" + isAlarm + '\'' +
                    ", alarmMessage='" + alarmMessage + '\'' +
                    ", handleStaffId='" + handleStaffId + '\'' +
                    ", handleStaffName='" + handleStaffName + '\'' +
                    '}';
        }
    }
}
