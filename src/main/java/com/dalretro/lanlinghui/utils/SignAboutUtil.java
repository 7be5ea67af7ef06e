package com.dalretro.lanlinghui.utils;

/**
 * Sign-up and password rules.
 */
public class SignAboutUtil {

    /**
     * Whether a password is acceptable: 8 to 16 characters, letters and digits only, with at
     * least one letter and at least one digit.
     */
    public static boolean isPassword(String password) {
        return password != null && password.matches("^(?=.*[0-9])(?=.*[A-Za-z])[0-9A-Za-z]{8,16}$");
    }
}
