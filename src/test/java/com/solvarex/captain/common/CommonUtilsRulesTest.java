/*
 * These tests pin down the input rules that CommonUtils applies, one rule family per test: mobile
 * numbers, passwords, SMS codes, email addresses and real names. Each test checks values just
 * inside and just outside a limit, and also checks that null is rejected with false rather than an
 * exception.
 */
package com.solvarex.captain.common;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The checks the register, certification and agency screens make before they send anything. */
public class CommonUtilsRulesTest {

    @Test
    public void mobileIsElevenDigitsStartingWith13To19() {
        // Both ends of the accepted second digit, 3 and 9, are checked.
        assertTrue(CommonUtils.isValidMobile("13800138000") && CommonUtils.isValidMobile("19912345678"));
        // These fail for three reasons: a second digit of 2, ten digits, and a letter in the last
        // place.
        assertFalse(CommonUtils.isValidMobile("12800138000") || CommonUtils.isValidMobile("1380013800")
                || CommonUtils.isValidMobile("1380013800a") || CommonUtils.isValidMobile(null));
    }

    @Test
    public void passwordIs6To16AndSmsCode4To6Digits() {
        // Lengths 6 and 16 are both accepted, so the limits are inclusive.
        assertTrue(CommonUtils.isValidPasswd("123456") && CommonUtils.isValidPasswd("abcdefghijklmnop"));
        assertFalse(CommonUtils.isValidPasswd("12345") || CommonUtils.isValidPasswd("abcdefghijklmnopq")
                || CommonUtils.isValidPasswd(null));
        assertTrue(CommonUtils.isValidVerifyCode("1234") && CommonUtils.isValidVerifyCode("123456"));
        // Three and seven digits are outside the range, and a letter is rejected even at length 4.
        assertFalse(CommonUtils.isValidVerifyCode("123") || CommonUtils.isValidVerifyCode("1234567")
                || CommonUtils.isValidVerifyCode("12a4") || CommonUtils.isValidVerifyCode(null));
    }

    @Test
    public void emailNeedsUserAndDottedDomain() {
        // Dots and a plus in the user part, a hyphen in the domain and several domain levels are
        // all accepted.
        assertTrue(CommonUtils.isValidEmail("li.ming+trip@sea-travel.com.cn"));
        // These lack, in turn, a dot in the domain, a user part with "@", and a space-free user
        // part.
        assertFalse(CommonUtils.isValidEmail("li@travel") || CommonUtils.isValidEmail("travel.com")
                || CommonUtils.isValidEmail("li ming@travel.com") || CommonUtils.isValidEmail(null));
    }

    @Test
    public void realNameIsChineseOrLatin() {
        // Surrounding spaces are accepted, as are a middle dot between Chinese parts and a space
        // between Latin words.
        assertTrue(CommonUtils.isValidName("张三") && CommonUtils.isValidName(" 李四 ")
                && CommonUtils.isValidName("阿凡提·买买提") && CommonUtils.isValidName("John Smith"));
        // A single character, a digit or a mix of scripts makes a name invalid.
        assertFalse(CommonUtils.isValidName("张") || CommonUtils.isValidName("张3") || CommonUtils.isValidName("J")
                || CommonUtils.isValidName("张John") || CommonUtils.isValidName(null));
    }
}
