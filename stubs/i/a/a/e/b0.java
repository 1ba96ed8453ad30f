// Stand-in for a library type that the code names only as i.a.a.e.b0 (the target of
// unnamed.*ServiceRunnable): three parts, each started by b() and stopped by f().
package i.a.a.e;

public class b0 {
    public static class Part {
        public boolean running;

        public void b() {
            running = true;
        }

        public void f() {
            running = false;
        }
    }

    private final Part first = new Part(), second = new Part(), third = new Part();

    public Part a() {
        return second;
    }

    public Part b() {
        return first;
    }

    public Part c() {
        return third;
    }
}
