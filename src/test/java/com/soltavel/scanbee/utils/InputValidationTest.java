/*
 * Checks the static e-mail and password rules with plain JUnit and no Android runtime, including
 * the null case for each.
 */
package com.soltavel.scanbee.utils;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The e-mail and password rules of the register, e-mail and password screens. */
public class InputValidationTest {

    @Test
    public void email() {
        assertTrue(InputValidation.checkEmail("guest.one+table@resto-bee.fr"));
        // A domain with no dot is rejected.
        assertFalse(InputValidation.checkEmail("guest@resto"));
        // So is a space before the at sign.
        assertFalse(InputValidation.checkEmail("guest resto@bee.fr"));
        // Null gives false rather than an exception.
        assertFalse(InputValidation.checkEmail(null));
    }

    @Test
    public void passwordIsSixToSixteenLettersOrDigits() {
        assertTrue(InputValidation.checkPassword("abc123"));
        // Five characters is one too few; sixteen is the most allowed and seventeen fails.
        assertFalse(InputValidation.checkPassword("abc12"));
        assertTrue(InputValidation.checkPassword("abcdefghij012345"));
        assertFalse(InputValidation.checkPassword("abcdefghij0123456"));
        // A space fails even at a valid length.
        assertFalse(InputValidation.checkPassword("abc 123"));
        assertFalse(InputValidation.checkPassword(null));
    }
}
