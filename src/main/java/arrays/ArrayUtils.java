/*
 * Returns the only element of an array: an empty array throws NoSuchElementException, and two or
 * more elements throw IllegalArgumentException.
 */
package arrays;

import java.util.NoSuchElementException;

public final class ArrayUtils {
    public static Object single(Object[] array) {
        if (array.length == 0) {
            throw new NoSuchElementException("Array is empty.");
        }
        if (array.length > 1) {
            throw new IllegalArgumentException("Array has more than one element.");
        }
        return array[0];
    }
}
