package com.caltatro.abpassistant.common.core.module;

/**
 * One label/value pair of a record's details.
 * label : 监护业务号
 * value : N-1
 */
public class BpRecordDetail {

    /**
     * Filled by name; a missing key leaves its field null.
     */
    public String label;
    public String value;

    @Override
    public String toString() {
        return "BpRecordDetail{label='" + label + "', value='" + value + "'}";
    }
}
