/*
 * Checks under Robolectric that price text follows the language MultiLanguageUtil stores, that
 * with none stored a German system locale counts as French, and how prices round to two decimals.
 */
package com.soltavel.scanbee.utils;

import com.soltavel.scanbee.constant.LanguageType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/** Prices follow the app language that MultiLanguageUtil stores. */
@RunWith(RobolectricTestRunner.class)
public class PriceFormatUtilTest {

    @Test
    public void priceSeparatorFollowsTheStoredAppLanguage() {
        MultiLanguageUtil.getInstance().updateLanguage(LanguageType.LANGUAGE_FR);
        // French uses a comma and two decimals: 3.14159 gives 3,14.
        assertEquals("3,14", PriceFormatUtil.getLocaleFormatPrice(3.14159));
        MultiLanguageUtil.getInstance().updateLanguage(LanguageType.LANGUAGE_EN);
        assertEquals("3.14", PriceFormatUtil.getLocaleFormatPrice(3.14159));
        // The chosen language is stored and read back.
        assertEquals(LanguageType.LANGUAGE_EN, MultiLanguageUtil.getInstance().getLanguageType());
    }

    @Test
    @Config(qualifiers = "de")
    public void withNoChoiceAnOtherSystemLanguageMeansFrench() {
        // Removing the stored choice lets the system locale, German from the config, decide.
        SPUtil.getInstance().remove("save_language");
        assertEquals(LanguageType.LANGUAGE_FR, MultiLanguageUtil.getInstance().getLanguageType());
        // Two decimals are kept: 0.5 gives 0,50.
        assertEquals("0,50", PriceFormatUtil.getLocaleFormatPrice(0.5));
    }

    @Test
    public void roundingRules() throws Exception {
        assertEquals(3.14, PriceFormatUtil.getCalculateFormatPrice(3.14159), 0);
        // 1.234 times 2 is 2.468, rounded to 2.47.
        assertEquals(2.47, PriceFormatUtil.mul(1.234, 2), 0);
        // half a cent rounds up, as written, though 1.005 is a little less in binary
        assertEquals(1.01, PriceFormatUtil.mul(1.005, 1), 0);
        // div with scale 2 rounds the same way.
        assertEquals(1.01, PriceFormatUtil.div(1.005, 1, 2), 0);
    }
}
