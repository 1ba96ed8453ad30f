// Stand-in for the rating-dialog library's argument checks (short name h.a.a.i.a).
package h.a.a.i;

public class a {
    public static void a(boolean condition, String message) {
        if (!condition) throw new IllegalArgumentException(message);
    }

    public static void b(Object o, String message) {
        if (o == null) throw new NullPointerException(message);
    }
}
