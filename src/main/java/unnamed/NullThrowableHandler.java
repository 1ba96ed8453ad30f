package unnamed;

import o.o.b.l_2;
import o.o.c.h_2;
import o.o.c.i_2;

public final class NullThrowableHandler extends i_2 implements l_2 {
    public static final NullThrowableHandler IGNORE = new NullThrowableHandler(0);
    public static final NullThrowableHandler LOG = new NullThrowableHandler(1);
    public final int kind;

    public NullThrowableHandler(int kind) {
        super(1);
        this.kind = kind;
    }

    @Override // o.o.b.l_2
    public final Object a(Object throwable) {
        // Both kinds make the same call and return null, so IGNORE and LOG behave alike. Any other
        // kind throws NullPointerException.
        switch (this.kind) {
            case 0:
                // A non-Throwable argument throws ClassCastException.
                h_2.f((Throwable) throwable, "it");
                return null;
            case 1:
                h_2.f((Throwable) throwable, "it");
                return null;
            default:
                throw null;
        }
    }
}
