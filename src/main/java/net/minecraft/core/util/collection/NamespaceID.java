/*
 * Identifier of the form namespace:value, built either from its two parts or by parsing one
 * string, with a colon forbidden inside either part. Equality, hashing and ordering all go through
 * toString, so two ids match when their formatted strings match, and sorting is lexicographic on
 * that string.
 */
package net.minecraft.core.util.collection;

import java.util.Comparator;

import net.minecraft.core.util.HardIllegalArgumentException;

import org.jetbrains.annotations.NotNull;

public final class NamespaceID implements Comparator<NamespaceID>, Comparable<NamespaceID> {
    public static final String DEFAULT_NAMESPACE = "minecraft";

    public final String namespace;
    public final String value;

    /**
     * Rejects a colon in either part; empty parts are not checked here.
     */
    public NamespaceID(String namespace, String value) throws IllegalArgumentException {
        if (namespace.contains(":")) {
            throw new IllegalArgumentException(namespace + " cannot contain the ':' character!");
        }
        if (value.contains(":")) {
            throw new IllegalArgumentException(value + " cannot contain the ':' character!");
        }
        this.namespace = namespace;
        this.value = value;
    }

    public NamespaceID(String formattedString) throws HardIllegalArgumentException {
        if (!formattedString.contains(":")) {
            throw new HardIllegalArgumentException("Formatted String '" + formattedString + "' missing ':' character all namespace ids must follow the format <namespace>:<value>!");
        } else {
            // Limit 2 keeps a trailing empty string. "minecraft:stone" gives ["minecraft",
            // "stone"], while "a:" gives ["a", ""] and fails as missing value. ":b" fails as
            // missing namespace, and "a:b:c" leaves "b:c" as the value and fails the extra-colon
            // check.
            String[] split = formattedString.split(":",2);
            if (split.length == 2 && !split[0].isEmpty()) {
                if (split[1].isEmpty()) {
                    throw new HardIllegalArgumentException("Formatted String '" + formattedString + "' is missing value! all namespace ids must follow the format <namespace>:<value>!");
                }
                if (split[1].contains(":")) {
                    throw new HardIllegalArgumentException("Formatted String '" + formattedString + "' has more then 1 ':' character! all namespace ids must follow the format <namespace>:<value>!");
                }
                this.namespace = split[0];
                this.value = split[1];
            } else {
                throw new HardIllegalArgumentException("Formatted String '" + formattedString + "' is missing namespace! all namespace ids must follow the format <namespace>:<value>!");
            }
        }
    }

    @Override
    public int hashCode() {
        // Hash of the formatted string, consistent with string-based equality.
        return toString().hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == null) {
            return false;
        }
        return super.equals(other) | other.toString().equals(this.toString());
    }

    @Override
    public String toString() {
        return namespace + ":" + value;
    }

    @Override
    public int compare(NamespaceID o1, NamespaceID o2) {
        // Both ordering methods compare formatted strings, so "a:z" sorts before "b:a".
        return o1.toString().compareTo(o2.toString());
    }

    @Override
    public int compareTo(@NotNull NamespaceID o) {
        return this.toString().compareTo(o.toString());
    }
}
