/*
 * Gson fills the three public fields by their JSON names and leaves any absent key null, so result
 * is null when the reply has no list.
 */
package com.caltatro.abpassistant.common.core.http.response;

import java.util.List;

/**
 * Reply envelope with a list: {"code":"00000","msg":"…","result":[…]}.
 */
public class SmoListHttpResponse<T> {

    public String code;
    public String msg;
    public List<T> result;

    @Override
    public String toString() {
        return "SmoListHttpResponse{code='" + code + "', msg='" + msg + "', result=" + result + "}";
    }
}
