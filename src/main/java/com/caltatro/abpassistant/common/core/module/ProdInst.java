/*
 * Serializable product instance: its own id, the product id, instance codes and a state string,
 * plus a nested ProdBean for the product itself.
 */
package com.caltatro.abpassistant.common.core.module;

import java.io.Serializable;

public class ProdInst implements Serializable{

    /**
     * prodInstId : 1
     * prodId : 1
     * instCode : 1
     * extInstCode : 33010100339
     * instState : @config:wearMachine.InstState.use
     * prod : {"prodId":1,"prodCode":"HX-1.001","prodType":"@config:wearMachine.prod.{HX-1.001}"}
     */

    public int prodInstId;
    /**
     * prodId is held both here and inside prod, and nothing here keeps the two equal.
     */
    public int prodId;
    public String instCode;
    public String extInstCode;
    public String instState;
    public ProdBean prod;

    @Override
    public String toString() {
        // Labelled ProdIntBean in log text; prod prints through ProdBean.toString, or as null when
        // absent.
        return "ProdIntBean{" +
                "prodInstId=" + prodInstId +
                ", prodId=" + prodId +
                ", instCode='" + instCode + '\'' +
                ", extInstCode='" + extInstCode + '\'' +
                ", instState='" + instState + '\'' +
                ", prod=" + prod +
                '}';
    }

    /**
     * Static and Serializable, so it can be built on its own and does not block Java serialization
     * of a ProdInst that holds one.
     */
    public static class ProdBean implements Serializable{
        /**
         * prodId : 1
         * prodCode : HX-1.001
         * prodType : @config:wearMachine.prod.{HX-1.001}
         */

        public int prodId;
        public String prodCode;
        public String prodName;
        public String prodType;

        @Override
        public String toString() {
            return "ProdBean{" +
                    "prodId=" + prodId +
                    ", prodCode='" + prodCode + '\'' +
                    ", prodName='" + prodName + '\'' +
                    ", prodType='" + prodType + '\'' +
                    '}';
        }
    }
}
