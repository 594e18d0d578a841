/*
 * Expects ThrowableHelper.addSuppressed to attach the exception to the cause's suppressed list,
 * and to reject either null with a NullPointerException whose message ends with that parameter's
 * name, cause or exception.
 */
package app.exception;

import static org.junit.Assert.*;

import org.junit.Test;

public class ThrowableHelperTest {
    @Test
    public void addsTheExceptionAsSuppressedAndNamesANullParameter() {
        ThrowableHelper helper = new ThrowableHelper();
        Throwable cause = new IllegalStateException();
        Throwable exception = new RuntimeException();
        helper.addSuppressed(cause, exception);
        assertArrayEquals(new Throwable[]{exception}, cause.getSuppressed());
        assertTrue(assertThrows(NullPointerException.class, () -> helper.addSuppressed(null, exception))
                .getMessage().endsWith("cause"));
        assertTrue(assertThrows(NullPointerException.class, () -> helper.addSuppressed(cause, null))
                .getMessage().endsWith("exception"));
    }
}
