/*
 * Wraps a server reply that carries a record count together with the records themselves, decoded
 * as WearMachineRecordEntity objects.
 */
package com.caltatro.abpassistant.common.core.module;

import java.io.Serializable;
import java.util.List;

public class WearMachineRecordList implements Serializable {
    /**
     * count : 30
     * list : [{"recordId":13,"serviceCode":"METER.JOB.3","type":"BPC","custId":13,"staffId":352,"staffName":"string","unitType":"WITHDRAWN","unitId":0,"unitName":"朝阳区测试","departmentId":0,"departmentName":"","areaId":"110105","areaName":"测试A街道","bedId":0,"bedNo":"","bedStaffId":0,"bedStaffName":"","seq":1,"prodInstId":0,"prodName":"可穿戴设备","instCode":"103334","extInstCode":"886593","processState":"DREG","processStateName":"已录入","processDate":"2021-06-07 20:20","monitorStartDate":"2021-06-07 20:20","monitorEndDate":"2021-06-07 20:20","monitorResult":"NORMAL","monitorResultName":"正常","health":0,"note":"","createDate":"2021-06-07 20:20","cust":{"custId":13,"partyId":64,"custCode":"4314b4ed39","party":{"partyId":64,"partyName":"l","partyAbbr":"KQLJSY","birthday":"2021-06-07","age":"","gender":"FEMALE","genderName":"女"},"extra":{"patientCode":"4314b4ed39","departmentName":"","sickRoomNo":"","hisNo":"","socialSecurityNo":"","phoneNo":""},"attrs":[]},"files":[{"fileId":"string","folderId":"string","fileName":"string","fileType":"IMG","filePath":"string"}],"doctorStaffId":"string","doctorStaffName":"string","diseaseDescRecord":{"descRecordId":"string","recordId":"string","chiefComplaint":"string","clinicalDiagnosis":"string","pastHistory":"string","personalHistory":"string","empty":"string"}}]
     */

    public int count;
    /**
     * count is deserialized separately from list, so it need not equal list.size(); iterate by
     * list.size(), and expect list to be null when the reply has no list.
     */
    public List<WearMachineRecordEntity> list;

    /**
     * Prints count and then each record through WearMachineRecordEntity's own toString, which can
     * make a very long line for a large list.
     */
    @Override
    public String toString() {
        return "WearMachineRecordList{" +
                "count=" + count +
                ", list=" + list +
                '}';
    }
}
