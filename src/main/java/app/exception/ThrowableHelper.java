/*
 * Attaches a suppressed exception to another throwable by calling Throwable.addSuppressed through
 * reflection. The method is looked up once, in a holder class loaded lazily. If no matching method
 * is found, addSuppressed does nothing. Anything thrown inside, including by the parameter checks
 * or the InvocationTargetException from invoke, is rethrown as is without being declared.
 */
package app.exception;

import checks.ParamChecks;

import java.lang.reflect.Method;

import arrays.ArrayUtils;

import strategy.DefaultStrategy;
import strategy.Strategy;

public class ThrowableHelper {
    public void addSuppressed(Throwable cause, Throwable exception) {
        try {
            ParamChecks.checkParam(cause, "cause");
            ParamChecks.checkParam(exception, "exception");
            Method method = SuppressionMethods.addSuppressedMethod;
            if (method != null) {
                method.invoke(cause, exception);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public Strategy createStrategy() {
        return new DefaultStrategy();
    }

    // Throws any throwable, checked ones included, without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so no ClassCastException occurs; the RuntimeException
        // return type only lets callers write throw rethrow(...) so the compiler sees the path
        // end.
        throw (T) thrown;
    }

    /**
     * Its static block runs the first time addSuppressed reads addSuppressedMethod, so the
     * reflective search happens once per class loading.
     */
    private static final class SuppressionMethods {
        public static final Method addSuppressedMethod;
        public static final Method getSuppressedMethod;
        public static final SuppressionMethods INSTANCE;

        static {
            INSTANCE = new SuppressionMethods();
            Method[] throwableMethods = Throwable.class.getMethods();
            ParamChecks.checkExpression(throwableMethods, "throwableMethods");
            Method addSuppressed = null;

            // Stops at the first addSuppressed whose parameter check against Throwable.class
            // passes; if none passes, the field stays null.
            for (Method it : throwableMethods) {
                if (ParamChecks.areEqual(it.getName(), "addSuppressed")) {
                    Class[] parameterTypes = it.getParameterTypes();
                    ParamChecks.checkExpression(parameterTypes, "it.parameterTypes");
                    if (ParamChecks.areEqual(ArrayUtils.single(parameterTypes), Throwable.class)) {
                        addSuppressed = it;
                        break;
                    }
                }
            }

            addSuppressedMethod = addSuppressed;
            Method getSuppressed = null;

            // Matched by name alone, taking the first method found.
            for (Method it : throwableMethods) {
                if (ParamChecks.areEqual(it.getName(), "getSuppressed")) {
                    getSuppressed = it;
                    break;
                }
            }

            getSuppressedMethod = getSuppressed;
        }
    }
}
