/*
 * Holds a client type and Android client info as an immutable value, made through the nested
 * Builder, whose setters store a field and return the builder for chaining until a() constructs
 * the value. equals and hashCode treat both fields null-safely, and equals accepts any k_2 by
 * reading its c() and b() accessors rather than its fields.
 */
package app.clientinfo;

import app.clientinfo.k_2;

final class ClientInfoValue extends k_2 {
    private final k_2.b_2 clientType;
    private final c0.a_2 androidClientInfo;
   
    @Override
    public c0.a_2 b() {
        return androidClientInfo;
    }
    @Override
    public k_2.b_2 c() {
        return clientType;
    }
    
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (o instanceof k_2) {
            final k_2 that = (k_2)o;
            if (clientType == null ? that.c() == null : clientType.equals(that.c())) {
                if (androidClientInfo == null ? that.b() == null : androidClientInfo.equals(that.b())) {
                    return true;
                }
            }
            return false;
        } else {
            return false;
        }
    }
    
    @Override
    public int hashCode() {
        // Mixes the two field hashes with the multiplier 1000003, counting a null field as 0; with
        // clientType hashing to 5 the result is ((1000003 ^ 5) * 1000003) ^ infoHash in wrapping
        // int arithmetic.
        int hash = 1;
        hash *= 1000003;
        hash ^= clientType == null ? 0 : clientType.hashCode();
        hash *= 1000003;
        hash ^= androidClientInfo == null ? 0 : androidClientInfo.hashCode();
        return hash;
    }
    
    @Override
    public String toString() {
        return "ClientInfo{clientType=" + clientType + ", androidClientInfo=" + androidClientInfo + "}";
    }
    
    private ClientInfoValue(k_2.b_2 clientType, c0.a_2 androidClientInfo) {
        this.clientType = clientType;
        this.androidClientInfo = androidClientInfo;
    }
    
    static final class Builder extends k_2.a_2 {
        private k_2.b_2 clientType;
        private c0.a_2 androidClientInfo;
        
        /**
         * Fields never set stay null, and no check rejects them.
         */
        @Override
        public k_2 a() {
            return new ClientInfoValue(this.clientType, this.androidClientInfo);
        }
        
        @Override
        public k_2.a_2 b(c0.a_2 androidClientInfo) {
            this.androidClientInfo = androidClientInfo;
            return this;
        }
        
        @Override
        public k_2.a_2 c(k_2.b_2 clientType) {
            this.clientType = clientType;
            return this;
        }
    }
}
