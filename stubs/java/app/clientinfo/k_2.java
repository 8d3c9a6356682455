// Stand-in for the shrunk name of firebase-datatransport's ClientInfo (not served on Maven
// Central): b = androidClientInfo, c = clientType; a_2 is its builder (a = build,
// b = setAndroidClientInfo, c = setClientType), b_2 the client type.
package app.clientinfo;

public abstract class k_2 {
    public abstract c0.a_2 b();

    public abstract b_2 c();

    public abstract static class a_2 {
        public abstract k_2 a();

        public abstract a_2 b(c0.a_2 androidClientInfo);

        public abstract a_2 c(b_2 clientType);
    }

    public enum b_2 {
    }
}
