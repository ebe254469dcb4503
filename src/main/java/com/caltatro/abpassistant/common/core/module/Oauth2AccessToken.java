/*
 * Gson sets the private field straight from the JSON key access_token, so the field's name must
 * match that key.
 */
package com.caltatro.abpassistant.common.core.module;

/**
 * Reply of oauth2/accessToken.
 * access_token : the session's token
 */
public class Oauth2AccessToken {

    private String access_token;

    public String getAccess_token() {
        return access_token;
    }

    @Override
    public String toString() {
        return "Oauth2AccessToken{access_token='" + access_token + "'}";
    }
}
