// Stand-in for the ads SDK's ad request (not rebuilt), under the obfuscated names the app's code uses.
package c.d.b.a.a;

public class d_2 {
    /** The request in the form the interstitial loads it. */
    public final d_2 a = this;

    /** The request's builder. */
    public static class a_2 {
        public d_2 a() {
            return new d_2();
        }
    }
}
