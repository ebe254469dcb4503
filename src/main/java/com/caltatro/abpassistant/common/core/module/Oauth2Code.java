package com.caltatro.abpassistant.common.core.module;

/**
 * Reply of oauth2/client/authorize; res_code is null when the username or password is wrong.
 * res_code : one-use authorization code
 */
public class Oauth2Code {

    /**
     * The name must match the reply's key, or the code will always read as null.
     */
    private String res_code;

    public String getRes_code() {
        return res_code;
    }

    @Override
    public String toString() {
        return "Oauth2Code{res_code='" + res_code + "'}";
    }
}
