package common.perf;

/**
 * Enum of Timing Events to log and track.
 */
public enum TimeEvent implements TimeEventInfo {
    
    /** Establish Context. */    
    API_ESTABLISH_CONTEXT(TimeConstants.ONE_SECOND_IN_NANOS),
    
    /** Deserialize Request. */
    API_DESERIALIZE_REQUEST(TimeConstants.ONE_SECOND_IN_NANOS),
    
    /** Serialize Response. */
    API_SERIALIZE_RESPONSE(TimeConstants.ONE_SECOND_IN_NANOS),
    
    /** Network Write (of response). */
    API_NETWORK_WRITE(TimeConstants.ONE_SECOND_IN_NANOS),
    
    /** Execute API Operation. */
    API_EXECUTE_OPERATION(TimeConstants.ONE_MINUTE_IN_NANOS),

    /** Total Time Spent in API processing. */
    API_TOTAL_TIME(TimeConstants.ONE_MINUTE_IN_NANOS),
    
    /** DB Connection Time. */
    DB_GET_CONNECTION(TimeConstants.ONE_SECOND_IN_NANOS),
    
    /** DB Connection Checkout Time. */
    DB_CONNECTION_CHECKOUT_TIME(10 * TimeConstants.ONE_SECOND_IN_NANOS),
    
    /** Time Taken for RPC call. */
    MEMCACHED(50 * TimeConstants.ONE_MILLI_IN_NANOS),
    
    /** Time taken for RPC call for transactional caching. */
    TRANSACTIONAL_CACHE(50 * TimeConstants.ONE_MILLI_IN_NANOS),
    
    /** Count of Gets Sent through Memcached Gateway. */
    MEMCACHED_GETS(10 - 1),
    
    /** Apex Class: Time to Parse first time. */
    APEX_CLASS_PARSE_TIME(50 * TimeConstants.ONE_MILLI_IN_NANOS),
    
    /** Apex Class Stats: Number of Classes Parsed by App Server in this transaction. */
    APEX_CLASSES_PARSED(0),
    
    /** Count of attempts when Apex Class Cache serialization receives an OverflowException. */
    APEX_CLASS_SERIALIZATION_OVERFLOWS(0),
    
    /** Count of attempts when Apex Class Cache de-serialization receives an OverflowException. */
    APEX_CLASS_DESERIALIZATION_OVERFLOWS(0),
    
    /**
     * The lone semicolon ends the constant list, so new constants can be added above it with a
     * trailing comma.
     */
    ;
    
    /**
     * Ordinals index TimeTrackerImpl's array. A tracker must hold at least values().length slots,
     * and reordering constants changes the position of each value in the log string.
     */
    private final long thresholdNanos;

    private TimeEvent(long thresholdNanos) {
        this.thresholdNanos = thresholdNanos;
    }

    /**
     * @return the threshold at which we should immediately log timings captured
     * by the containing {@link TimeTrackerImpl}.
     */
    long getThresholdNanos() {
        return thresholdNanos;
    }

    /** {@inheritDoc} */
    @Override
    public boolean isThresholdExceeded(long timeNanos) {
        // The comparison is strict, so a time equal to the threshold does not count. With
        // threshold 0, any positive value counts; MEMCACHED_GETS (9) counts from 10.
        return timeNanos > this.thresholdNanos;
    }
    
    public String getDisplayName() {
        // For example, API_TOTAL_TIME becomes "API TOTAL TIME".
        return toString().replace('_', ' ');
    }
}
