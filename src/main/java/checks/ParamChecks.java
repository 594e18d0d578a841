/*
 * Null checks that throw NullPointerException naming the parameter or the expression, plus an
 * equality test in which two nulls count as equal and equals is called only on a non-null first
 * value.
 */
package checks;

public final class ParamChecks {
    public static void checkParam(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    public static void checkExpression(Object value, String expression) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }

    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }
}
