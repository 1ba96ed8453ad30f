/*
 * RxJava action that picks by kind: 0 calls b() and 1 calls f() on whatever target's b() returns;
 * target must be a b0, and any other kind throws NullPointerException.
 */
package unnamed;

import i.a.a.e.b0;

public final class FirstServiceRunnable implements io.reactivex.functions.Action {
    public final int kind;
    public final Object target;

    @Override // io.reactivex.functions.Action
    public final void run() {
        switch (this.kind) {
            case 0:
                ((b0) this.target).b().b();
                return;
            case 1:
                ((b0) this.target).b().f();
                return;
            default:
                throw null;
        }
    }

    public FirstServiceRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
