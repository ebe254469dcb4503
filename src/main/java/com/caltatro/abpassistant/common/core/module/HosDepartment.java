/*
 * Serializable department entry as decoded from getDepartmentNameList: department and hospital
 * ids, code, name and abbreviation, and contact details.
 */
package com.caltatro.abpassistant.common.core.module;

import java.io.Serializable;

public class HosDepartment implements Serializable {
    public int departmentId;
    public int hosId;
    public String departmentCode;
    public String departmentName;
    public String departmentAbbr;
    public String telephone;
    public String contacts;
    public String contactPhone;
    public String note;

    @Override
    public String toString() {
        // Labelled HosDepartmentBean rather than HosDepartment; the two ids print bare and every
        // string field is single-quoted, with null showing as 'null'.
        return "HosDepartmentBean{" +
                "departmentId=" + departmentId +
                ", hosId=" + hosId +
                ", departmentCode='" + departmentCode + '\'' +
                ", departmentName='" + departmentName + '\'' +
                ", departmentAbbr='" + departmentAbbr + '\'' +
                ", telephone='" + telephone + '\'' +
                ", contacts='" + contacts + '\'' +
                ", contactPhone='" + contactPhone + '\'' +
                ", note='" + note + '\'' +
                '}';
    }
}
