/*
 * Parameter object carrying a single token, built only through Builder. setToken may be called
 * repeatedly, and the last value is kept. build() throws IllegalArgumentException when no token
 * was set; otherwise it creates an instance and fills it through the package-private static
 * setter.
 */
package app.billing;

public final class ConsumeParams {
    private String token;

    public static final class Builder {
        private String token;

        public ConsumeParams build() {
            String str = this.token;
            if (str == null) {
                throw new IllegalArgumentException("Purchase token must be set");
            }
            // The marker arguments, passed as null, are ignored by both constructors.
            ConsumeParams consumeParams = new ConsumeParams(null);
            ConsumeParams.setToken(consumeParams, str);
            return consumeParams;
        }

        public Builder setToken(String str) {
            this.token = str;
            return this;
        }

        Builder(ConsumeBuilderMarker marker) {
        }
    }
    ConsumeParams(ConsumeMarker consumeMarker) {
    }

    public static Builder builder() {
        return new Builder(null);
    }

    static void setToken(ConsumeParams consumeParams, String str) {
        consumeParams.token = str;
    }

    public String getToken() {
        return token;
    }
}
