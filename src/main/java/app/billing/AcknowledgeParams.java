/*
 * Parameter object holding one token, created only through Builder: builder() returns an empty
 * builder, setToken records the token, and build() rejects a missing token with
 * IllegalArgumentException before filling a new instance through the package-private static
 * setter.
 */
package app.billing;

public final class AcknowledgeParams {
    private String token;

    public static final class Builder {
        private String token;

        public AcknowledgeParams build() {
            String str = this.token;
            // Only null is rejected, so any non-null string is accepted.
            if (str == null) {
                throw new IllegalArgumentException("Purchase token must be set");
            }
            AcknowledgeParams acknowledgeParams = new AcknowledgeParams(null);
            AcknowledgeParams.setToken(acknowledgeParams, str);
            return acknowledgeParams;
        }

        public Builder setToken(String str) {
            this.token = str;
            return this;
        }

        Builder(AcknowledgeBuilderMarker marker) {
        }
    }
    AcknowledgeParams(AcknowledgeMarker acknowledgeMarker) {
    }

    public static Builder builder() {
        return new Builder(null);
    }

    static void setToken(AcknowledgeParams acknowledgeParams, String str) {
        acknowledgeParams.token = str;
    }

    public String getToken() {
        return token;
    }
}
