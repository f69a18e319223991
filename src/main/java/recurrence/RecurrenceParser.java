/*
 * Parses an RRULE string once, then hands out iterators over its instances from a given start; a
 * malformed rule surfaces as RecurrenceException.
 */
package recurrence;

import org.dmfs.rfc5545.recur.InvalidRecurrenceRuleException;
import org.dmfs.rfc5545.recur.RecurrenceRule;

import time.EpochTime;

public final class RecurrenceParser {
    public final RecurrenceRule rule;

    public RecurrenceParser(String rrule) throws RecurrenceException {
        try {
            rule = new RecurrenceRule(rrule);
        } catch (InvalidRecurrenceRuleException e) {
            throw new RecurrenceException(e);
        }
    }

    public RecurrenceIterator iterator(EpochTime start) {
        // Each call builds a fresh iterator, so the same rule can be walked from several starts.
        return new RecurrenceIterator(rule.iterator(start.dateTime));
    }
}
