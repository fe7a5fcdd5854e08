/*
 * Checks the money, masking and time helpers under a German locale and the Shanghai time zone. The
 * JVM defaults are restored after each test so other tests see them unchanged.
 */
package cn.dralatro.parking.base;

import static org.junit.Assert.*;

import cn.dralatro.parking.utils.DateUtils;
import cn.dralatro.parking.utils.StringUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/** Rules of StringUtil and DateUtils as the screens use them; server times are Unix seconds. */
public class RulesTest {
    /**
     * These defaults are captured at construction. JUnit creates a new instance per test, so they
     * hold the values from before setUp changes them.
     */
    private final Locale locale = Locale.getDefault();
    private final TimeZone zone = TimeZone.getDefault();

    @Before
    public void setUp() {
        Locale.setDefault(Locale.GERMANY); // a decimal comma must not leak into money
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
    }

    @After
    public void tearDown() {
        Locale.setDefault(locale);
        TimeZone.setDefault(zone);
    }

    @Test
    public void moneyInFenShownInYuan() {
        // The amount in fen is divided by 100 and shown with two decimals, so 150 gives ￥1.50. The
        // plain variant omits the sign, so 5 gives 0.05.
        assertEquals("￥1.50", StringUtil.convertFentoYuan(150));
        assertEquals("￥0.00", StringUtil.convertFentoYuan(0));
        assertEquals("123.45", StringUtil.convertFentoYuanWithout(12345));
        assertEquals("0.05", StringUtil.convertFentoYuanWithout(5));
    }

    @Test
    public void platesAndLotNamesMasked() {
        // The first 3 and last 1 characters are kept and the rest starred: 粤B12345 has 7
        // characters, which leaves 3 stars. A lot name that keeps 0 leading and 3 trailing
        // characters gets 4 stars. A value no longer than the kept parts is returned as is.
        assertEquals("粤B1***5", StringUtil.replaceHphm2Star("粤B12345", 3, 1));
        assertEquals("****停车场", StringUtil.replaceCcmc2Star("人民路口停车场", 0, 3));
        assertEquals("粤B1", StringUtil.replaceHphm2Star("粤B1", 3, 1));
        assertNull(StringUtil.replaceHphm2Star(null, 3, 1));
        assertTrue(StringUtil.isEmpty("") && StringUtil.isEmpty(null) && !StringUtil.isEmpty(" "));
    }

    @Test
    public void secondsFormattedAsDates() {
        assertEquals("2023-11-15 06:13:20", DateUtils.timeStamp2Date("1700000000", ""));
        assertEquals("11-15 06:13", DateUtils.timeStamp2Date("1700000000", "MM-dd HH:mm"));
        assertEquals("2023-11-15", DateUtils.timeStamp2Date2("1700000000", ""));
        // Empty input and the text "null" both give an empty string instead of throwing.
        assertEquals("", DateUtils.timeStamp2Date("", ""));
        assertEquals("", DateUtils.timeStamp2Date2("null", ""));
        assertEquals("2023-11", DateUtils.getTime(new Date(1700000000000L)));
        // CompletedFragment's current month: timeStamp() is in seconds.
        assertEquals(DateUtils.getTime(new Date()), DateUtils.timeStamp2Date(DateUtils.timeStamp(), "yyyy-MM"));
    }

    @Test
    public void durations() {
        // 3725 = 3600 + 120 + 5. Days appear once the count reaches 86400, and the zero hours and
        // minutes are still written.
        assertEquals("59秒", DateUtils.secondToTime(59));
        assertEquals("1小时2分5秒", DateUtils.secondToTime(3725));
        assertEquals("1天0小时0分1秒", DateUtils.secondToTime(86401));
        // The clock form never rolls over into days, so 90000 seconds shows as 25 hours. The text
        // form drops seconds, so 59 gives 0 minutes.
        assertEquals("01:02:05", DateUtils.secondToTimeNewCharge(3725));
        assertEquals("25:00:00", DateUtils.secondToTimeNewCharge(90000));
        assertEquals("0分钟", DateUtils.secondToTimeText(59));
        assertEquals("1小时2分钟", DateUtils.secondToTimeText(3725));
        assertEquals("2天0小时0分钟", DateUtils.secondToTimeText(172800));
    }
}
