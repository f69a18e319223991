/*
 * Wraps lib-recur's rule parse failure in a checked exception that keeps the failure's message and
 * cause.
 */
package recurrence;

import org.dmfs.rfc5545.recur.InvalidRecurrenceRuleException;

public class RecurrenceException extends Exception {
    public RecurrenceException(InvalidRecurrenceRuleException cause) {
        super(cause.getMessage(), cause);
    }
}
