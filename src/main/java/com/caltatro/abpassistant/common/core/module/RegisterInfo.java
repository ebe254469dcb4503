/*
 * Reply model for getConfig: string code and msg plus result, which holds groups of ResultInfo
 * entries. code is text, so compare it as a string. The same List<List<ResultInfo>> shape backs
 * BpEditEntity.viewConfig.
 */
package com.caltatro.abpassistant.common.core.module;

import java.util.List;

public class RegisterInfo {


    /**
     * result : [[{"recordId":1,"orgId":1,"parentId":9,"attrId":1,"attrCode":"imuUserType","attrValueId":"001","attrName":"体检用户","inputId":"imuUserType","componentId":"select","componentFloat":null,"componentOrder":1,"required":true},{"recordId":4,"orgId":1,"parentId":11,"attrId":4,"attrCode":"gender","attrValueId":null,"attrName":"性别","inputId":"gender","componentId":"select","componentFloat":null,"componentOrder":1,"required":true},{"recordId":5,"orgId":1,"parentId":14,"attrId":5,"attrCode":"age","attrValueId":null,"attrName":"年龄","inputId":"age","componentId":"select","componentFloat":null,"componentOrder":1,"required":false},{"recordId":8,"orgId":1,"parentId":25,"attrId":8,"attrCode":"paper_sn","attrValueId":null,"attrName":"体检纸质号","inputId":"paper_sn","componentId":"input","componentFloat":null,"componentOrder":1,"required":false}],[{"recordId":2,"orgId":1,"parentId":9,"attrId":2,"attrCode":"proposer","attrValueId":"001","attrName":"体检用人单位名称","inputId":"proposer","componentId":"select","componentFloat":null,"componentOrder":2,"required":false},{"recordId":3,"orgId":1,"parentId":13,"attrId":3,"attrCode":"idCard","attrValueId":null,"attrName":"身份证号","inputId":"idCard","componentId":"input","componentFloat":null,"componentOrder":1,"required":false},{"recordId":6,"orgId":1,"parentId":22,"attrId":6,"attrCode":"personName","attrValueId":null,"attrName":"姓名","inputId":"personName","componentId":"input","componentFloat":null,"componentOrder":0,"required":true},{"recordId":7,"orgId":1,"parentId":17,"attrId":7,"attrCode":"telnumber","attrValueId":null,"attrName":"联系电话","inputId":"telnumber","componentId":"input","componentFloat":null,"componentOrder":0,"required":true}]]
     * code : 0
     * msg :
     */

    public String code;
    public String msg;
    /**
     * The outer list is the groups, the inner list the entries of one group; the sample above has
     * two groups of four. Entries keep the server's order and nothing here sorts them, so they
     * need not follow componentOrder; the sample's second group runs 2, 1, 0, 0.
     */
    public List<List<ResultInfo>> result;

    @Override
    public String toString() {
        // Nested lists print through List.toString, so each ResultInfo appears through its own
        // toString, bracketed per group.
        return "RegisterInfo{" +
                "code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                ", result=" + result +
                '}';
    }
}
