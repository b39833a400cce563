package unnamed;

import kotlin.random.Random;
import kotlin.ranges.IntRange;

/**
 * Random picks in closed integer ranges.
 * <ul>
 * <li>{@code randomIn(range(5, 15), Random.Default)}: a random value 5..15;</li>
 * <li>{@code between(1, 100).accepts(p)}: true with probability p % (a value 1..100 is drawn
 * once and accepted when it is at most p).</li>
 * </ul>
 */
public final class RandomRange {

    private final int value;

    private RandomRange(int value) {
        this.value = value;
    }

    public static IntRange range(int from, int to) {
        return from <= to ? new IntRange(from, to) : new IntRange(to, from);
    }

    public static int randomIn(IntRange range, Random random) {
        int first = range.getFirst();
        int last = range.getLast();
        if (last < first) {
            throw new IllegalArgumentException("empty range " + range);
        }
        return random.nextInt(first, last + 1);
    }

    /** Draws a value in {@code from..to} once. */
    public static RandomRange between(int from, int to) {
        return new RandomRange(randomIn(range(from, to), Random.Default));
    }

    public int getValue() {
        return value;
    }

    /** Whether the drawn value is at most {@code threshold}. */
    public boolean accepts(int threshold) {
        return value <= threshold;
    }
}
