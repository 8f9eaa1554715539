/*
 * Checks that PinyinUtil.toPinyin turns each Chinese character into its lowercase initial and
 * keeps full-width brackets and Latin letters as they are.
 */
package com.pridelix.broadband.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PinyinUtilTest {

    @Test
    public void chineseBecomesInitialsAndOtherCharactersStay() {
        assertEquals("js（eq）A", PinyinUtil.toPinyin("金沙（二期）A"));
    }
}
