package recurrence;

import org.dmfs.rfc5545.recur.RecurrenceRuleIterator;

import time.EpochTime;

/**
 * Walks the instances of a rule with lib-recur's RecurrenceRuleIterator. nextMillis is the next
 * instance, or Long.MIN_VALUE once the rule has none left.
 */
public final class RecurrenceIterator {
    public final RecurrenceRuleIterator iterator;
    public long nextMillis;

    public RecurrenceIterator(RecurrenceRuleIterator iterator) {
        this.iterator = iterator;
        update();
    }

    public void advanceTo(long millis) {
        iterator.fastForward(millis);
        update();
    }

    public EpochTime next() {
        EpochTime time = new EpochTime(iterator.nextDateTime());
        update();
        return time;
    }

    private void update() {
        nextMillis = iterator.hasNext() ? iterator.peekMillis() : Long.MIN_VALUE;
    }
}
