/*
 * Plain stand-in of the host game's weighted random bag: each entry is drawn with a chance
 * proportional to its weight.
 */
package net.minecraft.core;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.jetbrains.annotations.Nullable;

public class WeightedRandomBag<T> {
    private final List<T> entries = new ArrayList<>();
    private final List<Double> weights = new ArrayList<>();
    private final Random random = new Random();
    private double totalWeight = 0.0;

    public void addEntry(T entry, double weight) {
        entries.add(entry);
        weights.add(weight);
        totalWeight += weight;
    }

    /**
     * Returns null when the bag is empty.
     */
    public @Nullable T getRandom() {
        double roll = random.nextDouble() * totalWeight;
        for (int i = 0; i < entries.size(); i++) {
            roll -= weights.get(i);
            if (roll < 0.0 || i == entries.size() - 1) {
                return entries.get(i);
            }
        }
        return null;
    }
}
