package eventdrop;

import com.google.firebase.encoders.proto.ProtoEnum;

/** Event dropped. ***/
public final class EventDropped {
  private final long eventCount;
  private final Reason reason;
  /**
   * Built from a fresh Builder, so it holds an event count of 0 and REASON_UNKNOWN.
   */
  private static final EventDropped DEFAULT_INSTANCE = new EventDropped.Builder().build();
  
  EventDropped(long eventCount, Reason reason) {
    this.eventCount = eventCount;
    this.reason = reason;
  }

  public long getEventCount() {
    return eventCount;
  }

  public Reason getReason() {
    return reason;
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  public static final class Builder {
    private long eventCount = 0;
    /**
     * An unset reason reads as REASON_UNKNOWN, whose number is 0, so a built instance never
     * carries a null reason unless one is set explicitly.
     */
    private Reason reason = Reason.REASON_UNKNOWN;

    Builder() {
    }

    public Builder setEventCount(long eventCount) {
      this.eventCount = eventCount;
      return this;
    }

    public Builder setReason(Reason reason) {
      this.reason = reason;
      return this;
    }

    public EventDropped build() {
      return new EventDropped(eventCount, reason);
    }
  }

  /** Reason that explains why event has been dropped. ***/
  public enum Reason implements ProtoEnum {
    /** Reason is unknown. ***/
    REASON_UNKNOWN(0),
    /** Message is too old. ***/
    MESSAGE_TOO_OLD(1),
    /** Cache is full. ***/
    CACHE_FULL(2),
    /** Payload is too big. ***/
    PAYLOAD_TOO_BIG(3),
    /** Maximum number of retries has been reached. ***/
    MAX_RETRIES_REACHED(4),
    /** Payload is invalid. ***/
    INVALID_PAYLOD(5),
    /** Server error. ***/
    SERVER_ERROR(6);

    private final int number;

    Reason(int number) {
      this.number = number;
    }
    @Override
    public int getNumber() {
      return number;
    }
  }
}
