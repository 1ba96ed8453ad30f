/*
 * Click handler that passes its stored data, cast to ModData, to the target's onModClicked; kinds
 * 0 and 1 take the same path, and any other kind throws NullPointerException.
 */
package unnamed;

import android.view.View;

import app.mod.request.ModActionListener;

import com.alnefen.pokebroard.data.ModData;

public final class ModClickListener implements View.OnClickListener {
    public final Object data;
    public final int kind;
    public final Object target;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ((ModActionListener) this.target).onModClicked((ModData) this.data);
                return;
            case 1:
                ((ModActionListener) this.target).onModClicked((ModData) this.data);
                return;
            default:
                throw null;
        }
    }

    /**
     * Types are checked only at click time, where a mismatch throws ClassCastException.
     */
    public ModClickListener(int kind, Object target, Object data) {
        this.kind = kind;
        this.target = target;
        this.data = data;
    }
}
