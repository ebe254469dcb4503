/*
 * Holds the profile of the person a device is used for as a Serializable bean: identity and
 * contact data, department and sickroom, hospital and patient codes, the device code, a monitoring
 * interval and an examination type, all kept as strings. Every field is public and also has a
 * getter and setter. Direct access and the accessors read and write the same value, with no checks
 * or conversion, and null is accepted everywhere.
 */
package com.caltatro.abpassistant.common.core.module;

import java.io.Serializable;

public class WearMachineInfo implements Serializable {
    /**
     * monitorInterval : 0
     * socialSecurityNo : string
     * sickRoomNo : string
     * partyName : string (服务对象姓名)
     * birthday : string
     * departmentName : string
     * gender : string
     * extInstCode : string (仪器码)
     * age : 0
     * phoneNo : string
     * hisNo : string
     * patientCode : string
     */
    public String monitorInterval;
    public String socialSecurityNo;
    public String sickRoomNo;
    public String partyName;
    public String birthday;
    public String departmentName;
    public String gender;
    public String extInstCode;
    /**
     * age is a String even though the sample above shows 0, so any numeric use needs parsing by
     * the caller, which must also handle an empty or null value.
     */
    public String age;
    public String phoneNo;
    public String hisNo;
    public String patientCode;
    public String peType;//体检类型编码
    public String custDepart;

    public String getHisNo() {
        return hisNo;
    }

    public void setHisNo(String hisNo) {
        this.hisNo = hisNo;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    /**
     * monitorInterval is likewise text, passed through unchanged; nothing here parses it or checks
     * its range.
     */
    public String getMonitorInterval() {
        return monitorInterval;
    }

    public void setMonitorInterval(String monitorInterval) {
        this.monitorInterval = monitorInterval;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getSocialSecurityNo() {
        return socialSecurityNo;
    }

    public void setSocialSecurityNo(String socialSecurityNo) {
        this.socialSecurityNo = socialSecurityNo;
    }

    public String getSickRoomNo() {
        return sickRoomNo;
    }

    public void setSickRoomNo(String sickRoomNo) {
        this.sickRoomNo = sickRoomNo;
    }

    public String getPartyName() {
        return partyName;
    }

    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }

    public String getExtInstCode() {
        return extInstCode;
    }

    public void setExtInstCode(String extInstCode) {
        this.extInstCode = extInstCode;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public String getPatientCode() {
        return patientCode;
    }

    public void setPatientCode(String patientCode) {
        this.patientCode = patientCode;
    }

    public String getPeType() {
        return peType;
    }

    public void setPeType(String peType) {
        this.peType = peType;
    }

    /**
     * Prints the fields in a fixed order for logging, but peType and custDepart are not included,
     * so they never show up in this output. A null field prints as 'null' inside the quotes.
     */
    @Override
    public String toString() {
        return "WearMachineInfo{" +
                "birthday='" + birthday + '\'' +
                ", departmentName='" + departmentName + '\'' +
                ", monitorInterval='" + monitorInterval + '\'' +
                ", gender='" + gender + '\'' +
                ", socialSecurityNo='" + socialSecurityNo + '\'' +
                ", sickRoomNo='" + sickRoomNo + '\'' +
                ", partyName='" + partyName + '\'' +
                ", extInstCode='" + extInstCode + '\'' +
                ", age='" + age + '\'' +
                ", phoneNo='" + phoneNo + '\'' +
                ", patientCode='" + patientCode + '\'' +
                '}';
    }

    /**
     * custDepart's accessors sit after toString but work like the others, as a plain read and
     * write of the public field.
     */
    public String getCustDepart() {
        return custDepart;
    }

    public void setCustDepart(String custDepart) {
        this.custDepart = custDepart;
    }
}
