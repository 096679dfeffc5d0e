/*
 * Static numeric helpers: the sign of each primitive type, float-to-int rounding, and bit tests.
 */
package com.evdeno.ChineseDarkChess;


public class MoreMath {
	public static int sign(short v) {
		return (v > 0) ? 1 : (v < 0) ? -1 : 0;
	}

	public static int sign(int i) {
		return (i > 0) ? 1 : (i < 0) ? -1 : 0;
	}

	public static int sign(long l) {
		return (l > 0) ? 1 : (l < 0) ? -1 : 0;
	}

	public static int sign(float f) {
		return (f > 0) ? 1 : (f < 0) ? -1 : 0;
	}

	public static int sign(double d) {
		return (d > 0) ? 1 : (d < 0) ? -1 : 0;
	}

	/**
	 * The cast truncates toward zero, so one is added only when value lies above it: 2.3 gives 3,
	 * and -2.3 gives -2.
	 */
	public static int ceil(float value) {
		int i = (int) value;


		if (value > i) {
			i += 1;
		}

		return i;
	}

	/**
	 * Truncation moves negatives up, so one is subtracted in that case: -2.3 gives -3.
	 */
	public static int floor(float value) {
		if (value >= (int) value)
			return (int) value;

		return ((int) value) - 1;
	}

	public static boolean isPowerOfTwo(int number) {
		return (number & (number - 1)) == 0;
	}

	/**
	 * Adds the low bit, then shifts right; 5 (binary 101) gives 2.
	 */
	public static int getBitCount(int number) {
		int count = 0;
		while (number > 0) {
			count += (number & 0x01);
			number >>= 1;
		}

		return count;
	}
}
