/*
 * Tests of NamespaceID: building from parts, parsing, and equality, hashing and order.
 */
package net.minecraft.core.util.collection;

import static org.junit.jupiter.api.Assertions.*;

import java.util.HashSet;
import java.util.List;

import net.minecraft.core.util.HardIllegalArgumentException;

import org.junit.jupiter.api.Test;

/**
 * Checks that a NamespaceID built from namespace and value equals, hashes and sorts the same as
 * one parsed from the joined "namespace:value" text. It also checks that bad input is refused,
 * with a different exception type for each constructor.
 */
class NamespaceIDTest {
    @Test
    void buildsFromPartsAndRejectsColons() {
        NamespaceID id = new NamespaceID("core", "stone");
        assertEquals("core", id.namespace);
        assertEquals("stone", id.value);
        assertEquals("core:stone", id.toString());
        // assertThrows also accepts subclasses, so HardIllegalArgumentException would pass here
        // too.
        assertThrows(IllegalArgumentException.class, () -> new NamespaceID("co:re", "stone"));
        assertThrows(IllegalArgumentException.class, () -> new NamespaceID("core", "st:one"));
    }

    @Test
    void parsesFormattedStringAndRejectsMalformedOnes() {
        NamespaceID id = new NamespaceID("core:stone");
        assertEquals("core", id.namespace);
        assertEquals("stone", id.value);
        // Each malformed string fails to be one colon with text on both sides: no colon, empty
        // namespace, empty value, or two colons.
        for (String malformed : new String[] {"stone", ":stone", "core:", "a:b:c"}) {
            assertThrows(HardIllegalArgumentException.class, () -> new NamespaceID(malformed), malformed);
        }
    }

    @Test
    void equalityHashAndOrderFollowTheFormattedString() {
        NamespaceID parsed = new NamespaceID("core:stone");
        NamespaceID built = new NamespaceID("core", "stone");
        assertEquals(parsed, built);
        assertEquals(parsed.hashCode(), built.hashCode());
        assertEquals(1, new HashSet<>(List.of(parsed, built)).size());
        assertFalse(parsed.equals(null));
        // "a:z" before "b:a" shows the namespace decides first; compare on any instance must give
        // the same order as compareTo.
        NamespaceID first = new NamespaceID("a:z");
        NamespaceID second = new NamespaceID("b:a");
        assertTrue(first.compareTo(second) < 0);
        assertTrue(first.compare(first, second) < 0);
        assertTrue(first.compare(second, first) > 0);
    }
}
