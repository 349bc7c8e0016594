// Stand-in for the ads SDK's ad listener base (not rebuilt): every callback does nothing.
package c.d.b.a.a;

public abstract class b_2 {
    /** Closed. */
    public void a() {
    }

    /** Failed to load, with the error code. */
    public void a(int errorCode) {
    }

    public void c() {
    }

    /** Loaded. */
    public void d() {
    }

    public void e() {
    }
}
