package com.selbedex.base.sdk.login;

/**
 * Ways to sign in: phone number with an SMS code, or a Google account.
 */
public enum LoginType {
    PHONE_NUM,
    GOOGLE
}
