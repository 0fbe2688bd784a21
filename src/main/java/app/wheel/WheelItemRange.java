/*
 * Inclusive span of wheel item indices; with first -3 and count 7, getLast gives -3 + 7 - 1 = 3.
 */
package app.wheel;

/**
 * The items a wheel keeps as rows: count items from first on.
 */
public class WheelItemRange {
	public final int first;
	public final int count;

	public WheelItemRange(int first, int count) {
		this.first = first;
		this.count = count;
	}

	public int getLast() {
		return first + count - 1;
	}
}
