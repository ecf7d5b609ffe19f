/*
 * Checks the app's plain helpers: TimeUtils turns GMT match times into the default zone's text and
 * compares pushed timestamps, HomeFragment.printDifference builds the match countdown, and
 * DescriptionConverter reads an RSS description. setUp pins the default zone and locale so every
 * expected string is fixed, and tearDown puts the JVM's own defaults back for later tests.
 */
package com.dravovex.ipl;

import com.dravovex.ipl.fragments.home.HomeFragment;
import com.dravovex.ipl.pojo.rssfeed.Description;
import com.dravovex.ipl.pojo.rssfeed.DescriptionConverter;
import com.dravovex.ipl.utils.Counter;
import com.dravovex.ipl.utils.DateTime;
import com.dravovex.ipl.utils.TimeUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.convert.AnnotationStrategy;
import org.simpleframework.xml.convert.Convert;
import org.simpleframework.xml.core.Persister;

import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    private TimeZone zone;
    private Locale locale;

    @Root(name = "item", strict = false)
    public static class RssItem {
        @Element(name = "description")
        @Convert(DescriptionConverter.class)
        public Description description;
    }

    @Before
    public void setUp() {
        zone = TimeZone.getDefault();
        locale = Locale.getDefault();
        // Kolkata is GMT+5:30, so each expected local time below is the GMT input plus five and a
        // half hours.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        Locale.setDefault(Locale.US);
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
        Locale.setDefault(locale);
    }

    @Test
    public void matchTimesAreGmtShownInLocalTime() {
        // Input is day/month/year in GMT: 07/04 22:30 plus 5:30 crosses midnight into Sunday 08
        // Apr at 04:00 AM.
        DateTime local = TimeUtils.getDateTimeLocal("07/04/2018 22:30");
        assertEquals("Sun, 08 Apr 2018", local.getDate());
        assertEquals("04:00 AM", local.getTime());
        // The unformatted form keeps the month unpadded ("4") while the day stays two digits.
        assertEquals("08/4/2018 04:00:00", TimeUtils.getDateTimeLocalWithoutFormatting("07/04/2018 22:30"));
        assertEquals("Sat 07 Apr", TimeUtils.getFormatedDateWithoutYear("07/04/2018"));

        // A blank, a "null null" pair or null gives an empty string rather than an exception.
        assertEquals("", TimeUtils.getDateTimeLocal(" ").getDate());
        assertEquals("", TimeUtils.getDateTimeLocalWithoutFormatting("null null"));
        assertEquals("", TimeUtils.getFormatedDateWithoutYear(null));
    }

    @Test
    public void onlyANewerPushedTimestampIsGreater() {
        // Seconds given as strings: only a strictly later first value counts, so equal is false,
        // an empty first value is false and an empty second value lets any first value win.
        assertTrue(TimeUtils.isTimestampGreater("1523633000", "1523632000"));
        assertFalse(TimeUtils.isTimestampGreater("1523631000", "1523632000"));
        assertFalse(TimeUtils.isTimestampGreater("1523632000", "1523632000"));
        assertFalse(TimeUtils.isTimestampGreater("", "1523632000"));
        assertTrue(TimeUtils.isTimestampGreater("1523632000", ""));
    }

    @Test
    public void countdownRunsUntilTheStartAndStopsAtIt() {
        HomeFragment home = new HomeFragment();
        Date start = new Date(1_900_000_000_000L);
        // One day, two hours, three minutes and four seconds: (26 × 60 + 3) × 60000 + 4000 =
        // 93,784,000 ms.
        long before = ((24 + 2) * 60 + 3) * 60_000L + 4_000L;

        // The first date is now and the second the match start; each part comes back two-digit
        // padded.
        Counter counter = home.printDifference(new Date(start.getTime() - before), start);
        assertEquals("01", counter.getDays());
        assertEquals("02", counter.getHours());
        assertEquals("03", counter.getMinutes());
        assertEquals("04", counter.getSeconds());
        assertEquals(before, counter.getTimeLeftInMilliseconds());

        assertEquals(0, home.printDifference(start, start).getTimeLeftInMilliseconds());
        // One second past the start the countdown is clamped to zero and days come back unpadded
        // as "0".
        Counter past = home.printDifference(new Date(start.getTime() + 1000), start);
        assertEquals("0", past.getDays());
        assertEquals(0, past.getTimeLeftInMilliseconds());
    }

    @Test
    public void rssDescriptionGivesItsTextAndImage() throws Exception {
        // The CDATA holds HTML; the text keeps only the words, unescaping &amp;, and the image is
        // the unquoted img src.
        String xml = "<item><description><![CDATA[<img src=http://example.com/kohli.jpg><p>Kohli hits a <b>century</b> &amp; RCB win</p>]]></description></item>";
        RssItem item = new Persister(new AnnotationStrategy()).read(RssItem.class, xml);
        assertEquals("Kohli hits a century & RCB win", item.description.getText());
        assertEquals("http://example.com/kohli.jpg", item.description.getImage());
    }
}
