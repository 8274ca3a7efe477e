package pw.mirivia.data;

/**
 * The room settings the server sends (0xC8): nine values and two optional ones, each one byte,
 * in the order they arrive.
 */
public final class RoomSettings {
    private final int[] values;

    public RoomSettings(int value0, int value1, int value2, int value3, int value4, int value5, int value6,
            int value7, int value8, int extra1, int extra2) {
        // Kept in arrival order: indices 0 to 8 hold the nine values, 9 and 10 the extras.
        this.values = new int[] {value0, value1, value2, value3, value4, value5, value6, value7, value8, extra1, extra2};
    }
}
