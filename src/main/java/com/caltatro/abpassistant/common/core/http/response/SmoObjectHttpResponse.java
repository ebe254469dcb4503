/*
 * Gson fills the three public fields by their JSON names and leaves any absent key null. getCode
 * and getResult read two of them; msg appears only in toString.
 */
package com.caltatro.abpassistant.common.core.http.response;

/**
 * Reply envelope with one object: {"code":"00000","msg":"…","result":{…}}.
 */
public class SmoObjectHttpResponse<T> {

    public String code;
    public String msg;
    public T result;

    public String getCode() {
        return code;
    }

    public T getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "SmoObjectHttpResponse{code='" + code + "', msg='" + msg + "', result=" + result + "}";
    }
}
