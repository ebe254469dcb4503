/*
 * Plain outcome of a server call: string code, msg and flag, all quoted by toString.
 */
package com.caltatro.abpassistant.common.core.module;

public class BasisInfo {

    // code: 0 成功, 非0 失败
    public String code;
    public String msg;
    public String flag;

    @Override
    public String toString() {
        return "BasisInfo{" +
                "code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                ", flag='" + flag + '\'' +
                '}';
    }
}
