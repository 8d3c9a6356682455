/*
 * Wraps a mutable long identifier; equality compares only value, and hashCode folds its high and
 * low 32 bits together.
 */
package app.pelrodor;

public class MarkId {
    public long value;
    
    public MarkId() {
        super();
    }
    
    @Override
    public boolean equals(Object other) {
        if (other == null) {
            return false;
        }
        return this.value == ((MarkId)other).value;
    }
    
    @Override
    public int hashCode() {
        return (int) (value ^ (value >>> 32));
    }
    
    public MarkId(long value) {
        this();
        this.value = value;
    }
    
}
