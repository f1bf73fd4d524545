package app.maps.parcel;

/**
 * A parcelled object that carries a single int, as SingleIntCreator reads it back.
 */
public final class SingleInt {
    private final int value;

    public SingleInt(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
