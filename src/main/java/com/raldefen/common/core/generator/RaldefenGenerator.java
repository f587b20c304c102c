/*
 * Enum singleton that makes prefixed random ids and hands out one shared RandomGenerator, whose
 * draws use the calling thread's ThreadLocalRandom.
 */
package com.raldefen.common.core.generator;

import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;

public enum RaldefenGenerator {
    INSTANCE;

    private final RandomGenerator randomGenerator = new RandomGenerator();

    public String generateId(String prefix) {
        // A UUID string has 36 characters including four dashes, so the id is the prefix followed
        // by 32 hex characters.
        return prefix + UUID.randomUUID().toString().replace("-", "");
    }

    public RandomGenerator getRandomGenerator() {
        return randomGenerator;
    }

    public static class RandomGenerator {

        public boolean randomBoolean() {
            return ThreadLocalRandom.current().nextBoolean();
        }

        // from inclusive, end exclusive
        public int randomInt(int from, int end) {
            // ThreadLocalRandom throws IllegalArgumentException unless from is less than end.
            return ThreadLocalRandom.current().nextInt(from, end);
        }
    }
}
