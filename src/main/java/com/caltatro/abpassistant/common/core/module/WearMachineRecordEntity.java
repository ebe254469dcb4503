/*
 * One monitoring record of a wearable device, mapped field by field from JSON into public fields.
 * It covers the creating staff and unit, department and bed, device codes, processing state,
 * monitoring window and result, and the customer through CustBean with PartyBean and Extra. It
 * also holds an optional disease description, attached files and blood-pressure counts. The nested
 * beans are static, so they can be built on their own, and apart from toString and a few accessors
 * the class has no logic.
 */
package com.caltatro.abpassistant.common.core.module;

import java.io.Serializable;
import java.util.List;

public class WearMachineRecordEntity implements Serializable {
    /**
     * recordId : 13
     * serviceCode : METER.JOB.3
     * type : BPC
     * custId : 13
     * staffId : 352
     * staffName : string
     * unitType : WITHDRAWN
     * unitId : 0
     * unitName : 朝阳区测试
     * departmentId : 0
     * departmentName :
     * areaId : 110105
     * areaName : 测试A街道
     * bedId : 0
     * bedNo :
     * bedStaffId : 0
     * bedStaffName :
     * seq : 1
     * prodInstId : 0
     * prodName : 可穿戴设备
     * instCode : 103334
     * extInstCode : 886593
     * processState : DREG
     * processStateName : 已录入
     * processDate : 2021-06-07 20:20
     * monitorStartDate : 2021-06-07 20:20
     * monitorEndDate : 2021-06-07 20:20
     * monitorResult : NORMAL
     * monitorResultName : 正常
     * health : 0
     * note :
     * createDate : 2021-06-07 20:20
     * cust : {"custId":13,"partyId":64,"custCode":"4314b4ed39","party":{"partyId":64,"partyName":"l","partyAbbr":"KQLJSY","birthday":"2021-06-07","age":"","gender":"FEMALE","genderName":"女"},"extra":{"patientCode":"4314b4ed39","departmentName":"","sickRoomNo":"","hisNo":"","socialSecurityNo":"","phoneNo":""},"attrs":[]}
     * files : []
     * doctorStaffId : string
     * doctorStaffName : string
     * diseaseDescRecord : {"descRecordId":"string","recordId":"string","chiefComplaint":"string","clinicalDiagnosis":"string","pastHistory":"string","personalHistory":"string","empty":"string"}
     */

    public int recordId;
    /**
     * serviceCode, type, unitType, processState and monitorResult hold code strings, some paired
     * with a display-name field; nothing here checks them against a fixed set.
     */
    public String serviceCode;
    public String type;
    /**
     * The id fields, seq and health are primitive ints, so a value absent from the JSON reads as 0
     * and cannot be told apart from a real 0.
     */
    public int custId;
    public int staffId;
    public String staffName;
    public String unitType;
    public int unitId;
    public String unitName;
    public int departmentId;
    public String departmentName;
    public String areaId;
    public String areaName;
    public int bedId;
    public String bedNo;
    public int bedStaffId;
    public String bedStaffName;
    public int seq;
    public int prodInstId;
    public String prodName;
    public String instCode;
    public String extInstCode;
    public String processState;
    public String processStateName;
    /**
     * processDate, monitorStartDate, monitorEndDate and createDate are raw date-time strings; this
     * class never parses or validates them, so a later parse must cope with empty values.
     */
    public String processDate;
    public String monitorStartDate;
    public String monitorEndDate;
    public String monitorResult;
    public String monitorResultName;
    public int health;
    public String note;
    public String createDate;
    public CustBean cust;
    /**
     * doctorStaffId is a String while staffId and bedStaffId are ints, so comparing them needs a
     * conversion.
     */
    public String doctorStaffId;
    public String doctorStaffName;
    /**
     * diseaseDescRecord and cust stay null when the reply leaves them out, so check them before
     * reading nested fields.
     */
    public DiseaseDescRecord diseaseDescRecord;
    /**
     * files is an untyped list, so the deserializer decides what each element becomes, and callers
     * must inspect or cast the elements.
     */
    public List<?> files;
    /**
     * monitorInterVal is an int here but a String in WearMachineInfo, so moving the value between
     * the two needs a conversion.
     */
    public int monitorInterVal;
    public int dataState;
    /**
     * bpCount : 30
     * bpAlarmCount : 6
     */

    public int bpCount;
    /**
     * bpCount and bpAlarmCount are independent ints; nothing here ties one to the other.
     */
    public int bpAlarmCount;

    /**
     * Only monitorStartDate and bedNo have accessors, and these share storage with the public
     * fields.
     */
    public String getMonitorStartDate() {
        return monitorStartDate;
    }

    public void setMonitorStartDate(String monitorStartDate) {
        this.monitorStartDate = monitorStartDate;
    }

    public void setBedNo(String bedNo) {
        this.bedNo = bedNo;
    }

    /**
     * Nested beans print through their own toString, and a null one prints as null;
     * monitorInterVal, dataState, bpCount and bpAlarmCount are left out.
     */
    @Override
    public String toString() {
        return "WearMachineRecordEntity{" +
                "recordId=" + recordId +
                ", serviceCode='" + serviceCode + '\'' +
                ", type='" + type + '\'' +
                ", custId=" + custId +
                ", staffId=" + staffId +
                ", staffName='" + staffName + '\'' +
                ", unitType='" + unitType + '\'' +
                ", unitId=" + unitId +
                ", unitName='" + unitName + '\'' +
                ", departmentId=" + departmentId +
                ", departmentName='" + departmentName + '\'' +
                ", areaId='" + areaId + '\'' +
                ", areaName='" + areaName + '\'' +
                ", bedId=" + bedId +
                ", bedNo='" + bedNo + '\'' +
                ", bedStaffId=" + bedStaffId +
                ", bedStaffName='" + bedStaffName + '\'' +
                ", seq=" + seq +
                ", prodInstId=" + prodInstId +
                ", prodName='" + prodName + '\'' +
                ", instCode='" + instCode + '\'' +
                ", extInstCode='" + extInstCode + '\'' +
                ", processState='" + processState + '\'' +
                ", processStateName='" + processStateName + '\'' +
                ", processDate='" + processDate + '\'' +
                ", monitorStartDate='" + monitorStartDate + '\'' +
                ", monitorEndDate='" + monitorEndDate + '\'' +
                ", monitorResult='" + monitorResult + '\'' +
                ", monitorResultName='" + monitorResultName + '\'' +
                ", health=" + health +
                ", note='" + note + '\'' +
                ", createDate='" + createDate + '\'' +
                ", cust=" + cust +
                ", files=" + files +
                ", doctorStaffId='" + doctorStaffId + '\'' +
                ", doctorStaffName='" + doctorStaffName + '\'' +
                ", diseaseDescRecord=" + diseaseDescRecord +
                '}';
    }

    /**
     * CustBean links the record to a customer: ids and custCode at this level, personal data in
     * party and patient extras in extra, while attrs is untyped like files.
     */
    public static class CustBean implements Serializable {
        /**
         * custId : 13
         * partyId : 64
         * custCode : 4314b4ed39
         * party : {"partyId":64,"partyName":"l","partyAbbr":"KQLJSY","birthday":"2021-06-07","age":"","gender":"FEMALE","genderName":"女"}
         * extra : {"patientCode":"4314b4ed39","departmentName":"","sickRoomNo":"","hisNo":"","socialSecurityNo":"","phoneNo":""}
         * attrs : []
         */

        public int custId;
        public int partyId;
        public String custCode;
        public PartyBean party;
        /**
         * Extra is declared on WearMachineRecordEntity itself, not inside CustBean, so it is named
         * WearMachineRecordEntity.Extra.
         */
        public Extra extra;
        public List<?> attrs;

        @Override
        public String toString() {
            return "CustBean{" +
                    "custId=" + custId +
                    ", partyId=" + partyId +
                    ", custCode='" + custCode + '\'' +
                    ", party=" + party +
                    ", extra=" + extra +
                    ", attrs=" + attrs +
                    '}';
        }

        /**
         * PartyBean sits two levels deep; gender holds a code and genderName its display text, and
         * nothing derives one from the other.
         */
        public static class PartyBean implements Serializable {
            /**
             * partyId : 64
             * partyName : l
             * partyAbbr : KQLJSY
             * birthday : 2021-06-07
             * age :
             * gender : FEMALE
             * genderName : 女
             */

            public int partyId;
            public String partyName;
            public String partyAbbr;
            public String birthday;
            public String age;
            public String gender;
            public String genderName;

            @Override
            public String toString() {
                // Unlike the other text fields, age is printed without quotes, so an empty age
                // shows as "age=,".
                return "PartyBean{" +
                        "partyId=" + partyId +
                        ", partyName='" + partyName + '\'' +
                        ", partyAbbr='" + partyAbbr + '\'' +
                        ", birthday='" + birthday + '\'' +
                        ", age=" + age +
                        ", gender='" + gender + '\'' +
                        ", genderName='" + genderName + '\'' +
                        '}';
            }
        }
    }

    /**
     * All of Extra's fields are strings and may arrive empty, as the sample shows.
     */
    public static class Extra implements Serializable {
        /**
         * patientCode : 4314b4ed39
         * departmentName :
         * sickRoomNo :
         * hisNo :
         * socialSecurityNo :
         * phoneNo :
         */

        public String patientCode;
        public String departmentName;
        public String sickRoomNo;
        public String hisNo;
        public String socialSecurityNo;
        public String phoneNo;

        @Override
        public String toString() {
            return "Extra{" +
                    "patientCode='" + patientCode + '\'' +
                    ", departmentName='" + departmentName + '\'' +
                    ", sickRoomNo='" + sickRoomNo + '\'' +
                    ", hisNo='" + hisNo + '\'' +
                    ", socialSecurityNo='" + socialSecurityNo + '\'' +
                    ", phoneNo='" + phoneNo + '\'' +
                    '}';
        }
    }

    public static class DiseaseDescRecord implements Serializable {
        /**
         * descRecordId : string
         * recordId : string
         * chiefComplaint : string
         * clinicalDiagnosis : string
         * pastHistory : string
         * personalHistory : string
         * empty : string
         */

        public String descRecordId;
        /**
         * This recordId is a String while the outer record's recordId is an int, so matching the
         * two needs a conversion.
         */
        public String recordId;
        public String chiefComplaint;
        public String clinicalDiagnosis;
        public String pastHistory;
        public String personalHistory;
        public String empty;

        @Override
        public String toString() {
            return "DiseaseDescRecord{" +
                    "descRecordId='" + descRecordId + '\'' +
                    ", recordId='" + recordId + '\'' +
                    ", chiefComplaint='" + chiefComplaint + '\'' +
                    ", clinicalDiagnosis='" + clinicalDiagnosis + '\'' +
                    ", pastHistory='" + pastHistory + '\'' +
                    ", personalHistory='" + personalHistory + '\'' +
                    ", empty='" + empty + '\'' +
                    '}';
        }
    }
}
