/*
 * Page of monitoring records as decoded from getBpRecordList4App: paging counters plus one Records
 * entry per record. Only the nested Records is Serializable, so a single record can go through
 * Java serialization while the page wrapper cannot.
 */
package com.caltatro.abpassistant.common.core.module;

import java.io.Serializable;
import java.util.List;

public class BpRecordList {


    /**
     * total : 2
     * size : 15
     * current : 1
     * pages : 1
     * records : [{"recordId":11001,"serviceCode":"N-1","partyName":"330102xxxxxxxxx1001","gender":"0","age":"30","bpCount":4,"processState":"4","processStateAttr":"待随访","bpAlarmCount":"0","monitorStartDate":"2017-02-10","monitorEndDate":"2017-02-11","bpDate":"2017-02-11","monitorInterval":"30分钟","monitorIntervalAttr":"@config:wearmachine.ParamInterval.30MIN","createDate":null,"briefInfoArray":["大小便正常"]},{"recordId":11002,"serviceCode":"N-2","partyName":"330102xxxxxxxxx1002","gender":"1","age":"34","bpCount":25,"processState":"3","processStateAttr":"待处理","bpAlarmCount":"8","monitorStartDate":"2017-04-04","monitorEndDate":"2017-04-04","bpDate":"2017-04-03","monitorInterval":"按需-无","monitorIntervalAttr":"@config:wearmachine.ParamInterval.OnCheck","createDate":null,"briefInfoArray":["症状不适"]}]
     */

    public int total;
    public int size;
    /**
     * A String, while total, size and pages are ints, so parse it before doing page arithmetic
     * with them.
     */
    public String current;
    public int pages;
    /**
     * Elements use the static nested Records class, so each can be created without an enclosing
     * BpRecordList.
     */
    public List<Records> records;

    @Override
    public String toString() {
        // Wraps total, size and current in single quotes although two of them are ints, so all
        // three look like text in logs.
        return "BpRecordList{" +
                "total='" + total + '\'' +
                ", size='" + size + '\'' +
                ", current='" + current + '\'' +
                ", pages=" + pages +
                ", records=" + records +
                '}';
    }

    /**
     * recordId : 11001
     * serviceCode : N-1
     * partyName : 330102xxxxxxxxx1001
     * gender : 0
     * age : 30
     * bpCount : 4
     * processState : 4
     * processStateAttr : 待随访
     * bpAlarmCount : 0
     * monitorStartDate : 2017-02-10
     * monitorEndDate : 2017-02-11
     * bpDate : 2017-02-11
     * monitorInterval : 30分钟
     * monitorIntervalAttr : @config:wearmachine.ParamInterval.30MIN
     * createDate : null
     * briefInfoArray : ["大小便正常"]
     */
    public static class Records implements Serializable {
        public int recordId;//记录id
        public String serviceCode;//就诊号;
        public String partyName;//用户id;
        public String gender;//用户性别;
        public String extInstCode;
        public String age;//用户年龄;
        public int bpCount;//血压数量;
        public String processState;//处理状态;
        public String processStateAttr;//处理状态属性;
        /**
         * A String, unlike the int bpCount, so comparing or summing the two counts needs parsing
         * first.
         */
        public String bpAlarmCount;//血压报警条数;
        public String monitorStartDate;//开始监测时间;
        public String monitorEndDate;//结束监测时间
        public String monitorInterval;//监测间隔
        public String monitorIntervalAttr;//监测间隔属性
        public String createDate;//创建时间
        /**
         * Printed through List.toString, so entries appear comma-separated inside brackets.
         */
        public List<String> briefInfoArray;//基本信息
        public String departmentName;//科室名称;

        @Override
        public String toString() {
            // Prints fields in a different order from their declarations and leaves out
            // extInstCode, createDate and departmentName, so those three never show in this log
            // text. Every value except briefInfoArray is single-quoted, numbers included.
            return "Records{" +
                    "gender='" + gender + '\'' +
                    ", bpCount='" + bpCount + '\'' +
                    ", processState='" + processState + '\'' +
                    ", serviceCode='" + serviceCode + '\'' +
                    ", monitorIntervalAttr='" + monitorIntervalAttr + '\'' +
                    ", recordId='" + recordId + '\'' +
                    ", monitorEndDate='" + monitorEndDate + '\'' +
                    ", processStateAttr='" + processStateAttr + '\'' +
                    ", monitorInterval='" + monitorInterval + '\'' +
                    ", monitorStartDate='" + monitorStartDate + '\'' +
                    ", partyName='" + partyName + '\'' +
                    ", bpAlarmCount='" + bpAlarmCount + '\'' +
                    ", age='" + age + '\'' +
                    ", briefInfoArray=" + briefInfoArray +
                    '}';
        }
    }
}
