package com.caltatro.abpassistant.common.core.module;

/**
 * Public fields match the JSON keys listed below; clone gives callers a copy to edit without
 * touching the original.
 */
public class StaffRelatedUnitEntity  implements Cloneable{




    /**
     * staffUnitType : WITHDRAWN
     * staffUnitName : string
     * staffUnitId : 0
     * departmentId : 0
     * departmentName : string
     * areaId : string
     * areaName : string
     * partyName : string
     * mobilePhone : string
     * staffId : 0
     * partyId : 0
     * staffName : string
     * firstLogin : string
     * hospital : true
     * serviceCenter : true
     */

    public String staffUnitType;//概要工作单位类型
    public String staffUnitName;//概要工作单位名
    public int staffUnitId;//概要工作单位id
    public int departmentId;//概要科室id
    public String departmentName;//概要工作科室名
    public String areaId;//		string	辖区行政区划代码
    public String areaName;//		string	辖区行政区划名
    public String partyName;//		string	伙伴名
    public String mobilePhone;//		string	手机号
    public int staffId;//		Integer
    public int partyId;//		Integer
    public String staffName;//		string	员工姓名
    /**
     * Kept as text, so any checks on it compare strings rather than a boolean.
     */
    public String firstLogin;//		string	是否首次登录
    public boolean hospital;//		boolean	员工本人单位是否属于医院
    public boolean serviceCenter;//	boolean	员工本人单位是否属于服务中心

    /**
     * A shallow copy: the String fields are shared, which is harmless because Strings cannot
     * change.
     */
    @Override
    public StaffRelatedUnitEntity clone() {
        StaffRelatedUnitEntity o = null;
        try {
            o = (StaffRelatedUnitEntity) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
            o = new StaffRelatedUnitEntity();
        }
        return o;
    }
    @Override
    public String toString() {
        return "StaffRelatedUnitEntity{" +
                "staffUnitType='" + staffUnitType + '\'' +
                ", staffUnitName='" + staffUnitName + '\'' +
                ", staffUnitId=" + staffUnitId +
                ", departmentId=" + departmentId +
                ", departmentName='" + departmentName + '\'' +
                ", areaId='" + areaId + '\'' +
                ", areaName='" + areaName + '\'' +
                ", partyName='" + partyName + '\'' +
                ", mobilePhone='" + mobilePhone + '\'' +
                ", staffId=" + staffId +
                ", partyId=" + partyId +
                ", staffName='" + staffName + '\'' +
                ", firstLogin='" + firstLogin + '\'' +
                ", hospital=" + hospital +
                ", serviceCenter=" + serviceCenter +
                '}';
    }
}
