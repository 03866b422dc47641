/*
 * Static helpers that step to the neighbour of a value inside an array, for object arrays and for
 * long and int arrays. Each lookup finds the first element equal to the source by
 * SkinObjectUtils.isEquals, then returns the element before or after it. The primitive overloads
 * box their arrays and reuse the object versions.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.skinlibrary.utils;

public class SkinArrayUtils {

    /**
     * Throwing here stops the class from being instantiated, even through reflection.
     */
    private SkinArrayUtils() {
        throw new AssertionError();
    }

    public static <V> boolean isEmpty(V[] array) {
        return array == null || array.length == 0;
    }

    /**
     * Returns the element before the first match of source. With no match, or with an empty or
     * null array, the default comes back. A match at index 0 wraps to the last element only when
     * turn is true, so for [a, b, c] and source a this gives c with turn and the default without
     * it.
     */
    public static <V> V getLast(V[] array, V source, V defalutVal, boolean turn) {
        if (!isEmpty(array)) {
            int index = -1;
            for (int i = 0; i < array.length; ++i) {
                if (SkinObjectUtils.isEquals(source, array[i])) {
                    index = i;
                    break;
                }
            }

            if (index == -1) {
                return defalutVal;
            } else if (index == 0) {
                return turn ? array[array.length - 1] : defalutVal;
            }
            return array[index - 1];
        }

        return defalutVal;
    }

    /**
     * Mirror of getLast: for [a, b, c] and source c it gives a when turn is true and the default
     * otherwise. A match at any other index gives the element after it.
     */
    public static <V> V getNext(V[] array, V source, V defalutVal, boolean turn) {
        if (!isEmpty(array)) {
            int index = -1;
            for (int i = 0; i < array.length; ++i) {
                if (SkinObjectUtils.isEquals(source, array[i])) {
                    index = i;
                    break;
                }
            }

            if (index == -1) {
                return defalutVal;
            } else if (index == array.length - 1) {
                return turn ? array[0] : defalutVal;
            }
            return array[index + 1];
        }
        return defalutVal;
    }


    public static <V> V getLast(V[] array, V source, boolean turn) {
        return getLast(array, source, null, turn);
    }

    public static <V> V getNext(V[] array, V source, boolean turn) {
        return getNext(array, source, null, turn);
    }


    /**
     * Unlike the object versions, an empty array is rejected with an exception instead of yielding
     * the default.
     */
    public static long getLast(long[] array, long source, long defalutVal, boolean turn) {
        if (array.length == 0) {
            throw new IllegalArgumentException("The length of source array must be greater than 0.");
        }
        return getLast(SkinObjectUtils.transformLongArray(array),
                source, defalutVal, turn).longValue();
    }

    public static long getNext(long[] array, long source, long defalutVal, boolean turn) {
        if (array.length == 0) {
            throw new IllegalArgumentException("The length of source array must be greater than 0.");
        }
        return getNext(SkinObjectUtils.transformLongArray(array),
                source, defalutVal, turn).longValue();
    }

    public static int getLast(int[] array, int source, int defalutVal, boolean turn) {
        if (array.length == 0) {
            throw new IllegalArgumentException("The length of source array must be greater than 0.");
        }
        return getLast(SkinObjectUtils.transformIntArray(array),
                source, defalutVal, turn).intValue();
    }

    public static int getNext(int[] array, int source, int defalutVal, boolean turn) {
        if (array.length == 0) {
            throw new IllegalArgumentException("The length of source array must be greater than 0.");
        }
        return getNext(SkinObjectUtils.transformIntArray(array),
                source, defalutVal, turn).intValue();
    }
}
