/*
 * Tests StyleTable, the shared singleton that reverses text, maps it upside down and restyles
 * single characters through per-style format strings.
 */
package com.dorrolor.asciitext.fancy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StyleTableTest {

    private final StyleTable table = StyleTable.getInstance();

    @Test
    public void reverseKeepsSurrogatePairsTogether() {
        assertEquals("cba", table.reverse("abc"));
        // The emoji is a surrogate pair, two chars, and reversal must keep both halves together
        // and in order.
        assertEquals("b\uD83D\uDE00a", table.reverse("a\uD83D\uDE00b"));
        assertEquals("", table.reverse(""));
    }

    @Test
    public void upsideDownMapsEntriesAndPassesOthers() {
        assertEquals("96", table.upsideDown("69"));
        assertEquals(")(¡", table.upsideDown("()!"));
        assertEquals("qpW", table.upsideDown("bdM"));
        // "A" has an upside-down entry, while space and "~" have none and pass through.
        assertEquals("∀ ~", table.upsideDown("A ~"));
    }

    @Test
    public void stylesLineUpWithThePlainAlphabet() {
        assertSame(table, StyleTable.getInstance());
        assertEquals(15, StyleTable.styleFormats.size());
        assertEquals(15, StyleTable.stylePreviews.size());
        String style = StyleTable.styleFormats.get(1);
        // A preview is the first ten characters of its style string. 'c' takes index 2 and 'A'
        // index 41. Characters with no slot, such as '~' here or '#' through convertChar (which
        // uses style 0), come back unchanged.
        assertEquals(style.substring(0, 10), StyleTable.stylePreviews.get(1));
        assertEquals(style.charAt(2), table.applyStyle('c', style));
        assertEquals(style.charAt(41), table.applyStyle('A', style));
        assertEquals('~', table.applyStyle('~', style));
        assertEquals(StyleTable.styleFormats.get(0).charAt(25), table.convertChar('z'));
        assertEquals('#', table.convertChar('#'));
    }
}
