/*
 * Kotlin one-argument function over a Throwable that only checks the argument is non-null and
 * returns null; both kinds behave the same, and IGNORE and LOG are shared instances of them.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NullThrowableHandler extends Lambda implements Function1 {
    public static final NullThrowableHandler IGNORE = new NullThrowableHandler(0);
    public static final NullThrowableHandler LOG = new NullThrowableHandler(1);
    public final int kind;

    public NullThrowableHandler(int kind) {
        // Arity 1 tells Kotlin's Lambda base this takes one parameter.
        super(1);
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object throwable) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter((Throwable) throwable, "it");
                return null;
            case 1:
                Intrinsics.checkNotNullParameter((Throwable) throwable, "it");
                return null;
            default:
                throw null;
        }
    }
}
