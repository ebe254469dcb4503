/*
 * Serializable model of one attribute definition and the list of values it may take; each value
 * pairs ids and a code with a display name.
 */
package com.caltatro.abpassistant.common.core.module;

import java.io.Serializable;
import java.util.List;

public class AttrSpec implements Serializable {
    /**
     * attrId : 1
     * attrCode : imuUserType
     * attrName : 测量用户类型
     * attrType : Attr
     * values : [{"attrValueId":"001","attrId":1,"attrValue":"1","attrValueName":"体检用户"}]
     */

    public int attrId;
    public String attrCode;
    public String attrName;
    public String attrType;
    /**
     * values and attrType have no getter or setter, so code reaches them only through the public
     * fields.
     */
    public List<ValuesBean> values;

    @Override
    public String toString() {
        // Labels itself ResultBean, not AttrSpec, in log text; values prints each element through
        // ValuesBean.toString.
        return "ResultBean{" +
                "attrId=" + attrId +
                ", attrCode='" + attrCode + '\'' +
                ", attrName='" + attrName + '\'' +
                ", attrType='" + attrType + '\'' +
                ", values=" + values +
                '}';
    }

    public int getAttrId() {
        return attrId;
    }

    public void setAttrId(int attrId) {
        this.attrId = attrId;
    }

    public String getAttrName() {
        return attrName;
    }

    public void setAttrName(String attrName) {
        this.attrName = attrName;
    }

    public String getAttrCode() {
        return attrCode;
    }

    public void setAttrCode(String attrCode) {
        this.attrCode = attrCode;
    }

    /**
     * Serializable too, so values elements do not block Java serialization of the enclosing
     * AttrSpec.
     */
    public static class ValuesBean implements Serializable{
        /**
         * attrValueId : 001
         * attrId : 1
         * attrValue : 1
         * attrValueName : 体检用户
         */

        public String attrValueId;
        /**
         * Boxed Integer, unlike the outer int attrId, so it may be null and then prints as null.
         */
        public Integer attrId;
        public String attrValue;
        public String attrValueName;

        @Override
        public String toString() {
            return "ValuesBean{" +
                    "attrValueId=" + attrValueId +
                    ", attrId=" + attrId +
                    ", attrValue='" + attrValue + '\'' +
                    ", attrValueName='" + attrValueName + '\'' +
                    '}';
        }
    }
}
