/*
 * Describes one field of a server-defined form as a Serializable bean: the outer object holds the
 * field's key, label, placeholder, widget kind, ordering and required/editable flags. Specific
 * holds widget-dependent settings such as a default value, keyboard, date format, scan flag and
 * selectable options. Instances are filled by JSON deserialization, and Gson's SerializedName maps
 * the JSON key "default", a Java keyword, onto defaultX.
 */
package com.caltatro.abpassistant.common.core.module;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/*
 *@项目：现场问诊测量问题实体用类
 */
public class ResultInfo implements Serializable {
    public String paramName;
    public String label;
    public String placeholder;
    public String widgetType;
    /**
     * formOrderApp and editOrderApp are primitive ints, so a value missing from the JSON reads as
     * 0 and sorts alongside a real 0.
     */
    public int formOrderApp;
    public int editOrderApp;
    public Specific specific;
    public boolean required;
    public boolean editable;

    @Override
    public String toString() {
        return "ResultInfo{" +
                "paramName='" + paramName + '\'' +
                ", label='" + label + '\'' +
                ", placeholder='" + placeholder + '\'' +
                ", widgetType='" + widgetType + '\'' +
                ", formOrderApp=" + formOrderApp +
                ", required='" + required + '\'' +
                ", specific=" + specific +
                '}';
    }
    /**
     * Specific is a static nested class, so it can be built without an enclosing ResultInfo; its
     * fields are private and reached only through the accessors below.
     */
    public static class  Specific implements Serializable{

        /**
         * default : male
         * keyboard : normal
         * options : [{"attrValue":"male","attrValueName":"男"}]
         */

        @SerializedName("default")
        private String defaultX;
        private String keyboard;
        private List<Options>  options;
        private String dateFormat;
        /**
         * isScan is a String rather than a boolean, so callers compare its text instead of testing
         * a flag.
         */
        private String isScan;

        public String getDefaultX() {
            return defaultX;
        }

        public void setDefaultX(String defaultX) {
            this.defaultX = defaultX;
        }

        public String getKeyboard() {
            return keyboard;
        }

        public void setKeyboard(String keyboard) {
            this.keyboard = keyboard;
        }

        /**
         * Returns the stored list itself, so changes made through it change this Specific.
         */
        public List<Options> getOptions() {
            return options;
        }

        public void setOptions(List<Options> options) {
            this.options = options;
        }

        public String getDateFormat() {
            return dateFormat;
        }

        public void setDateFormat(String dateFormat) {
            this.dateFormat = dateFormat;
        }
        public String getIsScan() {
            return isScan;
        }

        public void setIsScan(String isScan) {
            this.isScan = isScan;
        }

        @Override
        public String toString() {
            return "Specific{" +
                    "defaultX='" + defaultX + '\'' +
                    ", keyboard='" + keyboard + '\'' +
                    ", options=" + options +
                    ", dateFormat='" + dateFormat + '\'' +
                    ", isScan='" + isScan + '\'' +
                    '}';
        }
    }

    /**
     * Options is a non-static inner class, so each instance belongs to an enclosing ResultInfo;
     * attrValue is the value to store and attrValueName the text shown for it.
     */
    public class Options implements Serializable {
        public String attrValue;
        public String attrValueName;

        @Override
        public String toString() {
            return "Options{" +
                    "attrValue='" + attrValue + '\'' +
                    ", attrValueName='" + attrValueName + '\'' +
                    '}';
        }

    }



}
